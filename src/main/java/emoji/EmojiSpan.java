/*
 * A replacement span that sizes and draws its covered text with the given paint, so the emoji is
 * laid out as one unit and carries its metadata.
 */
package emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Stands for one emoji in text: it is measured, drawn and deleted as a whole.
 */
public class EmojiSpan extends ReplacementSpan {
    public final EmojiMetadata metadata;

    public EmojiSpan(EmojiMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Layout passes fm only when it needs line metrics; filling it from the paint keeps the
        // line height of the plain font.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // measureText gives a float width; rounding it gives the int that getSize must return.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        // y is the baseline, so the text sits where unspanned text would.
        canvas.drawText(text, start, end, x, y, paint);
    }
}
