/*
 * Reserves blank horizontal space. It draws nothing and returns its scaled width when that fits,
 * otherwise zero; like an image, it cannot shrink to fit.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.resource.IndentedPrinter;

public class SpacerNode extends DrawNode {

    public Rect bounds;

    public SpacerNode(int width, int height) {
        bounds = new Rect();
        // The box spans from -height up to the baseline, so addSpacer gives it one pixel of
        // height.
        bounds.top = -height;
        bounds.right = width;
    }

    @Override
    public float draw(Canvas canvas, Path path, float advance, float availableWidth, float scale, NodePaint paint) {
        float w = bounds.width() * scale;
        return availableWidth < w ? 0 : w;
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printLine("SpacerNode bounds:" + bounds);
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public int fitWidth(NodePaint p, int width) {
        if (bounds.width() <= width) {
            return bounds.width();
        }
        return -1;
    }
}
