/*
 * Shows a curved strip of colour chips around a centre dot and turns it with rotary input so the
 * focused chip sits at a fixed spot. setItems stores the full item list and builds a window of
 * chips at most four data positions either side of the focused one. Each chip is pinned inside
 * rotaryLayout by a circle constraint at radius centerOffset, at an angle 10.5 degrees further per
 * chip. onRotaryScroll rotates rotaryLayout, counter-rotates the chips, and rescales and fades
 * them by angular distance; when the focused position changes it drops far chips and refills the
 * window ends. viewItems stays ordered by data position, and lastPosition, -1 until setItems
 * succeeds and after unsetItems, links the calls.
 */
package com.samsung.android.watch.watchface.watchfacestylizer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.log.Logger;
import app.resource.ColorParser;
import app.resource.drawable.DimenResIds;
import app.resource.drawable.DrawableIds;
import app.resource.drawable.LayoutIds;
import app.resource.drawable.ResourceIds;

import java.util.ArrayList;
import java.util.Iterator;

public class ColorChip extends ConstraintLayout 
{
    private static final String TAG = "ColorChip";
    /**
     * Angular gap, in degrees, between neighbouring chips; also the unit of the edge fade and of
     * the steps addItemsAtEnds takes.
     */
    private static final float COLOR_GAP_SIZE = 10.5f;
    /**
     * Appears only in a debug message; the scale formulas repeat 0.142 as a literal.
     */
    private static final float ALPAH_FALLOFF = 0.142f;
    /**
     * Fraction of one gap beyond the visible arc over which a chip fades out: at 0.5 gaps alpha is
     * 1 - 2*0.5 = 0.
     */
    private static final float ALPHA_START_GAP = 0.5f;
    /**
     * Data positions kept on each side of the focused chip, so the window holds at most nine
     * chips.
     */
    private static final int MIN_MAX_ADDITIONDS = 4;
    /**
     * Scale lost per degree from the focus is 0.1 * 0.142 = 0.0142, so a neighbour 10.5 degrees
     * away scales to about 0.851.
     */
    private static final float SCALE_FACTOR_CHIP = 0.1f;
    /**
     * Circle angle, in degrees, of the first chip placed by setItems.
     */
    public int startRotation = 90;
    /**
     * Degrees per step used by setItems and onRotaryScroll; addItemsAtEnds steps by COLOR_GAP_SIZE
     * instead.
     */
    public float itemSpacing = COLOR_GAP_SIZE;
    public final ConstraintLayout rotaryLayout;
    /**
     * Holds a copy of the focused chip's drawable, shown by onScrollStateChanged and hidden by
     * onRotaryScroll when state is 1.
     */
    public final ImageView fixedChip;
    public final View centerDot;
    /**
     * Chips on screen, ordered by ascending data position; each next chip has a base angle 10.5
     * lower and a circle angle 10.5 higher.
     */
    public final ArrayList<ColorChipItem> viewItems = new ArrayList<>();

    /**
     * Full list passed to setItems; a chip's position indexes into it.
     */
    public final ArrayList<app.obtalia.selection.ColorChipItem> itemData = new ArrayList<>();
    /**
     * Data index of the focused chip, or -1 when no items are set.
     */
    public int lastPosition = -1;
    public int centerOffset;
    /**
     * Reused for every layout change; it is cloned from rotaryLayout each time so it reflects the
     * current children.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();
    public final DisplayMetrics displayMetrics;

    /**
     * Inflates the layout into this view and finds the child views; displayMetrics must be set
     * before computeCenterOffset reads it.
     */
    public ColorChip(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        inflate(context, LayoutIds.color_chip_layout, this);
        centerDot = findViewById(ResourceIds.ColorChipCenter);
        rotaryLayout = findViewById(ResourceIds.ColorChipRootConstraint);
        fixedChip = findViewById(ResourceIds.colorChipFixed);

        displayMetrics = getResources().getDisplayMetrics();
        computeCenterOffset();
    }

