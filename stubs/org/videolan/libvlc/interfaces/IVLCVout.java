// Stand-in for LibVLC's IVLCVout (libvlc-all is served only as an Android AAR whose decoders are
// native Android code): the video output that a player draws to.
package org.videolan.libvlc.interfaces;

import android.graphics.SurfaceTexture;

public interface IVLCVout {
    void setWindowSize(int width, int height);

    void setVideoSurface(SurfaceTexture surfaceTexture);
}
