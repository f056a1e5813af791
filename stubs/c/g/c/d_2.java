// Stand-in name for androidx.constraintlayout.widget.ConstraintSet as the minified code names it
// (c.g.c.d_2). It only maps the minified h (clone), k and j (connect with and without a margin),
// l (constrainCircle), x (setHorizontalChainStyle) and d (applyTo).
package c.g.c;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class d_2 extends ConstraintSet {
    public void h(ConstraintLayout layout) {
        clone(layout);
    }

    public void k(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
    }

    public void j(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    public void l(int viewId, int centerId, int radius, float angle) {
        constrainCircle(viewId, centerId, radius, angle);
    }

    public void x(int viewId, int chainStyle) {
        setHorizontalChainStyle(viewId, chainStyle);
    }

    public void d(ConstraintLayout layout) {
        applyTo(layout);
    }
}
