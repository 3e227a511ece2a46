// Stand-in for Flutter's MethodChannel (the engine's embedding is not served for this build):
// method calls by name on a binary messenger, encoded with a method codec.
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;

import plugin.BinaryMessenger;
import plugin.MethodCodec;
import plugin.StandardMethodCodec;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Decodes each call for the handler and answers with the codec's envelopes; an unknown method
     * is answered with null and an exception from the handler with an error envelope. Null
     * unregisters the channel.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (ByteBuffer message, binarymessaging.BinaryReply reply) -> {
            try {
                handler.onMethodCall(codec.decodeMethodCall(message), new Result() {
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    public void error(String code, String text, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(details, code, text));
                    }

                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelope(null, "error", e.getMessage()));
            }
        });
    }

    /**
     * Sends a call to Dart; no answer is awaited.
     */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), null);
    }
}
