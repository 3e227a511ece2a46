package vlcplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.LongSparseArray;

import app.pigeon.bridge.PluginHandler;

/**
 * Makes the player of each player view that Dart creates and registers it with the api.
 */
public class VlcViewFactory {
    private final plugin.BinaryMessenger messenger;
    private final PluginHandler api;

    public VlcViewFactory(plugin.BinaryMessenger messenger, PluginHandler api) {
        this.messenger = messenger;
        this.api = api;
    }

    /** The view id is the player id that the api's calls name. */
    public VlcPlayer create(Context context, int viewId, Object args) {
        VlcTextureView textureView = new VlcTextureView(context);
        SurfaceTexture texture = new SurfaceTexture(false);
        textureView.setSurfaceTexture(texture);
        VlcPlayer player = new VlcPlayer(context, messenger, viewId, textureView, texture);
        ((LongSparseArray) api.primary).put(viewId, player);
        return player;
    }
}
