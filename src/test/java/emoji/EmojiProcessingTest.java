/*
 * Exercises PluginHandler's emoji handling against a four-entry metadata repository.
 * processEmojiSequence walks the text and reports each match through a callback that records
 * "start-end" strings. deleteSpanAtSelection removes a whole emoji span on a delete key event. The
 * tests cover variation selectors, multi-code-point sequences, the emoji count limit, the glyph
 * check with its cached flags, and exclusions.
 */
package emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.KeyEvent;
import app.pigeon.bridge.PluginHandler;
import emojiconfig.SpanFactory;
import flatbuffer.MetadataItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import metadata.MetadataRepo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiProcessingTest {
    /**
     * Each item is an id, a flag, then its code points: a single emoji, U+263A, a ZWJ sequence,
     * and a keycap sequence. U+263A has the flag false, and the tests below report it only when
     * U+FE0F follows it.
     */
    private final MetadataRepo repo = new MetadataRepo(List.of(MetadataItem.of(1, true, 0x1F600),
            MetadataItem.of(2, false, 0x263A), MetadataItem.of(3, true, 0x1F468, 0x200D, 0x1F4BB),
            MetadataItem.of(4, false, 0x23, 0xFE0F, 0x20E3)));
    private final DefaultGlyphChecker checker = new DefaultGlyphChecker();

    /**
     * With processAll false, the tests below show the glyph check being consulted and its outcome
     * cached in the metadata's glyphFlags.
     */
    private List<?> find(String text, int maxEmojiCount, boolean processAll, int[]... exclusions) {
        PluginHandler handler = new PluginHandler(repo, new SpanFactory(), checker, Set.of(exclusions));
        return (List<?>) handler.processEmojiSequence(text, 0, text.length(), maxEmojiCount, processAll,
                new EmojiProcessCallback() {
                    final List<String> found = new ArrayList<>();

                    // The callback's boolean answer is the result of add, which is true for an
                    // ArrayList.
                    public boolean handleEmoji(CharSequence text, int start, int end, EmojiMetadata metadata) {
                        return found.add(start + "-" + end);
                    }

                    public Object getResult() {
                        return found;
                    }
                });
    }

    private static String delete(int selectionStart, int selectionEnd, int metaState, boolean forwardDelete) {
        // The text is "a", the two UTF-16 units of U+1F600, then "b". The span covers indices 1 to
        // 3, which is the emoji alone.
        SpannableStringBuilder text = new SpannableStringBuilder("a\uD83D\uDE00b");
        text.setSpan(new SpanFactory().createSpan(null), 1, 3, 0);
        Selection.setSelection(text, selectionStart, selectionEnd);
        // A key-down event for KEYCODE_DEL with the given meta state; forwardDelete chooses which
        // side of the cursor is tested.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, metaState);
        return PluginHandler.deleteSpanAtSelection(text, event, forwardDelete) ? text.toString() : null;
    }

    @Test
    public void findsEmojiInText() {
        // The emoji starts at index 1 and takes two UTF-16 units, so the match is 1-3.
        assertEquals(List.of("1-3"), find("a\uD83D\uDE00b", 10, true));
    }

    @Test
    public void backspaceDeletesWholeSpan() {
        // A backspace with the cursor at 3, just after the span, removes both surrogate units and
        // leaves "ab".
        assertEquals("ab", delete(3, 3, 0, false));
    }

    @Test
    public void deletionBranches() {
        // A forward delete at 1, just before the span, removes it too. A forward delete at 3, a
        // held Shift, or a non-empty selection from 1 to 3 each make the method return false,
        // which shows as null.
        assertEquals("ab", delete(1, 1, 0, true));
        assertNull(delete(3, 3, 0, true));
        assertNull(delete(3, 3, KeyEvent.META_SHIFT_ON, false));
        assertNull(delete(1, 3, 0, false));
    }

    @Test
    public void presentationStylesAndSequences() {
        assertEquals(List.of(), find("\u263A", 10, true));
        // U+263A is reported only with U+FE0F after it, and the match then covers both units
        // (0-2). With U+FE0E after it, nothing is reported.
        assertEquals(List.of("0-2"), find("\u263A\uFE0Fa", 10, true));
        assertEquals(List.of(), find("\u263A\uFE0E", 10, true));
        // The sequence is two surrogate pairs around U+200D, five units from index 1, so the match
        // is 1-6.
        assertEquals(List.of("1-6"), find("a\uD83D\uDC68\u200D\uD83D\uDCBB", 10, true));
        assertEquals(List.of("0-3"), find("#\uFE0F\u20E3", 10, true));
        // A maxEmojiCount of 1 stops after the first of the two emoji.
        assertEquals(List.of("0-2"), find("\uD83D\uDE00\uD83D\uDE00", 1, true));
    }

    @Test
    public void glyphCheckAndExclusion() {
        // The grinning face's metadata is reached through the repository's root node, keyed by its
        // code point.
        EmojiMetadata grinning = repo.rootNode.children.get(0x1F600).data;
        assertEquals(List.of("0-2"), find("\uD83D\uDE00", 10, false));
        // After this first check the emoji is reported and glyphFlags reads 1.
        assertEquals(1, grinning.glyphFlags);
        // Resetting the flags to 0 and using a paint that claims every glyph forces a new check.
        // With U+1F600 excluded nothing is reported, and the flags become 4|2, that is 6.
        grinning.glyphFlags = 0;
        checker.paint = new TextPaint() {
            @Override
            public boolean hasGlyph(String text) {
                return true;
            }
        };
        assertEquals(List.of(), find("\uD83D\uDE00", 10, false, new int[] {0x1F600}));
        assertEquals(4 | 2, grinning.glyphFlags);
    }
}
