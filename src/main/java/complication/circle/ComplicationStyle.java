/*
 * Abstract base for circle complication styles, supplying colors, layout flags and chronograph
 * hand images. Subclasses must provide the texts, the color mapping in toComplicationColor,
 * adjustValues and isUniformColor, and may override the default hooks. CircleComplicationItem
 * observes primaryColorData only when hasGlow is true, which it is not by default.
 */
package complication.circle;

import android.content.Context;

import com.samsung.android.watch.watchface.boldindex.R;

import complications.chronograph.ChronographComplication;
import app.resource.LiveValue;

import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.util.HashMap;

public abstract class ComplicationStyle {
    public Context context;
    /**
     * Each style owns its own pair of mutable live values; nothing in this base sets them.
     */
    public LiveValue.MutableValue<Integer> primaryColorData = new LiveValue.MutableValue<>();
    public LiveValue.MutableValue<Integer> secondaryColorData = new LiveValue.MutableValue<>();

    public ComplicationStyle(Context context) {
        this.context = context;
    }

    public LiveValue.MutableValue<Integer> getPrimaryColorData() {
        return primaryColorData;
    }

    public LiveValue.MutableValue<Integer> getSecondaryColorData() {
        return secondaryColorData;
    }

    public abstract String getTitle();
    public abstract String getSubtitle();
    public abstract String getLabel();

    public int getNoneValue() { return -1; }

    /**
     * Opaque white here and opaque black below, as ARGB ints.
     */
    public int getDefaultColor() { return 0xFFFFFFFF; }

    public int getBackgroundColor() { return 0xFF000000; }

    /**
     * Resource colors need a non-null context; the three dark getters below all read the same
     * resource.
     */
    public int getBgLineColor() { return context.getColor(R.color.complication_bg_line_color); }

    public int getDarkColor() { return context.getColor(R.color.complication_dark_color); }

    public int getDarkFillColor() { return context.getColor(R.color.complication_dark_color); }

    public int getDarkLineColor() { return context.getColor(R.color.complication_dark_color); }
    public int getSubTextColor() { return context.getColor(R.color.complication_sub_text_color); }

    public abstract int toComplicationColor(int primaryColor);

    /**
     * By default the requested color wins for the primary, while the fallback always yields the
     * shell color.
     */
    public int selectPrimaryColor(int requested, int primaryShellColor) { return requested; }

    public int selectFallbackColor(int requested, int primaryShellColor) { return primaryShellColor; }

    public abstract int[] adjustValues(int[] baseColor);

    public int[] getHandColors(int primaryColor) {
        // Both branches return two equal entries: uniform styles repeat the raw primary and others
        // repeat its mapped color, so primary 0xFF00FF00 in a uniform style gives {0xFF00FF00,
        // 0xFF00FF00}.
        return isUniformColor() ?
            new int[]{ primaryColor, primaryColor } :
            new int[] {
                    toComplicationColor(primaryColor),
                    toComplicationColor(primaryColor)
            };
    }

    public int adjustColor(int baseColor) { return baseColor; }

    public boolean isAnimated() { return false; }

    public int getOffset() { return 0; }

    public boolean showsTicks() { return true; }
    public int getPadding() { return 0; }

    public boolean isCurved() { return false; }

    public boolean isInverted() { return false; }

    public boolean showsHands() { return true; }
    /**
     * Shared static maps from chronograph unit to asset path; they are declared before the static
     * block so they exist when it fills them.
     */
    public static HashMap<ChronographComplication.ChronographUnit, String> DARK_HAND_IMAGES = new HashMap<>();
    public static HashMap<ChronographComplication.ChronographUnit, String> LIGHT_HAND_IMAGES = new HashMap<>();

    public abstract boolean isUniformColor();

    public CurvedGraphWidget.GraphType getGraphType() {
        return CurvedGraphWidget.GraphType.NORMAL_FILL;
    }

    /**
     * False here, so by default CircleComplicationItem neither tints touch feedback nor observes
     * the primary color.
     */
    public boolean hasGlow() {
        return false;
    }

    public boolean hasOverlay() { return false; }
    public boolean hasTint() { return false; }

    public String getHandImage(ChronographComplication.ChronographUnit unit) {
        // The base always uses the dark set; a unit missing from the map gives null.
        return DARK_HAND_IMAGES.get(unit);
    }

    static {
        // Fills each map with three units, second, minute and hour, pointing to small dark or
        // light dial assets.
        DARK_HAND_IMAGES.put(ChronographComplication.ChronographUnit.CHRONOGRAPH_SEC, "Complications/chronograph_dial_sec_small_dark.png");
        DARK_HAND_IMAGES.put(ChronographComplication.ChronographUnit.CHRONOGRAPH_MIN, "Complications/chronograph_dial_min_small_dark.png");
        DARK_HAND_IMAGES.put(ChronographComplication.ChronographUnit.CHRONOGRAPH_HOUR, "Complications/chronograph_dial_hr_small_dark.png");
        LIGHT_HAND_IMAGES.put(ChronographComplication.ChronographUnit.CHRONOGRAPH_SEC, "Complications/chronograph_dial_sec_small_light.png");
        LIGHT_HAND_IMAGES.put(ChronographComplication.ChronographUnit.CHRONOGRAPH_MIN, "Complications/chronograph_dial_min_small_light.png");
        LIGHT_HAND_IMAGES.put(ChronographComplication.ChronographUnit.CHRONOGRAPH_HOUR, "Complications/chronograph_dial_hr_small_light.png");
    }
}
