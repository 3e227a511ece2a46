// Stand-in for LibVLC's Media (libvlc-all is served only as an Android AAR whose decoders are
// native Android code): where the media comes from and the options set on it; nothing is parsed.
package org.videolan.libvlc;

import java.util.ArrayList;
import java.util.List;

public class Media {
    /** Slave kinds that addSlave takes, as LibVLC numbers them. */
    public static class Slave {
        public static class Type {
            public static final int Subtitle = 0;
            public static final int Audio = 1;
        }
    }

    /** The uri, file descriptor or asset descriptor the media reads. */
    public final Object source;
    public final List<String> options = new ArrayList<>();
    public boolean hwDecoderEnabled;

    /** LibVLC takes a Uri, a FileDescriptor or an AssetFileDescriptor. */
    public Media(LibVLC libVLC, Object source) {
        this.source = source;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
    }

    /** Nothing native is held, so there is nothing to free. */
    public void release() {
    }
}