    /**
     * Builds a chip for itemData[index], pins it at circle angle angle around centerDot and puts
     * it in viewItems at itemPos, or at the end when itemPos is past it. base is the container
     * rotation at which this chip is focused; rotatedDegree counter-rotates its image.
     */
    public void addItem(int itemPos, int drawableId, int index, float base, float alpha, float angle, float rotatedDegree)
    {
        // Keeps two decimals, e.g. 100.127 becomes 100.13, like the other angles here.
        angle = Math.round(angle * 100.0f) / 100.0f;
        String rgb = itemData.get(index).getColorCode();
        // A non-null colour code tints the drawable and adds a border; otherwise the drawable is
        // shown as is.
        ColorChipItem colorChipItem = rgb != null ? new ColorChipItem(getContext(), drawableId, itemPos, rgb, base) : new ColorChipItem(getContext(), drawableId, itemPos, base);
        colorChipItem.setPosition(index);
        ColorChipItem.setAngle(colorChipItem, angle);
        Logger.debugLazy(TAG, () -> "# target angle [" + itemPos + "] : " + ColorChipItem.getAngle(colorChipItem) + " / " + alpha);
        float rotation = rotaryLayout.getRotation();
        // Scale falls linearly with the gap between base angle and rotation: a delta of 21 gives 1
        // - 0.1*21*0.142 = 0.7018.
        float delta = Math.abs(colorChipItem.getBaseAngle() - rotation);
        Logger.debugLazy(TAG, () -> "# angle delta : " + colorChipItem.getBaseAngle() + " / " + delta + " : " + Math.round(ALPAH_FALLOFF * delta * 100.0f) / 100.0f);
        float scale = 1.0f - (SCALE_FACTOR_CHIP * delta * 0.142f);
        colorChipItem.setScaleX(scale);
        colorChipItem.setScaleY(scale);
        colorChipItem.setChipRotation(rotatedDegree);
        colorChipItem.setAlpha(alpha);
        // The view must be a child before cloning so the cloned set has an entry for its id;
        // clone, constrain, apply keeps existing chips' constraints and adds the new circle one.
        rotaryLayout.addView(ColorChipItem.getChipView(colorChipItem));
        constraintSet.clone(rotaryLayout);
        constraintSet.constrainCircle(ColorChipItem.getChipView(colorChipItem).getId(), centerDot.getId(), centerOffset, ColorChipItem.getAngle(colorChipItem));
        constraintSet.applyTo(rotaryLayout);
        if (itemPos >= viewItems.size())
        {
            viewItems.add(colorChipItem);
        }
        else
        {
            viewItems.add(itemPos, colorChipItem);
        }
    }

    /**
     * Formats a debug line only; the centre field prints NaN when item is null.
     */
    public static String describeRotation(ColorChipItem item, float minAngle, float maxAngle, float current, float change, float delta, float previous)
    {
        return "# Rotary Angle : Center: [" + (null == item ? Float.NaN : item.getBaseAngle()) + " / " + minAngle + "] | "
                + "RawAngle: [" + maxAngle + " / " + current + "] | "
                + "Move: [" + change + " / " + delta + " / " + previous + "]";
    }

