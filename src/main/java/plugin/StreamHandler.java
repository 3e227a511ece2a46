package plugin;

/**
 * The platform side of an event channel.
 */
public interface StreamHandler {
    void onListen(EventSinkImpl sink);

    void onCancel();
}
