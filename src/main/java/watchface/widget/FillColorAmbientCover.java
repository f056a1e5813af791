/*
 * Covers the item with a solid colour layer that is opaque in ambient mode and transparent
 * otherwise. The layer starts at alpha 0. Animated transitions add a 500 ms linear alpha animator
 * to the caller's list, while other changes set the alpha directly through onRefresh.
 */
package watchface.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import app.context.InstanceContext;
import app.display.DisplayMode;

import java.util.ArrayList;

public class FillColorAmbientCover extends WidgetItemBase {
    public int fillWidth;
    public int fillHeight;
    public int fillColor;

    public FaceWidget fillWidget = null;

    public FillColorAmbientCover(InstanceContext context,
                                 DisplayMode mode,
                                 int w, int h, int color) {
        super(context, "FillColorAmbientCover", mode);
        fillWidth = w;
        fillHeight = h;
        fillColor = color;
    }

    @Override
    public void onAmbientChanged(boolean ambient) {
        // Only leaving ambient is handled here; entering relies on onTransition to raise the
        // alpha.
        if (!ambient) {
            onRefresh();
        }
    }

    @Override
    public void onTransition(boolean enter,
                             boolean animated,
                             ArrayList<Animator> animators) {
        // The animator is only collected into the list, and the caller runs it. Its end alpha
        // follows the ambient state at call time: 1 in ambient, 0 otherwise.
        if (animated && animators != null) {
            float endAlpha = isAmbient() ? 1f : 0f;
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(fillWidget, "alpha", endAlpha);
            alphaAnim.setInterpolator(new LinearInterpolator());
            alphaAnim.setDuration(500);
            animators.add(alphaAnim);
        } else {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        fillWidget.setAlpha(isAmbient() ? 1f : 0f);
    }

    @Override
    public void createWidgets() {
        fillWidget = new FillColorWidget();
        fillWidget.setPosition(0, 0);
        fillWidget.setSize(fillWidth, fillHeight);
        fillWidget.setColor(fillColor);
        fillWidget.setAlpha(0f);
        getRootWidget().add(fillWidget);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }
}