    /**
     * Extends the window to four positions either side of the focused chip, clamped to the list
     * bounds. Only one end grows per call, the head first; each new chip starts transparent, one
     * gap past the current end in both base and circle angle. Returns at once if no chip has
     * position lastPosition.
     */
    public final void addItemsAtEnds()
    {
        int index;
        int item;
        ColorChipItem recycleItem = findItem(lastPosition);
        if (recycleItem == null)
        {
            return;
        }
        // E.g. focus 2 in a list of 20 gives min 0 and max 6.
        int min = Math.max(recycleItem.getPosition() - MIN_MAX_ADDITIONDS , 0);
        index = min;
        int max = Math.min(recycleItem.getPosition() + MIN_MAX_ADDITIONDS, itemData.size() - 1);
        Logger.debugLazy(TAG, () -> "# addViewItemBothEnd : [Current: " + recycleItem.getPosition() + "] Index : [" + index + "] / [" + max + "] / Pos: " + lastPosition);
        ColorChipItem first = viewItems.get(0);
        ColorChipItem last = viewItems.get(viewItems.size() - 1);
        if (index < first.getPosition() && index != recycleItem.getPosition())
        {
            while (index < first.getPosition())
            {
                int index1 = first.getPosition();
                final int key = index1;
                final int i_index = index;
                final int i_max = max;
                // Data index one before the current head; the loop ends because the head moves
                // down one position per pass.
                item = itemData.get(index1 - 1).getDrawableId();
                float base = first.getBaseAngle();
                float angle = ColorChipItem.getAngle(first);
                // Negating the container rotation turns the new chip's image the same way as the
                // chips already counter-rotated.
                float rotation = -rotaryLayout.getRotation();
                Logger.debugLazy(TAG, () -> "# Add Head  : [" + key + "] / Index : [" + i_index + "] / [" + i_max + "]");
                // The new head is 10.5 higher in base angle and 10.5 lower in circle angle than
                // the old one.
                addItem(0, item,index1 - 1, base + COLOR_GAP_SIZE, 0f, angle - COLOR_GAP_SIZE, rotation);
                first = viewItems.get(0);
            }
        } // add item to front
        else if (max > last.getPosition() && max != recycleItem.getPosition())
        {
            while (max > last.getPosition())
            {
                int position = last.getPosition();
                final int i_pos = position;
                final int iIndex = index;
                final int i_max = max;
                // Data index one after the current tail; the tail moves up one position per pass
                // until it reaches max.
                item = itemData.get(position + 1).getDrawableId();
                float base = last.getBaseAngle();
                float angle = ColorChipItem.getAngle(last);
                float rotation = -rotaryLayout.getRotation();
                Logger.debugLazy(TAG, () -> describeAddTail(i_pos, iIndex, i_max, angle));
                // The new tail is 10.5 lower in base angle and 10.5 higher in circle angle.
                addItem(viewItems.size(),item,position + 1, base - COLOR_GAP_SIZE,0f,angle + COLOR_GAP_SIZE,rotation);
                last = viewItems.get(viewItems.size() - 1);
            }
        } // add item to end
    }

    /**
     * Linear search of viewItems for the first chip with data position pos; logs an error and
     * returns null when none matches.
     */
    public ColorChipItem findItem(int pos)
    {
        int i = 0;
        ColorChipItem item = null;
        while (true)
        {
            if (i >= viewItems.size())
            {
                item = null;
                break;
            }
            item = viewItems.get(i);
            if(item.getPosition() == pos)
            {
                break;
            }
            i++;
        }
        if(item == null)
        {
            Logger.error(TAG, "item is null for pos " + pos + "!! mItem.size():" + viewItems.size());
        }
        return item;
    } // Find pos object in viewItems

    /**
     * Radius is half the display width minus dot size and outer margin, e.g. 450px, 12px and 20px
     * give 225 - 12 - 20 = 193. It uses the display width, not this view's width.
     */
    public final void computeCenterOffset()
    {
        centerOffset = (displayMetrics.widthPixels / 2) - getResources().getDimensionPixelSize(DimenResIds.colorchip_dot_size) - getResources().getDimensionPixelSize(DimenResIds.colorchip_outside_margin);
    }

    /**
     * Formats a debug line for addItemsAtEnds.
     */
    public String describeAddTail(int pos, int index, int max, float previous)
    {
        return "# Add Tail" + "  : [" + pos + "] / Index : [" + index + "] / [" + max + "] + / ViewItemSize: " + viewItems.size() + " / Rotation : " + (Math.round(startRotation + viewItems.size() * previous * 100.0f) / 100.0f);
    }

