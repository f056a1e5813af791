/*
 * Draws a row or arc of page dots inside a ConstraintLayout and animates which one is selected.
 * addDot and removeDot grow or shrink the dots list from its end, rebuild constraints through the
 * shared ConstraintSet cloned from rootLayout, and in circle mode rotate rootLayout so the arc
 * stays centred. animateItemSelected and animateUnselected point one shared show animator and one
 * shared hide animator at single dots. setBezelDrawable swaps the selected dot's drawable between
 * the plain and tinted versions. lastPosition, previousPosition and the two InputMode fields carry
 * selection and input state from one call to the next.
 */
package androidx.indicator.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Consumer;

import app.ui.drawable.ColorIds;
import app.ui.drawable.DimenIds;
import app.ui.drawable.DrawableIds;
import app.ui.drawable.IdIds;
import app.resource.drawable.LayoutIds;

import java.util.ArrayList;

public class SeslwIndicator extends ConstraintLayout {
    /**
     * Dots in on-screen order; the index in this list is the position the selection methods take,
     * and dots are only added or removed at the end.
     */
    public final ArrayList<Dot> dots;
    public final Drawable dotDrawable;
    public final Drawable bezelDrawable;
    public final ConstraintSet constraintSet;
    /**
     * Radius of the circle layout: half the display width minus the outside margin, which is how
     * far each dot sits from centerView.
     */
    public final int centerOffset;
    public View centerView;
    /**
     * Shared by every dot: each show or hide points this one set at a new dot, so only one dot
     * animates in each direction at a time.
     */
    public final AnimatorSet showAnimator;
    public final AnimatorSet hideAnimator;
    public int previousPosition;
    /**
     * Index of the selected dot, or -1 when none is selected; withDot treats -1 as no dot.
     */
    public int lastPosition;
    public InputMode currentMode;
    public InputMode previousMode;
    public LayoutType type;
    public ConstraintLayout rootLayout;

    public enum LayoutType {
        CIRCLE,
        LINEAR
    }

    public enum InputMode {
        TOUCH,
        BEZEL
    }

