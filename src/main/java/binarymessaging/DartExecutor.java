package binarymessaging;

import plugin.BinaryMessageHandler;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's messenger between the platform and Dart. Platform handlers receive what Dart
 * sends; Dart handlers (set by the host) receive what the platform sends. A message on a channel
 * with no handler is answered with null. Everything runs on the calling thread.
 */
public class DartExecutor implements plugin.BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        register(platformHandlers, channel, handler);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        deliver(dartHandlers, channel, message, reply);
    }

    /**
     * Sets the Dart side's handler of a channel; null removes it.
     */
    public void setDartHandler(String channel, BinaryMessageHandler handler) {
        register(dartHandlers, channel, handler);
    }

    /**
     * Passes a message from Dart to the platform handler of its channel.
     */
    public void dispatchMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        deliver(platformHandlers, channel, message, reply);
    }

    private static void register(Map<String, BinaryMessageHandler> handlers, String channel,
            BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static void deliver(Map<String, BinaryMessageHandler> handlers, String channel, ByteBuffer message,
            BinaryReply reply) {
        BinaryReply answer = reply == null ? ignored -> { } : reply;
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}