    /**
     * With state 0 and reachPageEnd, shows a copy of the focused chip in fixedChip; does nothing
     * if no chip has lastPosition.
     */
    public void onScrollStateChanged(int state, boolean reachPageEnd)
    {
        ColorChipItem item = findItem(lastPosition);
        if(item == null)
            return;
        Logger.debugLazy(TAG, () -> "state:" + state + " mLastPosition:" + lastPosition + " reachPageEnd:" + reachPageEnd);
        if(state == 0 && reachPageEnd)
        {
            ImageView imageView = ColorChipItem.getChipView(item);
            Drawable cur = imageView.getDrawable();
            // A new drawable from the constant state gives fixedChip its own drawable object
            // instead of the chip's.
            Drawable.ConstantState constant = cur.getConstantState();
            Drawable conDraf = constant.newDrawable();
            fixedChip.setImageDrawable(conDraf);
            fixedChip.setVisibility(VISIBLE);
            Logger.info(TAG, "show colorChipFixed!! position:" + lastPosition);
        }
    }

    /**
     * Removes each chip whose base angle is more than 42 degrees, four gaps, from the focused
     * chip's; with focus base -42 a chip at 10.5 (52.5 away) goes. Returns the data position of
     * the last chip removed, or -1 if none was removed or no chip is focused.
     */
    public final int removeFarItems()
    {
        ColorChipItem item = findItem(lastPosition);
        int chip = -1;
        if(item == null)
        {
            return chip;
        }
        float angle = item.getBaseAngle();
        // Removing through the iterator keeps the loop valid while viewItems shrinks.
        Iterator<ColorChipItem> iterator =viewItems.iterator();
        while (iterator.hasNext())
        {
            ColorChipItem colorChipItem = iterator.next();
            int index = colorChipItem.getPosition();
            // Either branch yields the absolute base-angle difference.
            float alpha = index <= lastPosition ? Math.abs(angle - colorChipItem.getBaseAngle()) : Math.abs(colorChipItem.getBaseAngle() - angle);
            if (alpha > 42.0f)
            {
                Logger.debugLazy(TAG, () -> "# item removed : " + colorChipItem.getPosition());
                iterator.remove();
                chip = index;
                rotaryLayout.removeView(ColorChipItem.getChipView(colorChipItem));
                // Recloned after each removal so the applied set drops the removed view.
                constraintSet.clone(rotaryLayout);
                constraintSet.applyTo(rotaryLayout);
            }
        }
        return chip;
    }