    public SeslwIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeslwIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dots = new ArrayList<>();
        constraintSet = new ConstraintSet();
        new Handler();
        centerOffset = (getResources().getDisplayMetrics().widthPixels / 2) - getResources().getDimensionPixelSize(
                DimenIds.indicator_outside_margin_from_center);
        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        previousPosition = 0;
        lastPosition = -1;
        previousMode = currentMode = InputMode.TOUCH;
        type = LayoutType.CIRCLE;
        initLayout();
        dotDrawable = getContext().getDrawable(DrawableIds.seslw_indicator_dot);
        int dotDefaultColor = ContextCompat.getColor(getContext(), ColorIds.seslw_indicator_dot_color_bazel);
        // A separate mutated copy made from the constant state, so tinting it leaves dotDrawable
        // untinted; MULTIPLY blends the color with the dot's own pixels.
        bezelDrawable = DrawableCompat.wrap(dotDrawable.getConstantState().newDrawable().mutate());
        bezelDrawable.setTintMode(PorterDuff.Mode.MULTIPLY);
        DrawableCompat.setTint(bezelDrawable, dotDefaultColor);
    }

    public void setType(LayoutType type) {
        this.type = type;
    }

    public void addDot() {
        // Caps the count at 20 in circle mode and 7 in linear mode; further calls do nothing.
        if (dots.size() >= getMaxDotCount()) {
            return;
        }
        Dot dot = new Dot(getContext());
        int dotId = dot.getId();
        dot.setDrawable(dotDrawable);
        // The view is attached before cloning, so the clone includes it and the connections below
        // can use its generated id.
        rootLayout.addView(dot.getImageView());
        constraintSet.clone(rootLayout);
        if (type == LayoutType.CIRCLE) {
            // Pins the dot's bottom and end to this indicator's own id; its actual spot comes from
            // the circular constraint.
            constraintSet.connect(dot.getId(), 4, getId(), 4, 0);
            constraintSet.connect(dot.getId(), 7, getId(), 7, 0);
            // Each dot sits 6 further along than the one before. The third dot (index 2) gets 12,
            // and the rotation below becomes -6.
            constraintSet.constrainCircle(dot.getId(), centerView.getId(), centerOffset,
                    0 + (dots.size() * 6));
            // Rotates the whole layout back by half the arc so the dots stay centred; dots.size()
            // still counts only the earlier dots at this point.
            rootLayout.setRotation(0 + dots.size() * 6 / -2f);
        } else {
            // Linear mode: each dot hangs from the parent top by the top margin and joins a packed
            // horizontal chain (style 2), so the row stays centred as a group.
            constraintSet.connect(dotId, 3, 0, 3,
                    getResources().getDimensionPixelSize(DimenIds.indicator_linear_top_margin));
            constraintSet.setHorizontalChainStyle(dotId, 2);
            if (dots.size() == 0) {
                constraintSet.connect(dotId, 1, 0, 1);
            } else {
                // Links the previous last dot and the new one in both directions, as a chain
                // needs; the second connect replaces the old dot's link to the parent's right.
                Dot lastDot = dots.get(dots.size() - 1);
                constraintSet.connect(dotId, 1, lastDot.getId(), 2,
                        getResources().getDimensionPixelSize(DimenIds.indicator_linear_dot_margin));
                constraintSet.connect(lastDot.getId(), 2, dotId, 1,
                        getResources().getDimensionPixelSize(DimenIds.indicator_linear_dot_margin));
            }
            // The new dot becomes the right end of the chain, tied to the parent's right.
            constraintSet.connect(dotId, 2, 0, 2);
        }
        constraintSet.applyTo(rootLayout);
        // Added to the list only after the constraints are applied, so the index math above sees
        // the old size.
        dots.add(dot);
    }

    public final void initLayout() {
        inflate(getContext(), LayoutIds.seslw_indicator_layout, this);

        centerView = findViewById(IdIds.seslwIndicatorCenter);
        rootLayout = findViewById(IdIds.seslwIndicatorRootConstraint);
        // Targets are null here; every use sets the target to one dot's ImageView before starting.
        // Show brings a dot to full size and opacity; hide takes it to 0.8 scale and 0.5 alpha.
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(null, "scaleX",  1f),
                ObjectAnimator.ofFloat(null, "scaleY",  1f),
                ObjectAnimator.ofFloat(null, "alpha", 1f)
        );
        hideAnimator.playTogether(
                ObjectAnimator.ofFloat(null, "scaleX",  0.8f),
                ObjectAnimator.ofFloat(null, "scaleY",  0.8f),
                ObjectAnimator.ofFloat(null, "alpha", 0.5f)
        );
    }

    public static void cancelAnimatorSet(AnimatorSet animatorSet) {
        cancelIfRunning(animatorSet);
    }

    public void animateItemSelected(int position) {
        Log.i("SeslwIndicator", "[animateItemSelected] position : " + position
                + ", mLastPosition : " + lastPosition);
        // Positions past the last dot are ignored.
        if (dots.size() <= position) {
            return;
        }

        withDot(position, new Consumer<Dot>() {
            @Override
            public void accept(Dot dot) {
                // Stops a show still running on the previously selected dot before the set moves
                // to the new one.
                cancelAnimatorSet(showAnimator);
                showAnimator.setTarget(dot.getImageView());
                showAnimator.setDuration(400);
                showAnimator.start();
                // After leaving bezel mode the old dot still has the tinted drawable, so it gets
                // the plain drawable and the hidden look at once instead of through the hide
                // animation.
                if (previousMode == InputMode.BEZEL && currentMode == InputMode.TOUCH) {
                    withDot(lastPosition, new Consumer<Dot>() {
                        @Override
                        public void accept(Dot dot) {
                            dot.setDrawable(dotDrawable);
                            dot.getImageView().setScaleX(0.8f);
                            dot.getImageView().setScaleY(0.8f);
                            dot.getImageView().setAlpha(0.5f);
                        }
                    });
                } else {
                    animateUnselected(lastPosition);
                }
                // Updated last, because the branches above still need the old lastPosition.
                previousPosition = lastPosition;
                lastPosition = position;
            }
        });

    }

    public void animateUnselected(int position) {
        Log.i("SeslwIndicator", "[animateItemUnselected] position : " + position);
        if (dots.size() <= position) {
            return;
        }
        withDot(position, new Consumer<Dot>() {
            @Override
            public void accept(Dot dot) {
                // A dot still fading out is finished at once by cancelIfRunning before the set
                // moves to this dot.
                cancelAnimatorSet(hideAnimator);
                hideAnimator.setTarget(dot.getImageView());
                hideAnimator.setDuration(100);
                hideAnimator.start();
            }
        });
    }

    public void updateRotation() {
        if (type == LayoutType.CIRCLE) {
            // Same centring as addDot for the current count: 5 dots span 24 degrees, so the
            // rotation is -12.
            rootLayout.setRotation((dots.size() - 1) * 6 / -2f);
        }
    }

    public final void withDot(int dotPos, Consumer<Dot> r) {
        // -1 means no selection and larger indices are skipped, so callers need no bounds check
        // for these.
        if (dotPos != -1 && dotPos < dots.size()) {
            Dot dot = dots.get(dotPos);
            r.accept(dot);
        }
    }

    public void removeDot() {
        // On an empty list this is -1, so withDot does nothing and only lastPosition is touched.
        final int lastIndex = dots.size() - 1;
        // Moves the selection off the dot about to go: with 3 dots and the last selected,
        // lastPosition becomes 1; with one dot it becomes -1.
        if (lastPosition == lastIndex) {
            lastPosition = lastIndex <= 0 ? -1 : lastIndex - 1;
        }
        withDot(lastIndex, new Consumer<Dot>() {
            @Override
            public void accept(Dot dot) {

                rootLayout.removeView(dot.getImageView());
                dots.remove(dot);
                // Cloned after removeView, so the set no longer refers to the removed view.
                constraintSet.clone(rootLayout);
                // Circle mode needs no new constraints; the remaining dots keep their angles and
                // only the rotation shifts.
                if (type == LayoutType.CIRCLE) {
                    // lastIndex equals the new dot count, e.g. removing from 4 dots gives -6.
                    rootLayout.setRotation(0 + (lastIndex - 1) * 6 / -2f);
                } else {
                    // The new last dot's right side pointed at the removed dot, so it is tied back
                    // to the parent's right to close the chain.
                    if (dots.size() > 0) {
                        constraintSet.connect(dots.get(dots.size() - 1).getId(), 2, 0, 2);
                    }
                    constraintSet.applyTo(rootLayout);
                }
            }
        });
    }

    public int getMaxDotCount() {
        return type == LayoutType.CIRCLE ? 20 : 7;
    }

    /**
     * end() first jumps the current target to its final values, then cancel follows; nothing
     * happens if the set is idle.
     */
    public static void cancelIfRunning(AnimatorSet set) {
        if (set.isRunning()) {
            set.end();
            set.cancel();
        }
    }

    public void setBezelDrawable(boolean b) {
        // Recorded first so animateItemSelected can later tell that input switched from bezel to
        // touch.
        previousMode = currentMode;
        if (b) {
            currentMode = InputMode.BEZEL;
            // Bezel mode: the selected dot takes the tinted drawable and, after any hide is
            // stopped, is shown again at full size.
            withDot(lastPosition, new Consumer<Dot>() {
                @Override
                public void accept(Dot dot) {
                    dot.setDrawable(bezelDrawable);
                }
            });
            cancelIfRunning(hideAnimator);
            withDot(lastPosition, new Consumer<Dot>() {
                @Override
                public void accept(Dot dot) {
                    showAnimator.setTarget(dot.getImageView());
                }
            });
            showAnimator.setDuration(400);
            showAnimator.start();
        } else {
            currentMode = InputMode.TOUCH;
            // Switching from bezel to touch keeps the tinted drawable on the selected dot;
            // animateItemSelected resets it on the next selection change.
            if (previousMode == InputMode.BEZEL) {
                withDot(lastPosition, new Consumer<Dot>() {
                    @Override
                    public void accept(Dot dot) {
                        dot.setDrawable(bezelDrawable);
                    }
                });
                cancelIfRunning(hideAnimator);
            }
        }
        // Runs in both branches: the dot selected before the current one gets the plain drawable,
        // and if previousPosition equals lastPosition this replaces the tinted drawable set above.
        withDot(previousPosition, new Consumer<Dot>() {
            @Override
            public void accept(Dot dot) {
                dot.setDrawable(dotDrawable);
            }
        });
    }

    /**
     * Not a static class, so it reads the indicator's resources and dotDrawable.
     */
    public final class Dot {
        public final ImageView imageView;

        public Dot(Context context) {
            this(context, getResources().getDimensionPixelSize(DimenIds.indicator_dot_size));
        }

        public Dot(Context context, int dotSize) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(dotSize, dotSize));
            initView(dotDrawable);
        }

        public final void initView(Drawable dotDrawable) {
            imageView.setImageDrawable(dotDrawable);
            // A generated id gives each dot a unique handle for ConstraintSet connections.
            imageView.setId(View.generateViewId());
            // Starts at the same 0.8 scale and 0.5 alpha that hideAnimator ends at, so new dots
            // and deselected dots look alike.
            imageView.setScaleX(0.8f);
            imageView.setScaleY(0.8f);
            imageView.setAlpha(0.5f);
        }

        public void setDrawable(Drawable drawable) {
            imageView.setImageDrawable(drawable);
        }

        public int getId() {
            return imageView.getId();
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

}
