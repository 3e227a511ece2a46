/*
 * Receives a channel's reply bytes; the executor passes null when no handler answers.
 */
package binarymessaging;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
