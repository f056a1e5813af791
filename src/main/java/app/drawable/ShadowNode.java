/*
 * Sets the paint's shadow layer for the nodes that follow and uses no width. draw scales the
 * radius and offsets by the draw scale, while applyPaint sets raw values, which ImageNode reads
 * when preparing its shadow bitmap.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

import app.resource.IndentedPrinter;

public class ShadowNode extends DrawNode {
    public float radius;
    public float dx;
    public float dy;
    public int color;

    public ShadowNode() {
        radius = 0;
        dx = 0;
        dy = 0;
        // A transparent shadow with zero radius, which applies when the last nested shadow is
        // popped.
        color = Color.TRANSPARENT;
    }

    public ShadowNode(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }

    public ShadowNode(ShadowNode node) {
        this(node.radius, node.dx, node.dy, node.color);
    }

    @Override
    public float draw(Canvas canvas, Path path, float advance, float availableWidth, float scale, NodePaint paint) {
        paint.setShadowLayer(radius * scale, dx * scale, dy * scale, color);
        return 0;
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printLine(String.format("ShadowNode radius:%.1f dx:%.1f dy:%.1f color:0x%x",
                radius, dx, dy, color));
    }

    @Override
    public void applyPaint(NodePaint paint) {
        paint.setShadowLayer(radius, dx, dy, color);
    }
}
