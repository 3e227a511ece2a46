package audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A step of the audio sink's processing chain.
 */
public interface AudioProcessor {
    /** The buffer of a processor that holds no output. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
