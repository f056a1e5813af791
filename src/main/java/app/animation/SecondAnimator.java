package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.TimeUnit;

/**
 * Moves the second hand by itself between the model's updates, in the beats of a 24000 BPH
 * movement (150 ms, 0.9 degrees each), from the time given to the end of that minute.
 */
public class SecondAnimator {
    public interface Listener {
        void onSecondRotation(float angleInDegrees);
    }

    public static final long BEAT_MILLIS = TimeUnit.HOURS.toMillis(1) / 24000L;
    public static final long MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);

    private Listener listener = null;
    private ValueAnimator animator = null;
    private long lastBeat = -1L;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts the hand at timeMillis, milliseconds into the minute, e.g. 12250 for 12.25 s.
     */
    public void setTimeMillis(long timeMillis) {
        reset();
        long start = Math.max(0L, timeMillis);
        if (start >= MINUTE_MILLIS) {
            return;
        }
        final ValueAnimator run = ValueAnimator.ofFloat(start, MINUTE_MILLIS);
        run.setDuration(MINUTE_MILLIS - start);
        run.setInterpolator(new LinearInterpolator());
        lastBeat = -1L;
        run.addUpdateListener(animation -> {
            long beat = (long) ((float) animation.getAnimatedValue() / BEAT_MILLIS);
            // Only a new beat moves the hand.
            if (beat != lastBeat && animator == run) {
                lastBeat = beat;
                if (listener != null) {
                    listener.onSecondRotation(beat * BEAT_MILLIS * 6f / 1000f);
                }
            }
        });
        run.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == run) {
                    animator = null;
                }
            }
        });
        animator = run;
        run.start();
    }

    public void reset() {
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
