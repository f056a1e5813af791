/*
 * A Paint that also keeps an extra color value and a copy of the last shadow layer set through it.
 * ImageNode reads that copy to build, hide and restore its own shadow. ShadowParams compares the
 * four shadow values exactly, so an unchanged shadow can be detected and reused.
 */
package app.drawable;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Objects;

public class NodePaint extends Paint {

    public int colorValue = Color.WHITE;
    /**
     * Updated here only through setShadowLayer.
     */
    public final ShadowParams sp = new ShadowParams();

    public NodePaint() {
        super();
    }

    public NodePaint(int flags) {
        super(flags);
    }

    public NodePaint(NodePaint paint) {
        super(paint);
        this.colorValue = paint.colorValue;
    }

    public int getColorValue() {
        return colorValue;
    }

    public ShadowParams getShadowParams() {
        return sp;
    }

    public void copyFrom(NodePaint paint) {
        // set copies the Paint state but resets colorValue to white, which is why colorValue is
        // copied after it.
        super.set(paint);
        setColorFilter(null);
        setColorFilter(paint.getColorFilter());
        this.colorValue = paint.colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public void set(Paint src) {
        super.set(src);
        // Copying from any Paint, even a NodePaint, resets the color value to white; copyFrom
        // keeps the source's value.
        this.colorValue = Color.WHITE;
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        sp.radius = radius;
        sp.dx = dx;
        sp.dy = dy;
        sp.color = color;
    }

    public static class ShadowParams {
        public float radius=0;
        public float dx=0;
        public float dy=0;
        public int color=0;

        public ShadowParams(float radius, float dx, float dy, int color){
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }

        public ShadowParams(ShadowParams sp){
            this(sp.radius, sp.dx, sp.dy, sp.color);
        }

        public ShadowParams() {
        }

        @Override
        public boolean equals(Object obj) {
            if(obj instanceof ShadowParams){
                ShadowParams s = (ShadowParams)obj;
                // Float.compare counts NaN as equal to itself and 0.0 and -0.0 as different, which
                // matches hashCode over boxed floats.
                return Float.compare(radius, s.radius) ==0 &&
                        Float.compare(dx, s.dx) ==0 &&
                        Float.compare(dy, s.dy) ==0 &&
                        color == s.color;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(radius, dx, dy, color);
        }
    }
}
