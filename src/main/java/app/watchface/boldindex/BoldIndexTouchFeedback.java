/*
 * Draws a filled touch shape, a circle by default, and on each startFeedback call grows it and
 * then fades it out. The constructor builds one reusable AnimatorSet that scales the shared canvas
 * and then fades it, and it resets the base state when the set ends.
 */
package app.watchface.boldindex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Size;
import android.view.animation.PathInterpolator;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import app.log.Logger;
import app.touch.feedback.TouchFeedback;

public class BoldIndexTouchFeedback extends TouchFeedback {

    /**
     * Alpha and scale are applied just before each run, because the animators hold only end
     * values.
     */
    public float startAlpha = 0.07F;

    public float startScale = 0.8F;

    public Path touchPath;
    public Paint paint = new Paint(1);
    public Animator animatorSet;

    public BoldIndexTouchFeedback(FaceWidget target, Path customTouchPath) {
        // Defaults are start alpha 0.07, start scale 0.8 and end scale 1.1.
        this(target, 0.07F, 0.8F, 1.1F, customTouchPath);
    }

    /**
     *
     * @param target target widget
     * @param startAlpha startAlpha
     * @param startScale startScale
     * @param endScale endScale
     * @param customTouchPath customTouchPath
     */
    public BoldIndexTouchFeedback(FaceWidget target, float startAlpha, float startScale, float endScale , Path customTouchPath){
        super(target);
        this.startAlpha = startAlpha;
        this.startScale = startScale;
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);

        this.canvas.setColor(-1);

        // With no custom path, the shape is the largest circle centred in the canvas: a 100 by 80
        // canvas gives centre (50, 40) and radius 40.
        if (customTouchPath == null) {
            Size drawSize = this.canvas.getSize();
            float cx = (float)drawSize.getWidth() / 2.0F;
            float cy = (float)drawSize.getHeight() / 2.0F;
            float r = Math.min(cx, cy);
            Path path = new Path();
            path.addCircle(cx, cy, r, Path.Direction.CW);
            this.touchPath = path;
        }else
            this.touchPath = customTouchPath;

        // Cubic timing curve with control points (0.33, 0) and (0.2, 1), shared by both animators.
        PathInterpolator pathInterpolator = new PathInterpolator(0.33F, 0.0F, 0.2F, 1.0F);
        // With a single value, each animator starts from the property's current value, which is
        // why startFeedback sets alpha and scale first.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(this.canvas, "scale", new float[]{endScale});
        scaleAnim.setInterpolator(pathInterpolator);
        scaleAnim.setDuration(200L);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.canvas, "alpha", new float[]{0.0F});
        alphaAnim.setStartDelay(50L);
        alphaAnim.setInterpolator(pathInterpolator);
        alphaAnim.setDuration(200L);
        AnimatorSet animatorSet = new AnimatorSet();
        // Played in order: 200 ms of scaling, then a 50 ms delay and 200 ms of fading, 450 ms in
        // all.
        animatorSet.playSequentially(scaleAnim, alphaAnim);
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the base feedback state once the fade finishes.
                BoldIndexTouchFeedback.this.resetState();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        animatorSet.addListener(listener);
        this.animatorSet = animatorSet;
    }

    /**
     * @param canvas canvas to draw
     */
    @Override
    public void drawFeedback(Canvas canvas) {
        // The paint's colour filter is taken from the base class again on every draw.
        paint.setColorFilter(this.getColorFilter());
        canvas.drawPath(this.touchPath, this.paint);
    }

    public void startFeedback() {
        // A tap during a running animation is ignored rather than restarting it.
        if (this.animatorSet.isRunning()) {
            Logger.info("BoldIndexTouchFeedback", "previous animation is already running!!");
        } else {
            this.canvas.setAlpha(this.startAlpha);
            this.canvas.setScale(this.startScale);
            this.animatorSet.start();
        }
    }
}
