/*
 * Shows a white rectangle, rounded by radiusSize, over the whole feedback canvas as a touch
 * highlight. startAnimation sets alpha 0.2 and scale 1, grows the canvas to 1.1 over 200 ms, then
 * fades it to 0 over 200 ms after a 50 ms delay. resetState hides the canvas when the set ends.
 */
package app.touch.feedback;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Size;
import android.view.animation.PathInterpolator;

import app.log.Logger;

import com.samsung.android.watch.watchface.widget.FaceWidget;

public class RoundRectTouchFeedback extends TouchFeedback {
    public Path roundRectPath;

    public Paint paint;

    public Animator animator;


    public float startAlpha = 0.2f;
    public float startScale = 1f;
    public float endScale = 1.1f;

    public RoundRectTouchFeedback(FaceWidget widget, float radiusSize) {
        super(widget);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.setColor(Color.WHITE);

        final Size size = canvas.getSize();

        final float width = size.getWidth();
        final float height = size.getHeight();

        roundRectPath = new Path();
        // A radius of exactly 0 draws a plain rectangle; any other value rounds every corner with
        // the same x and y radius.
        if (Float.compare(radiusSize, 0) == 0) {
            roundRectPath.addRect(0, 0, width, height, Path.Direction.CW);
        } else {
            roundRectPath.addRoundRect(0, 0, width, height, radiusSize, radiusSize, Path.Direction.CW);
        }

        TimeInterpolator interpolator = new PathInterpolator(0.33f, 0, 0.2f, 1);

        // endScale is read here in the constructor, so changing the field afterwards does not
        // alter this animation.
        Animator scaleAnimation = ObjectAnimator.ofFloat(canvas, "scale", endScale);
        scaleAnimation.setInterpolator(interpolator);
        scaleAnimation.setDuration(200);

        // Each animator starts from the value the canvas holds when it begins, so the fade starts
        // from the startAlpha set in startAnimation.
        Animator alphaAnimation = ObjectAnimator.ofFloat(canvas, "alpha", 0f);
        alphaAnimation.setStartDelay(50);
        alphaAnimation.setInterpolator(interpolator);
        alphaAnimation.setDuration(200);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleAnimation, alphaAnimation);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator) {
                resetState();
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        animator = animatorSet;
    }

    @Override
    public void drawFeedback(Canvas canvas) {
        paint.setColorFilter(getColorFilter());
        canvas.drawPath(roundRectPath, paint);
    }

    public void startAnimation() {
        // A touch during a running animation is ignored instead of restarting it.
        if(animator.isRunning()) {
            Logger.info("RoundRectTouchFeedback", "previous animation is already running!!");
            return;
        }

        // These fields are read on every start, so changes to them apply to the next touch.
        canvas.setAlpha(startAlpha);
        canvas.setScale(startScale);

        animator.start();
    }
}
