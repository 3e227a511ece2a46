package ts;

import androidx.media3.extractor.ts.TsPayloadReader;

import extractor.ExtractorOutput;
import mediautil.ParsableByteArray;
import mediautil.TimestampAdjuster;

/**
 * Reads the sections of an MPEG-TS elementary stream.
 */
public interface SectionPayloadReader {
    /** Opens the reader's track on the output, with an id from the generator. */
    void attach(TimestampAdjuster timestampAdjuster, ExtractorOutput output,
            TsPayloadReader.TrackIdGenerator idGenerator);

    /** Takes one whole section. */
    void consume(ParsableByteArray data);
}
