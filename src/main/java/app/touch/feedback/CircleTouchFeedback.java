/*
 * Shows a filled white circle on the feedback canvas as a touch ripple. startAnimation sets the
 * canvas to the start alpha and scale, grows it to endScale over 200 ms, then fades alpha to 0
 * over 200 ms after a 50 ms delay. When the set ends, resetState hides the canvas again.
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

public class CircleTouchFeedback extends TouchFeedback {
    public Path circlePath;
    public Paint paint;
    public Animator animator;

    public float startAlpha = 0.07f;
    public float startScale = 0.4f;


    public CircleTouchFeedback(FaceWidget widget) {
        // Defaults: start alpha 0.07, growing from scale 0.4 to 1.1.
        this(widget, 0.07f, 0.4f, 1.1f);
    }

    public CircleTouchFeedback(FaceWidget widget, float startAlpha, float startScale, float endScale) {
        super(widget);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.startAlpha = startAlpha;
        this.startScale = startScale;

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.setColor(Color.WHITE);

        final Size size = canvas.getSize();
        final float cx = size.getWidth() / 2f;
        final float cy = size.getHeight() / 2f;
        // The circle is centered and uses the shorter half-side as radius so it fits the canvas,
        // e.g. a 200 by 100 canvas gives center (100, 50) and radius 50.
        final float radius = Math.min(cx, cy);

        circlePath = new Path();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);

        TimeInterpolator interpolator = new PathInterpolator(0.33f,0,0.2f,1);

        // Only end values are given, so each animator reads its start value from the canvas when
        // it begins; startAnimation therefore sets alpha and scale first, and the fade starts from
        // startAlpha because scaling leaves alpha alone.
        Animator scaleAnimation = ObjectAnimator.ofFloat(canvas, "scale", endScale);
        scaleAnimation.setInterpolator(interpolator);
        scaleAnimation.setDuration(200);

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
        // The filter is fetched from the canvas widget on every draw rather than stored once.
        paint.setColorFilter(getColorFilter());
        canvas.drawPath(circlePath, paint);
    }

    public void stopAnimation() {
        // Ending a running set jumps to the final values and fires onAnimationEnd, so resetState
        // still runs.
        animator.end();
    }

    public void startAnimation() {
        if(animator.isRunning()) {
            Logger.info("CircleTouchFeedback", "previous animation is already running!!");
            return;
        }

        canvas.setAlpha(startAlpha);
        canvas.setScale(startScale);
        animator.start();
    }
}
