package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import app.model.TimeModel;
import app.model.TimePreviewModel;

/**
 * Sweeps the hour, minute and second hands from 12 o'clock to the time shown when the face turns
 * visible. While it runs, the hands follow its frames only; when it ends, the listener syncs the
 * hands to the time reached meanwhile.
 */
public class HourAnimator {
    public interface Listener {
        void onHourRotation(float hourProgress);

        void onMinuteRotation(float minuteProgress);

        void onSecondAnimationFrame(float secondProgress);

        void onTimeSync();
    }

    public static final long DURATION_MILLIS = 600L;

    private Listener listener = null;
    private ValueAnimator animator = null;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The target is the preview time when isPreview is set, and the live time otherwise.
     */
    public void start(TimeModel time, TimePreviewModel previewTime, boolean isPreview) {
        stop();
        final float hour = isPreview ? previewTime.getHourProgress() : time.getHourProgress();
        final float minute = isPreview ? previewTime.getMinuteProgress() : time.getMinuteProgress();
        final float second = isPreview ? previewTime.getSecondProgress() : time.getSecondProgress();

        final ValueAnimator sweep = ValueAnimator.ofFloat(0f, 1f);
        sweep.setDuration(DURATION_MILLIS);
        sweep.setInterpolator(new DecelerateInterpolator());
        sweep.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            if (listener != null && animator == sweep) {
                listener.onHourRotation(hour * fraction);
                listener.onMinuteRotation(minute * fraction);
                listener.onSecondAnimationFrame(second * fraction);
            }
        });
        sweep.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A stopped sweep is no longer the current one, so only a finished sweep syncs,
                // and isRunning() is already false when it does.
                if (animator == sweep) {
                    animator = null;
                    if (listener != null) {
                        listener.onTimeSync();
                    }
                }
            }
        });
        animator = sweep;
        sweep.start();
    }

    public void stop() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    public boolean isRunning() {
        return animator != null;
    }
}
