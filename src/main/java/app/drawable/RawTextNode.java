/*
 * Draws a run of text along the path. applyPaint measures the whole text into bounds. When layout
 * finds the run too wide, fitWidth breaks it to the longest prefix that fits and stores that in
 * limitedText. draw then draws as many characters as fit in the width it is given and returns
 * their measured advance.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.resources2.DebugFlags;
import app.log.Logger;
import app.resource.IndentedPrinter;

public class RawTextNode extends DrawNode {
    public String text;
    public String limitedText = null;
    public Rect bounds = new Rect();
    public float[] advances = new float[1];
    public boolean truncated = false;
    public Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public RawTextNode(String text) {
        this.text = text;
    }

    @Override
    public float draw(Canvas canvas, Path path, float advance, float availableWidth, float scale, NodePaint paint) {
        String s = text;
        if (limitedText != null) {
            float w = paint.measureText(limitedText);
            // If the remaining width is narrower than the stored prefix, the width is widened to
            // the prefix's, so the cut chosen in layout is still drawn in full.
            if (Float.compare(w, availableWidth) > 0) {
                if (truncated)
                    Logger.info("RawTextNode", "given width:" + availableWidth + " is smaller than limitedTextWidth:" + w);
                availableWidth = w;
            } else {
                truncated = false;
            }
        }
        // Draws the first num characters; for "Hello" with room for three, it draws "Hel" and
        // returns that width.
        int num = paint.breakText(s, true, availableWidth, advances);
        canvas.drawTextOnPath(text.substring(0, num), path, advance, 0, paint);
        if (truncated) {
            truncated = false;
            Logger.info("RawTextNode", "num:" + num + " advance:" + advances[0] + " availableWidth:" + availableWidth);
        }
        return advances[0];
    }

    @Override
    public void describe(IndentedPrinter out) {
        if (DebugFlags.ENABLED) {
            out.printLine("RawTextNode text:" + text);
            if (limitedText != null) out.printLine("limitedText:" + limitedText);
        } else {
            // Outside debug builds only lengths are printed, keeping the text itself out of dumps.
            out.printLine("RawTextNode text.length:" + text.length());
            if (limitedText != null) out.printLine("limitedText.length:" + limitedText.length());
        }
    }

    @Override
    public final Rect getBounds() {
        return bounds;
    }

    @Override
    public int fitWidth(NodePaint p, int width) {
        int num = p.breakText(text, true, width, advances);
        if (num > 0) {
            // A full fit clears limitedText. A partial fit keeps the prefix and sets truncated,
            // which draw uses only to decide when to log.
            if (text.length() == num) {
                limitedText = null;
            } else {
                limitedText = text.substring(0, num);
                truncated = true;
            }
            return (int) Math.ceil(advances[0]);
        } else {
            limitedText = null;
            // Not one character fits, so -1 tells layout to try an earlier node.
            return -1;
        }
    }

    @Override
    public void applyPaint(NodePaint p) {
        bounds.left = 0;
        bounds.right = (int) Math.ceil(p.measureText(text));
        p.getFontMetrics(fontMetrics);
        // Ascent is negative, so top lies above the baseline; floor and ceil round the box
        // outward.
        bounds.top = (int) Math.floor(fontMetrics.ascent);
        bounds.bottom = (int) Math.ceil(fontMetrics.descent);
    }
}
