// Stand-in name for androidx.constraintlayout.widget.ConstraintLayout as the minified code names it
// (c.g.c.e_2); the code names only its LayoutParams (a), which this maps onto the real class.
package c.g.c;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class e_2 {
    private e_2() {
    }

    public static class a extends ConstraintLayout.LayoutParams {
        public a(int width, int height) {
            super(width, height);
        }
    }
}
