// Stand-in for media3's TsPayloadReader (served only as an Android AAR), for its track id generator:
// hands out track ids from a first id, one apart.
package androidx.media3.extractor.ts;

public interface TsPayloadReader {
    final class TrackIdGenerator {
        private static final int UNSET = Integer.MIN_VALUE;

        private final int firstId;
        /** The current id; unset until generateNewId runs. */
        private int trackId = UNSET;

        public TrackIdGenerator(int firstId) {
            this.firstId = firstId;
        }

        /** Makes the next id current. */
        public void generateNewId() {
            trackId = trackId == UNSET ? firstId : trackId + 1;
        }

        /** Throws while no id has been made. */
        public void maybeThrowUninitializedError() {
            if (trackId == UNSET) {
                throw new IllegalStateException("No track id yet: generateNewId() makes the first");
            }
        }

        public int getTrackId() {
            return trackId;
        }
    }
}
