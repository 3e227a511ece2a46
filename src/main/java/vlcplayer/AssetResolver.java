package vlcplayer;

/**
 * Resolves the asset paths that setStreamUrl opens.
 */
public final class AssetResolver {
    public final assets.AssetLookup lookup;

    public AssetResolver(assets.AssetLookup lookup) {
        this.lookup = lookup;
    }
}