    /**
     * Rotates the strip by delta steps and refreshes the chips near the focus. Without
     * reachPageEnd the container turns itemSpacing*delta degrees against delta; with it, rotation
     * snaps to the base angle of the chip at position. Chips within four positions of the old
     * lastPosition are then rescaled, counter-rotated and faded; if position differs, it becomes
     * the focus and the window is trimmed and refilled. Returns early if no chip has lastPosition.
     */
    public void onRotaryScroll(int position, float delta, float gain, int state, boolean reachPageEnd)
    {
        float roundedDelta = Math.round(delta * 100.0f) / 100.0f;
        Logger.debugLazy(TAG, () ->"# Rotary pos:" + position + " / " + state + " / " + lastPosition);
        ColorChipItem colorChipItem = findItem(lastPosition);
        if(colorChipItem == null)
            return;
        if(state == 1)
        {
            if (fixedChip.getVisibility() == View.VISIBLE)
            {
                fixedChip.setVisibility(INVISIBLE);
                Logger.debug(TAG, "hide colorChipFixed");
            }
        }
        float base = colorChipItem.getBaseAngle();
        float rotated = rotaryLayout.getRotation();

        // E.g. delta 0.5 with spacing 10.5 turns by 5.25 degrees.
        float last = Math.round((itemSpacing * roundedDelta) * 100.0f) / 100.0f;
        // Both branches set last to current rotation minus the target base, so value equals that
        // base: rotated -40 with base -42 gives last 2 and value -42; they differ only in the log
        // text.
        if (reachPageEnd)
        {
            float value;
            if (delta < 0.0f)
            {
                last = Math.round((rotated - findItem(position).getBaseAngle()) * 100.0f) / 100.0f;
                value = Math.round((rotaryLayout.getRotation() - last) * 100.0f) / 100.0f;
                float upDelta = last;
                float upValue = value;
                Logger.debugLazy(TAG, () -> "Up: " + upDelta + " / " + upValue);
            }
            else
            {
                last = Math.round((rotated - findItem(position).getBaseAngle()) * 100.0f) / 100.0f;
                value = Math.round((rotaryLayout.getRotation() - last) * 100.0f) / 100.0f;
                float downDelta = last;
                float downValue = value;
                Logger.debugLazy(TAG, () -> "Down: " + downDelta + " / " + downValue);
            }
            rotaryLayout.setRotation(value);
        }
        else
        {
            // Turning against delta: delta 1 from -42 gives -52.5.
            float rotation = Math.round((rotaryLayout.getRotation() - last) * 100.0f) / 100.0f;
            rotaryLayout.setRotation(rotation);
        }
        /* Rotation Complete */
        float rotatedDegree = rotaryLayout.getRotation();
        // The visible arc spans three gaps, 31.5 degrees, either side of the new rotation, rounded
        // to whole degrees.
        float maxAngle = Math.round(rotatedDegree + 31.5f);
        float minAngle = Math.round(rotatedDegree - 31.5f);
        ColorChipItem newCurItem = findItem(position);
        float appliedDelta = last;
        Logger.debugLazy(TAG, () -> describeRotation(newCurItem, base, delta, roundedDelta, appliedDelta, rotated, rotatedDegree));
        Logger.debugLazy(TAG, () -> "# color Index [before] : " + (lastPosition - MIN_MAX_ADDITIONDS) + " / " + (lastPosition + MIN_MAX_ADDITIONDS));
        // The window is still centred on the old lastPosition; it changes only after this loop.
        int min = Math.max(lastPosition - MIN_MAX_ADDITIONDS, 0);
        int max = Math.min(lastPosition + MIN_MAX_ADDITIONDS, itemData.size() - 1);
        int firstIndex = min;
        Logger.debugLazy(TAG, () -> "# color Index [after] : " + firstIndex + " / " + max);
        while (min <= max)
        {
            ColorChipItem chipItem = findItem(min);
            float before = chipItem.getScaleX();
            float delta1 = Math.abs(chipItem.getBaseAngle() - rotatedDegree);
            delta1 = 1f - (SCALE_FACTOR_CHIP * delta1 * 0.142f);
            chipItem.setScaleX(delta1);
            chipItem.setScaleY(delta1);
            // Adding last keeps each chip's own rotation at minus the container rotation, since
            // the container turned by -last.
            chipItem.setChipRotation(chipItem.getChipRotation() + last);
            float finalMinAngle = minAngle;
            final int i_min = min;
            Logger.debugLazy("ColorChip", () -> "#SetAlpha" + " : [" + i_min + "] | Base: [" + chipItem.getBaseAngle() + "] | Delta: [" + (chipItem.getBaseAngle() - base) + "] | Angle: [" + ColorChipItem.getAngle(chipItem) + "] " + "| Visible" + ": [" + finalMinAngle + " / " + finalMinAngle + "]");
            // Past maxAngle alpha falls with distance in gaps: 2.1 degrees is 0.2 gaps, so alpha 1
            // - 0.4 = 0.6; 5.25 degrees or more gives 0.
            if (chipItem.getBaseAngle() > maxAngle) // max
            {
                float top = Math.abs(((chipItem.getBaseAngle() - maxAngle)/ COLOR_GAP_SIZE));
                float max_alpha = top <= ALPHA_START_GAP ? 1.0f - (2.0f * top) : 0f;
                Logger.debugLazy(TAG, () -> "# Min alpha : " + max_alpha);
                chipItem.setAlpha(max_alpha);
            }
            else if (chipItem.getBaseAngle() < minAngle) // min
            {
                Math.abs(chipItem.getBaseAngle() - rotatedDegree);
                Math.abs(chipItem.getBaseAngle() - base);
                // Same fade measured below minAngle.
                float min_alpha = Math.abs(((minAngle - chipItem.getBaseAngle())/ COLOR_GAP_SIZE));
                min_alpha = min_alpha <= ALPHA_START_GAP ? 1.0f - (2.0f * min_alpha) : 0f;
                float finalMin_alpha = min_alpha;
                Logger.debugLazy(TAG, () -> "# Max alpha : " + finalMin_alpha);
                chipItem.setAlpha(min_alpha);
            }
            else
            {
                // Chips inside the arc are fully opaque.
                chipItem.setAlpha(1.0f);
            }
            int i_min1 = min;
            Logger.debugLazy("ColorChip", () -> "# " + i_min1 + " [Before]:" + before + " [After]:" + chipItem.getScaleX() + " / " + chipItem.getAlpha());
            min++;
        }
        // Both calls measure from lastPosition, so it is updated first.
        if (lastPosition != position) /* new item selected */
        {
            lastPosition = position;
            removeFarItems();
            addItemsAtEnds();
        }
    }

