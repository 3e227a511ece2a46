package plugin;

import java.nio.ByteBuffer;

/**
 * Carries binary messages between the platform and Dart by channel name.
 */
public interface BinaryMessenger {
    /**
     * A null handler unregisters the channel.
     */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /**
     * Sends a message from the platform to Dart; the reply may be null.
     */
    void send(String channel, ByteBuffer message, binarymessaging.BinaryReply reply);
}
