/*
 * Hit-tests taps against a ring-shaped arc path. The path is built from the first call's clip
 * rectangle. Each tap becomes a 2-by-2 square that is subtracted from the path, and it counts as a
 * hit only if nothing remains.
 */
package app.gauge.complication;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import c.b0.e.o;
import c.b0.e.s;

import app.log.Logger;
import app.watchface.boldindex.BoldIndexWatchface;

public class GaugeTapFilter implements s {
    /**
     * Built lazily on the first hit test and reused afterwards, so later clip rectangles do not
     * reshape it.
     */
    public Path tapArea = null;

    @Override
    public boolean a(o container, Rect clip, int x, int y) {
        Logger.info("GaugeComplicationTapFilter", "hitTest position: at (" + x + "," + y + ")");
        if (this.tapArea == null) {
            buildTapPath(clip);
        }
        // A tap hits when the small square around the point lies fully inside the gauge arc
        Path point = new Path();
        point.moveTo((float) x, (float) y);
        point.addRect(new RectF((float) (x - 1), (float) (y - 1), (float) (x + 1), (float) (y + 1)), Path.Direction.CW);
        // A tap on the ring's edge leaves part of its square outside the path, so the difference
        // is non-empty and the tap is rejected.
        point.op(this.tapArea, Path.Op.DIFFERENCE);
        boolean isTapped = point.isEmpty();
        if (isTapped) {
            Logger.info("GaugeComplicationTapFilter", "tap detected!! position: at (" + x + "," + y + ")");
        }
        return isTapped;
    }

    public final void buildTapPath(Rect bounds) {
        // Example: with a clip as wide as the dial, scale is 1, the outer box spans 54 to 306 on
        // both axes and the inner box 88 to 272.
        float scale = ((float) bounds.width()) / BoldIndexWatchface.dialWidth;
        float left = 54.0f * scale + ((float) 0);
        float top = left;
        float right = 252.0f * scale + left;
        float bottom = 252.0f * scale + left;
        float arcThicknessOuter = 34.0f * scale;
        float arcThicknessInner = arcThicknessOuter;
        RectF outerArea = new RectF(left, top, right, bottom);
        RectF innerArea = new RectF(left + arcThicknessOuter, top + arcThicknessInner, right - arcThicknessOuter, bottom - arcThicknessInner);
        // Ring segment between the outer and inner arcs, rotated into the gauge's position
        this.tapArea = new Path();
        // Outer arc from -238 to 0 degrees, a line in to the inner edge, and the inner arc back,
        // closing a band 34 units thick.
        this.tapArea.addArc(outerArea, -238.0f, 238.0f);
        this.tapArea.lineTo(outerArea.right - arcThicknessOuter, outerArea.centerY());
        this.tapArea.arcTo(innerArea, 0.0f, -238.0f, false);
        this.tapArea.close();
        Matrix m = new Matrix();
        // Rotating 29 degrees about the box centre moves the band to span -209 to 29 degrees.
        m.setRotate(29.0f, outerArea.centerX(), outerArea.centerY());
        this.tapArea.transform(m);
    }
}
