/*
 * Takes each binary message that arrives on a channel, together with a BinaryReply for it.
 */
package plugin;

import java.nio.ByteBuffer;

public interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, binarymessaging.BinaryReply reply);
}
