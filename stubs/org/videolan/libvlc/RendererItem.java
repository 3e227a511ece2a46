// Stand-in for LibVLC's RendererItem (libvlc-all is served only as an Android AAR whose decoders
// are native Android code): a device that output can be cast to, as a discoverer reports it.
package org.videolan.libvlc;

public class RendererItem {
    public final String name;
    public final String displayName;

    public RendererItem(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }
}
