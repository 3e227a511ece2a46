/*
 * Each encoder writes values through the message codec's writeValue into a ByteArrayOutputStream
 * and copies the result into a direct buffer with toBuffer. Each decoder sets native byte order,
 * reads through readValue, and treats leftover bytes as corruption. decodeEnvelope returns a
 * success result directly and turns a well-formed error envelope into an IllegalStateException, so
 * callers see a remote error as a thrown exception. Custom types work as long as the wrapped
 * message codec knows them.
 */
package plugin;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Flutter's standard method codec over a message codec: a call is the method name then its
 * arguments; a success envelope is byte 0 then the result; an error envelope is byte 1 then code,
 * message and details.
 */
public final class StandardMethodCodec implements MethodCodec {
    /**
     * Wraps the shared message codec, so it handles only the standard value types.
     */
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A call has no flag byte: it is just the method name followed by the arguments, which may
        // be null.
        messageCodec.writeValue(stream, call.method);
        messageCodec.writeValue(stream, call.arguments);
        return toBuffer(stream);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        // The method name must decode as a String, and nothing may follow the arguments.
        message.order(ByteOrder.nativeOrder());
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The 0 flag marks success, and the result value follows it directly.
        stream.write(0);
        messageCodec.writeValue(stream, result);
        return toBuffer(stream);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(Object details, String code, String message) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The flag is 1, and the values are written as code, message, details, not in the order of
        // the parameters.
        stream.write(1);
        messageCodec.writeValue(stream, code);
        messageCodec.writeValue(stream, message);
        messageCodec.writeValue(stream, details);
        return toBuffer(stream);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.nativeOrder());
        // Any flag other than 0 or 1 falls through to the corrupted-envelope exception.
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = messageCodec.readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = messageCodec.readValue(envelope);
            Object message = messageCodec.readValue(envelope);
            // Details are read only to step past them; they do not appear in the exception.
            messageCodec.readValue(envelope);
            // Only the code must be a String; the message may be any value, so code "E1" with a
            // null message throws "E1: null".
            if (code instanceof String && !envelope.hasRemaining()) {
                throw new IllegalStateException(code + ": " + message);
            }
        }
        // Reached on an unknown flag, trailing bytes, or a code that is not a String.
        throw new IllegalArgumentException("Envelope corrupted");
    }

    /**
     * Same copy and flip as StandardMessageCodec.encodeMessage: position 0 and limit equal to the
     * encoded size.
     */
    private static ByteBuffer toBuffer(ByteArrayOutputStream stream) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.toByteArray());
        buffer.flip();
        return buffer;
    }
}
