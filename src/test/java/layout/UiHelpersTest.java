/*
 * Covers several PluginHandler helpers. Styled attributes built from a Robolectric attribute set
 * resolve colour lists, drawables and fonts, and window layout changes go only to the callback of
 * the matching activity. The remaining tests cover posted lifecycle events, a line reader and a
 * map-to-Bundle conversion. Font results arrive through a callback that records the typeface, or
 * the word failed, in told. The tests read told after idling the main looper.
 */
package layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import app.pigeon.bridge.PluginHandler;
import callbacks.CallbackHolder;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ump.FontCallback;
import window.WindowLayoutInfo;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> told = new ArrayList<>();

    /**
     * Builds a set with one attribute and asks for styled attributes for that attribute alone, so
     * index 0 of the result holds its value.
     */
    private PluginHandler attributes(int attr, String value) {
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(attr, value).build();
        return PluginHandler.obtainStyledAttributes(context, set, new int[] {attr}, 0);
    }

    private Typeface font(String value) {
        // Asks for the NORMAL style, and both callback outcomes are recorded in told.
        return attributes(android.R.attr.fontFamily, value).getFont(0, Typeface.NORMAL, new FontCallback() {
            public void onFontRetrieved(Typeface typeface) {
                told.add(typeface);
            }

            public void onFailed() {
                told.add("failed");
            }
        });
    }

    @Test
    public void styledAttributesGiveResourcesByIdAndPlainColours() {
        PluginHandler colours = attributes(android.R.attr.textColor, "@android:color/primary_text_dark");
        // A colour resource reference resolves to a stateful list. A plain hex colour becomes a
        // list whose default colour is that colour, and #ff0000 equals Color.RED.
        assertTrue(colours.getColorStateList(0).isStateful());
        colours.recycle();
        assertEquals(Color.RED, attributes(android.R.attr.textColor, "#ff0000").getColorStateList(0).getDefaultColor());
        assertTrue(attributes(android.R.attr.background, "@android:drawable/btn_default").getDrawable(0)
                instanceof StateListDrawable);
    }

    @Test
    public void getFontLoadsFilesAndFamiliesThroughTheCache() {
        // The font file is returned at once, but its callback only fires once the main looper
        // runs, so told stays empty until then.
        Typeface file = font("@font/dejavu_sans");
        assertNotNull(file);
        assertTrue(told.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(file), told);
        // A second request for the same font returns the very same object from the cache and still
        // posts a success callback.
        assertSame(file, font("@font/dejavu_sans"));
        Typeface family = font("@font/dejavu_family");
        assertNotNull(family);
        // A plain family name and a colour reference both give null. told then holds a single
        // failed, which lands ahead of the two posted successes for the cached file and the
        // family.
        assertNull(font("sans-serif"));
        assertNull(font("@android:color/primary_text_dark"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(file, "failed", file, family), told);
    }

    @Test
    public void layoutChangesReachOnlyTheirActivityOnce() {
        // Both activities are only built, not started; each wrapper passes on layouts only for its
        // own activity.
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        WindowBackend backend = new WindowBackend();
        List<String> seen = new ArrayList<>();
        backend.callbacks.add(new WindowLayoutCallbackWrapper(first, info -> seen.add("first")));
        backend.callbacks.add(new WindowLayoutCallbackWrapper(second, info -> seen.add("second")));
        PluginHandler layouts = new PluginHandler(new CallbackHolder(backend, 7));
        layouts.onWindowLayoutChanged(first, new WindowLayoutInfo(List.of(new Rect(0, 500, 1080, 520))));
        // The same layout sent twice gives exactly one call, and the second activity's callback
        // never fires. WindowLayoutInfo compares by value, so the repeat counts as unchanged.
        layouts.onWindowLayoutChanged(first, new WindowLayoutInfo(List.of(new Rect(0, 500, 1080, 520))));
        assertEquals(List.of("first"), seen);
    }

    @Test
    public void anEarlierLifecycleEventIsNeverOvertaken() {
        PluginHandler dispatcher = new PluginHandler(() -> null);
        LifecycleRegistry registry = (LifecycleRegistry) dispatcher.primary;
        // Right after both posts the registry is still CREATED. ON_START waits in the main looper
        // queue and only takes effect once the looper is idled.
        dispatcher.postDispatch(Lifecycle.Event.ON_CREATE);
        dispatcher.postDispatch(Lifecycle.Event.ON_START);
        assertEquals(Lifecycle.State.CREATED, registry.getCurrentState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, registry.getCurrentState());
    }

    @Test
    public void lineReaderTrimsSkipsBlanksAndThrowsAtTheEnd() throws Exception {
        // The queue starts empty, so lines come from the reader: "a", then a blank line that is
        // skipped, then " b ", which is returned trimmed.
        PluginHandler reader = new PluginHandler(new ArrayDeque(), new BufferedReader(new StringReader("a\n\n b \n")));
        assertEquals("a", reader.nextLine());
        assertEquals("b", reader.nextLine());
        assertFalse(reader.hasNextLine());
        // Past the last line, nextLine throws NoSuchElementException instead of returning null.
        assertThrows(NoSuchElementException.class, reader::nextLine);
    }

    @Test
    public void toBundleKeepsEveryEntry() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://example.org");
        // The header value comes back as a Bundle string under the same key.
        assertEquals("https://example.org", PluginHandler.toBundle(headers).getString("Referer"));
    }
}
