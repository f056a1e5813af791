package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

import app.drawable.NodePaint;
import app.drawable.TextLayout;
import app.resource.IndentedPrinter;

/**
 * Draws a TextLayout. Without a path the text sits on a straight baseline across the widget,
 * centred vertically; with a path (in the widget's own space) it runs along the path. Align places
 * it along the line. Text wider than the widget (or the path) is cut, with "..." when ellipsis is
 * on.
 */
public class TextWidget extends FaceWidget {
    public enum Align {
        LEFT, CENTER, RIGHT
    }

    public TextLayout textLayout = null;
    public Align align = Align.LEFT;
    public boolean ellipsis = false;
    public Path path = null;
    public final NodePaint basePaint = new NodePaint(Paint.ANTI_ALIAS_FLAG);
    public final Path drawnPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();

    public TextWidget() {
        super("TextWidget");
        // Text without a colour node is white, as after the last ColorPopNode.
        basePaint.setColor(Color.WHITE);
    }

    public void setAlign(Align align) {
        this.align = align;
        invalidate();
    }

    public void setEllipsis(boolean ellipsis) {
        this.ellipsis = ellipsis;
        resetLayout();
        invalidate();
    }

    public void setPath(Path path) {
        this.path = path;
        resetLayout();
        invalidate();
    }

    public void setTextNodes(TextLayout layout) {
        textLayout = layout;
        resetLayout();
        invalidate();
    }

    /**
     * Size of the whole text before any cut, in the widget's own units; the baseline is y 0.
     */
    public Rect getTextBounds() {
        if (textLayout == null) {
            return new Rect();
        }
        return new Rect(textLayout.getBounds(basePaint, getLineLength(), ellipsis));
    }

    public final void resetLayout() {
        if (textLayout != null) {
            textLayout.reset();
        }
    }

    /**
     * Room for the text: the path length, or the widget width.
     */
    public final int getLineLength() {
        if (path != null) {
            pathMeasure.setPath(path, false);
            return (int) pathMeasure.getLength();
        }
        return width;
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        resetLayout();
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (textLayout == null) {
            return;
        }
        int lineLength = getLineLength();
        Rect bounds = textLayout.getBoundsLimited(basePaint, lineLength, ellipsis);
        drawnPath.reset();
        if (path != null) {
            drawnPath.addPath(path);
        } else {
            // The line box (ascent to descent) is centred in the height. The line runs on past
            // the width so rounding at a larger scale cannot drop the last glyph.
            float baseline = (height - bounds.top - bounds.bottom) / 2f;
            drawnPath.moveTo(0, baseline);
            drawnPath.lineTo(width + bounds.height(), baseline);
        }
        float start = 0;
        if (align == Align.CENTER) {
            start = (lineLength - bounds.width()) / 2f;
        } else if (align == Align.RIGHT) {
            start = lineLength - bounds.width();
        }
        Matrix world = getWorldMatrix();
        drawnPath.transform(world);
        // Font sizes, offsets and widths are in the widget's units; the nodes scale them.
        float scale = world.mapRadius(1f);
        basePaint.setColorFilter(colorFilter);
        // Uncut text gets unlimited room: at another scale glyphs need not grow exactly by it,
        // and a tight width would drop the last one. Cut text gets the width of the cut.
        float room = textLayout.limitIndex == -1 ? Float.MAX_VALUE : bounds.width() * scale;
        textLayout.draw(canvas, drawnPath, Math.max(0, start) * scale, room, scale, basePaint, ellipsis);
    }

    @Override
    public void describe(IndentedPrinter printer) {
        super.describe(printer);
        printer.printLine("align:" + align + " ellipsis:" + ellipsis + " path:" + (path != null));
        if (textLayout != null) {
            textLayout.dump(printer);
        }
    }
}
