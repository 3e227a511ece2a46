// Stand-in for Flutter's BasicMessageChannel (the engine's embedding is not served for this build):
// a named channel on a binary messenger whose messages go through a message codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public class BasicMessageChannel {
    private final plugin.BinaryMessenger messenger;
    private final String name;
    private final plugin.StandardMessageCodec codec;

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    /**
     * The task queue and variant are kept by the engine's own channel; messages here are handled
     * on the messenger's thread.
     */
    public BasicMessageChannel(plugin.BinaryMessenger messenger, String name, plugin.StandardMessageCodec codec, Object taskQueue,
            int variant) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Registers the handler on the messenger; null unregisters the channel.
     */
    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (ByteBuffer message, binarymessaging.BinaryReply reply) ->
                handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }

    /**
     * Sends a message to Dart; the reply, decoded, goes to the callback when there is one.
     */
    public void send(Object message, Reply callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }
}
