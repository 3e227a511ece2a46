package plugin;

import io.flutter.plugin.common.MethodCall;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(Object details, String code, String message);

    /**
     * Returns the result of a success envelope; an error envelope throws an IllegalStateException
     * whose message is "code: message".
     */
    Object decodeEnvelope(ByteBuffer envelope);
}
