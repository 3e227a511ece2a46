package extractor;

/**
 * Receives the tracks an extractor finds.
 */
public interface ExtractorOutput {
    /** The output for the track with the id; the type is 5 for metadata. */
    TrackOutput track(int id, int type);
}
