package vlcplayer;

import org.videolan.libvlc.RendererDiscoverer;

/**
 * Keeps the player's list of renderers: a found one is added, a lost one removed.
 */
public class RendererEventListener implements RendererDiscoverer.EventListener {
    private final VlcPlayer player;

    public RendererEventListener(VlcPlayer player) {
        this.player = player;
    }

    @Override
    public void onEvent(RendererDiscoverer.Event event) {
        if (event.type == RendererDiscoverer.Event.ItemAdded) {
            player.rendererItems.add(event.getItem());
        } else if (event.type == RendererDiscoverer.Event.ItemDeleted) {
            player.rendererItems.remove(event.getItem());
        }
    }
}
