/*
 * A paint-state node: drawing it sets the paint color and uses no width, so every later node draws
 * in that color until another color node runs.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

import app.resource.IndentedPrinter;

public class ColorNode extends DrawNode {

    /**
     * The no-argument constructor leaves the color at opaque white.
     */
    public int color = Color.WHITE;

    public ColorNode() {
    }

    public ColorNode(int color) {
        this.color = color;
    }

    public ColorNode(ColorNode node) {
        this.color = node.color;
    }

    @Override
    public float draw(Canvas canvas, Path path, float advance, float availableWidth, float scale, NodePaint paint) {
        paint.setColor(color);
        return 0;
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printLine(String.format("ColorNode color:0x%x", color));
    }
}
