package fontcompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import fontres.FamilyResourceEntry;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import ump.FontCallback;

/**
 * Makes typefaces from font resources and keeps the loaded ones by resource and style.
 */
public final class TypefaceCompat {
    /** Loaded typefaces, by the key of createResourceKey. */
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);
    public static final Impl impl = new Impl();

    private TypefaceCompat() {
    }

    /**
     * The cache key of a font resource in a style.
     */
    public static String createResourceKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    /**
     * Loads the family's font nearest to the style (bold 700 else 400, then italic), caches it under
     * the family's key and tells the callback on the main thread; when none loads the callback is
     * told it failed and null is returned.
     */
    public static Typeface createFromFamily(Context context, FamilyResourceEntry entry, Resources resources, int id,
            String path, int cookie, int style, FontCallback callback) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FamilyResourceEntry.Font best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FamilyResourceEntry.Font font : entry.fonts) {
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        Typeface typeface = best == null ? null : impl.createFromFontFile(context, resources, best.resourceId, path, style);
        if (typeface == null) {
            callback.onFailed();
            return null;
        }
        cache.put(createResourceKey(resources, id, path, cookie, style), typeface);
        new Handler(Looper.getMainLooper()).post(new fonts.CallbackRunnable(callback, typeface, 8));
        return typeface;
    }

    /**
     * Loads font files.
     */
    public static class Impl {
        /**
         * Copies the font file resource to a temporary file and reads it; null when it cannot be
         * read or is not a font. The face is the file's own, whatever the style.
         */
        public Typeface createFromFontFile(Context context, Resources resources, int id, String path, int style) {
            File file = null;
            try (InputStream in = resources.openRawResource(id)) {
                file = File.createTempFile("font", null, context.getCacheDir());
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return Typeface.createFromFile(file);
            } catch (IOException | RuntimeException e) {
                return null;
            } finally {
                if (file != null) {
                    file.delete();
                }
            }
        }
    }
}
