// Stand-in for LibVLC's LibVLC (libvlc-all is served only as an Android AAR whose decoders are
// native Android code): the library instance, keeping the options it was made with.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    public final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = options;
    }

    public void release() {
    }
}
