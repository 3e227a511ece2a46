/*
 * Holds one player's native and view resources together with its event stream. The constructor
 * opens the event channel named with the player id and registers this object as its stream
 * handler. onListen and onCancel then set and clear the sink that PlayerEventListener sends
 * through. libVLC and mediaPlayer may be null, and dispose releases only what is set and can be
 * called more than once.
 */
package vlcplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Base64;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.RendererDiscoverer;
import org.videolan.libvlc.RendererItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.pigeon.bridge.PluginHandler;

/**
 * One player view: its LibVLC and media player (made by create), its texture view, the renderers
 * found while scanning, and the sink of its event channel flutter_video_plugin/getVideoEvents_id.
 */
public class VlcPlayer implements plugin.StreamHandler {
    public final Context context;
    public LibVLC libVLC;
    public MediaPlayer mediaPlayer;
    public ArrayList options;
    public final VlcTextureView textureView;
    public final SurfaceTexture textureEntry;
    public ArrayList<RendererDiscoverer> rendererDiscoverers = new ArrayList<>();
    public ArrayList<RendererItem> rendererItems = new ArrayList<>();
    /**
     * Set by the first dispose so later calls return at once.
     */
    public boolean isDisposed;
    private final PluginHandler eventChannel;
    plugin.EventSinkImpl eventSink;

    public VlcPlayer(Context context, plugin.BinaryMessenger messenger, long id, VlcTextureView textureView,
            SurfaceTexture textureEntry) {
        this.context = context;
        this.textureView = textureView;
        this.textureEntry = textureEntry;
        eventChannel = new PluginHandler(messenger, "flutter_video_plugin/getVideoEvents_" + id);
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onListen(plugin.EventSinkImpl sink) {
        eventSink = sink;
    }

    @Override
    public void onCancel() {
        eventSink = null;
    }

    /** The frame the view shows, as base64 PNG. */
    public String takeSnapshot() {
        // Sizes are clamped to at least 1 because Bitmap.createBitmap rejects zero, so a view not
        // yet laid out yields a 1 by 1 image instead of throwing.
        Bitmap bitmap = textureView.getBitmap(Bitmap.createBitmap(Math.max(textureView.getWidth(), 1),
                Math.max(textureView.getHeight(), 1), Bitmap.Config.ARGB_8888));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    /** Stops scanning and playback, releases LibVLC and the texture, and closes the event channel. */
    public void dispose() {
        if (isDisposed) {
            return;
        }
        isDisposed = true;
        for (RendererDiscoverer discoverer : rendererDiscoverers) {
            discoverer.stop();
            // Each discoverer's listener is detached as it stops, so no renderer events arrive
            // during teardown.
            discoverer.setEventListener(null);
        }
        rendererDiscoverers.clear();
        rendererItems.clear();
        if (mediaPlayer != null) {
            // The event listener is removed before stop so that stopping sends no stopped event to
            // a sink that is about to close.
            mediaPlayer.setEventListener(null);
            mediaPlayer.stop();
            mediaPlayer.release();
            textureView.setMediaPlayer(null);
        }
        if (libVLC != null) {
            libVLC.release();
        }
        textureEntry.release();
        if (eventSink != null) {
            // Ends the stream on the Dart side before the channel's handler is removed.
            eventSink.endOfStream();
        }
        eventChannel.setStreamHandler(null);
    }
}