    /**
     * Replaces the data and builds chips for positions within four of focusCnt, turning the
     * container back by the chips before the focus so the focused one lands at startRotation.
     * Angles are derived from viewItems.size() and the rotation is relative to the current one, so
     * the strip is expected empty, as after unsetItems. An out-of-range focusCnt only logs an
     * error.
     */
    public void setItems(ArrayList<app.obtalia.selection.ColorChipItem> items, int focusCnt)
    {
        if(focusCnt >= 0 && focusCnt < items.size())
        {
            itemData.clear();
            itemData.addAll(items);
            lastPosition = focusCnt;
            int min = Math.max(focusCnt - MIN_MAX_ADDITIONDS, 0);
            int max = Math.min(lastPosition + MIN_MAX_ADDITIONDS, itemData.size() - 1);
            // Count of chips before the focus: focusCnt 6 gives min 2 and center 4, rotating by
            // -42; focusCnt 1 gives min 0 and center 1.
            int center = Math.abs(lastPosition - min);
            int firstIndex = min;
            Logger.debugLazy(TAG, () -> "[" + "SET ITEM] center : " + center + " min :" + firstIndex + " / Max: " + max + " / focus : " + focusCnt);
            rotaryLayout.setRotation(rotaryLayout.getRotation() - Math.round((itemSpacing * center) * 100.0f) / 100.0f);
            while (min <= max)
            {
                float alpha;
                // The outermost slots start transparent; when min is clamped to 0 the lower slot
                // does not exist.
                if(min == lastPosition - MIN_MAX_ADDITIONDS )
                {
                    alpha = 0.0f;
                }
                else
                {
                    alpha = min == lastPosition + MIN_MAX_ADDITIONDS ? 0f : 1.0f;
                }
                // The k-th chip gets base -10.5k, the rotation at which it is focused: chip 4 has
                // base -42, matching the rotation set above for center 4.
                float a = Math.round(((-itemSpacing * viewItems.size()) * 100.0f)) / 100.0f;
                float a1 = startRotation + (viewItems.size() * itemSpacing);
                float a2 = -rotaryLayout.getRotation();
                addItem(viewItems.size(), itemData.get(min).getDrawableId(),min, a,alpha, a1, a2);
                min++;
            }
            return;
        }
        Logger.error(TAG, "invalid focusCnt");
    }

    /**
     * Removes every chip view and resets rotation, data and focus to their state before setItems.
     */
    public void unsetItems()
    {
        Logger.info(TAG, "unsetItem");
        int i = 0;
        while (i < viewItems.size())
        {
            ColorChipItem colorChipItem = viewItems.get(i);
            rotaryLayout.removeView(ColorChipItem.getChipView(colorChipItem));
            i += 1;
        }
        viewItems.clear();
        // Cloned after the removals so the applied set holds no constraints for removed chips.
        constraintSet.clone(rotaryLayout);
        rotaryLayout.setRotation(0f);
        constraintSet.applyTo(rotaryLayout);
        itemData.clear();
        lastPosition = -1;
    }

    /**
     * Reports the inner container's rotation, not this view's own.
     */
    @Override
    public float getRotation()
    {
        return rotaryLayout.getRotation();
    }

