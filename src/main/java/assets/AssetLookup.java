package assets;

import java.io.File;

/**
 * Finds Flutter's assets, which the app bundles under flutter_assets/ in its Android assets.
 */
public final class AssetLookup {
    public String getAssetFilePath(String asset) {
        return "flutter_assets" + File.separator + asset;
    }
}
