package plugin;

import app.pigeon.bridge.PluginHandler;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The sink of one event stream: sends events to Dart on the channel while it is the active sink of
 * its stream handler (variant 3) and until the stream has ended.
 */
public final class EventSinkImpl {
    private final PluginHandler streamRequests;
    private volatile boolean ended;

    public EventSinkImpl(PluginHandler streamRequests) {
        this.streamRequests = streamRequests;
    }

    public void success(Object event) {
        send(codec().encodeSuccessEnvelope(event));
    }

    public void error(String code, String message, Object details) {
        send(codec().encodeErrorEnvelope(details, code, message));
    }

    /**
     * Sends an empty message, which closes the stream on the Dart side.
     */
    public void endOfStream() {
        send(null);
        ended = true;
    }

    private MethodCodec codec() {
        return (MethodCodec) ((PluginHandler) streamRequests.tertiary).tertiary;
    }

    private void send(ByteBuffer envelope) {
        if (ended || ((AtomicReference<?>) streamRequests.secondary).get() != this) {
            return;
        }
        PluginHandler channel = (PluginHandler) streamRequests.tertiary;
        ((BinaryMessenger) channel.primary).send((String) channel.secondary, envelope, null);
    }
}
