package vlcplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.videolan.libvlc.MediaPlayer;

/**
 * The view a player draws into; the player's video output and the texture follow its size.
 */
public class VlcTextureView extends TextureView {
    private SurfaceTexture textureEntry;
    private MediaPlayer mediaPlayer;

    public VlcTextureView(Context context) {
        super(context);
    }

    public void setTextureEntry(SurfaceTexture textureEntry) {
        this.textureEntry = textureEntry;
        updateLayoutSize();
    }

    /** Sizes the player's output to the view; null detaches it. */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        updateLayoutSize();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateLayoutSize();
    }

    private void updateLayoutSize() {
        int width = getWidth();
        int height = getHeight();
        if (textureEntry != null && width > 0 && height > 0) {
            textureEntry.setDefaultBufferSize(width, height);
        }
        if (mediaPlayer != null) {
            mediaPlayer.getVLCVout().setWindowSize(width, height);
        }
    }
}
