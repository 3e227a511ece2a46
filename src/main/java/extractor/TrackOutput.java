package extractor;

import mediaformat.Format;
import mediautil.ParsableByteArray;

/**
 * Receives the format and samples of one track.
 */
public interface TrackOutput {
    void format(Format format);

    /** Takes the next length bytes of the data as sample data. */
    void sampleData(int length, ParsableByteArray data);

    /** Ends a sample of the size, whose data ended offset bytes ago; flags 1 marks a key frame. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
