/*
 * Base type for layout items: draw returns the width used along the path, and the defaults give
 * empty bounds, zero fitted width and no paint effect.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.resource.IndentedPrinter;

abstract public class DrawNode {

    abstract public float draw(Canvas canvas, Path path, float advance, float availableWidth, float scale, NodePaint p);

    abstract public void describe(IndentedPrinter out);

    public Rect getBounds() {
        return new Rect();
    }

    public int fitWidth(NodePaint p, int width) {
        return 0;
    }

    public void setDebug(boolean debug) {
    }

    public void applyPaint(NodePaint p) {
    }
}