    /**
     * Pairs a chip view with its data position, base angle and circle angle; the alpha and scale
     * setters update both the field and the view, while chip rotation lives only on the view.
     */
    public final class ColorChipItem
    {
        public float angle;
        public float scaleX = 1.0f;
        public float scaleY = 1.0f;
        public float alpha = 1.0f;
        public int position;
        public float baseAngle;
        public final ImageView chipView;

        /**
         * Shows the drawable resource unchanged at full opacity and unit scale, with a fresh view
         * id for the constraint set, capped at the chip width and height dimensions.
         */
        public ColorChipItem(Context context, int drawableId, int position, float base)
        {
            baseAngle = base;
            chipView = new ImageView(context);
            chipView.setImageDrawable(AppCompatResources.getDrawable(context, drawableId));
            chipView.setAdjustViewBounds(true);
            chipView.setId(View.generateViewId());
            chipView.setScaleX(scaleX);
            chipView.setScaleY(scaleY);
            chipView.setAlpha(alpha);
            int mThumbWidth = (int) ColorChip.this.getResources().getDimension(DimenResIds.colorchip_width);
            int mThumbHeight = (int) ColorChip.this.getResources().getDimension(DimenResIds.colorchip_height);
            chipView.setMaxWidth(mThumbWidth);
            chipView.setMaxHeight(mThumbHeight);
        }

        /**
         * Draws the source bitmap through an SRC_IN filter, which paints the parsed colour
         * wherever the source has alpha, then draws the border bitmap over it at the origin;
         * position is set afterwards by addItem.
         */
        public ColorChipItem(Context context, int drawableId, int pos, String rgb, float base)
        {
            baseAngle = base;
            chipView = new ImageView(context);
            Bitmap original = BitmapFactory.decodeResource(context.getResources(), drawableId);
            // Blank bitmap matching the source's size and config to draw the tinted chip into.
            Bitmap maskingBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
            Canvas canvas = new Canvas(maskingBitmap);
            Bitmap srcBitmap = original;
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(ColorParser.parseColor(rgb), PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(srcBitmap, new Matrix(), paint);
            Bitmap borderSrc = BitmapFactory.decodeResource(context.getResources(), DrawableIds.customize_common_select_color_line);
            canvas.drawBitmap(borderSrc, 0.0F, 0.0F, null);
            chipView.setImageBitmap(maskingBitmap);
            chipView.setAdjustViewBounds(true);
            chipView.setId(View.generateViewId());
            chipView.setScaleX(scaleX);
            chipView.setScaleY(scaleY);
            chipView.setAlpha(alpha);
            int mThumbWidth = (int) ColorChip.this.getResources().getDimension(DimenResIds.colorchip_width);
            int mThumbHeight = (int) ColorChip.this.getResources().getDimension(DimenResIds.colorchip_height);
            chipView.setMaxWidth(mThumbWidth);
            chipView.setMaxHeight(mThumbHeight);
        }

        public static ImageView getChipView(ColorChipItem item)
        {
            return item.chipView;
        }

        public float getAlpha()
        {
            return alpha;
        }

        public static float getAngle(ColorChipItem item)
        {
            return item.angle;
        }

        /**
         * Returns the value just stored.
         */
        public static float setAngle(ColorChipItem item, float angle)
        {
            item.angle = angle;
            return angle;
        }

        public int getPosition()
        {
            return position;
        }

        public float getBaseAngle()
        {
            return baseAngle;
        }

        public float getChipRotation()
        {
            return chipView.getRotation();
        }

        /**
         * Returns the stored field, which setScaleX keeps in step with the view.
         */
        public float getScaleX()
        {
            return scaleX;
        }

        public void setAlpha(float alpha)
        {
            this.alpha = alpha;
            chipView.setAlpha(alpha);
        }

        public void setPosition(int position)
        {
            this.position = position;
        }

        public void setChipRotation(float chipRotation)
        {
            chipView.setRotation(chipRotation);
        }

        public void setScaleX(float scaleX)
        {
            this.scaleX = scaleX;
            chipView.setScaleX(scaleX);
        }

        public void setScaleY(float scaleY)
        {
            this.scaleY = scaleY;
            chipView.setScaleY(scaleY);
        }
    }
}
