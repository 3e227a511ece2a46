// Stand-in for LibVLC's RendererDiscoverer (libvlc-all is served only as an Android AAR whose
// decoders are native Android code): no network is searched; a renderer that the host announces
// reaches every started discoverer's listener.
package org.videolan.libvlc;

import java.util.ArrayList;
import java.util.List;

public class RendererDiscoverer {
    /** A renderer service that LibVLC can search with. */
    public static class Description {
        public final String name;

        public Description(String name) {
            this.name = name;
        }
    }

    public static class Event {
        public static final int ItemAdded = 0x502;
        public static final int ItemDeleted = 0x503;

        public final int type;
        private final RendererItem item;

        public Event(int type, RendererItem item) {
            this.type = type;
            this.item = item;
        }

        public RendererItem getItem() {
            return item;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private static final List<RendererDiscoverer> started = new ArrayList<>();

    private EventListener listener;

    public RendererDiscoverer(LibVLC libVLC, String name) {
    }

    /** LibVLC's Android build searches with mDNS alone (it finds Chromecast devices). */
    public static Description[] list(LibVLC libVLC) {
        return new Description[] {new Description("microdns_renderer")};
    }

    /** Tells every started discoverer that a renderer was found, or is gone when found is false. */
    public static void announce(RendererItem item, boolean found) {
        Event event = new Event(found ? Event.ItemAdded : Event.ItemDeleted, item);
        for (RendererDiscoverer discoverer : new ArrayList<>(started)) {
            if (discoverer.listener != null) {
                discoverer.listener.onEvent(event);
            }
        }
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        if (!started.contains(this)) {
            started.add(this);
        }
        return true;
    }

    public void stop() {
        started.remove(this);
    }
}
