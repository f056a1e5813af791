/*
 * Supplies every color decision for the bold-index face from one selected palette entry plus two
 * flags. The constructor loads seventeen ColorEntry palettes from array resources and selects the
 * first one. The shared index value returned by getColorIndexState picks which entry
 * getCurrentColor resolves. Most overrides check ambient first and then the entry's tone: ambient
 * or BLACK mostly defers to ComplicationStyle, while BEIGE, KHAKI and NONE substitute the entry's
 * accent color or tone-specific resources. The flags and the index are read on every call and
 * nothing is cached, so setAmbient, setSelected or a new index take effect on the next query.
 */
package app.watchface.boldindex;

import android.content.Context;

import com.samsung.android.watch.watchface.boldindex.R;

import app.log.Logger;
import app.resource.LiveValue;
import complication.circle.ComplicationStyle;

import java.util.ArrayList;

public class BoldIndexColorStorage extends ComplicationStyle {
    /**
     * Kept so the color getters can resolve resources after construction; it is the same Context
     * that is passed to super.
     */
    public Context context2;
    // The available complication color entries
    public ArrayList<ColorEntry> colors;
    /**
     * Each override that reads ambient tests it before the tone, so in ambient mode the palette's
     * tone has no effect there.
     */
    public boolean ambient = false;
    public boolean selected = false;

    public BoldIndexColorStorage(Context context) {
        super(context);
        context2 = context;
        colors = new ArrayList<ColorEntry>();
        // Entries 1 to 12 are looked up by name, so the arrays complication_colors_1 through
        // complication_colors_12 must exist in this package; getIdentifier returns 0 for a missing
        // name and getIntArray then throws Resources.NotFoundException. The list position is the
        // entry number minus one, e.g. entry 1 sits at index 0.
        for (int i = 1; i < 13; i ++) {
            int resId = context.getResources()
                    .getIdentifier("complication_colors_" + i, "array", context.getPackageName());
            colors.add(new ColorEntry(i, "color" + i, context.getResources().getIntArray(resId),
                    ColorTone.BLACK, ColorLayout.SINGLE));
        }
        // The last five entries have fixed tones and layouts: 13 to 15 are BLACK DUO, 16 is BEIGE
        // SINGLE and 17 is KHAKI SINGLE, giving 17 entries at list indexes 0 to 16.
        colors.add(new ColorEntry(13, "color_13", context.getResources().getIntArray(R.array.complication_colors_13),
                ColorTone.BLACK, ColorLayout.DUO));
        colors.add(new ColorEntry(14, "color_14", context.getResources().getIntArray(R.array.complication_colors_14),
                ColorTone.BLACK, ColorLayout.DUO));
        colors.add(new ColorEntry(15, "color_15", context.getResources().getIntArray(R.array.complication_colors_15),
                ColorTone.BLACK, ColorLayout.DUO));
        colors.add(new ColorEntry(16, "color_16", context.getResources().getIntArray(R.array.complication_colors_16),
                ColorTone.BEIGE, ColorLayout.SINGLE));
        colors.add(new ColorEntry(17, "color_17", context.getResources().getIntArray(R.array.complication_colors_17),
                ColorTone.KHAKI, ColorLayout.SINGLE));

        // Selects index 0, the first BLACK entry, so getCurrentColor has a valid entry before any
        // editor change.
        primaryColorData.setValue(0);
    }

    @Override
    public boolean isUniformColor() {
        // True only when selected is set and either ambient is on or the tone is BLACK; e.g. a
        // selected BEIGE palette outside ambient gives false.
        boolean val = (getCurrentColor().tone == ColorTone.BLACK || ambient) && selected;
        return val;
    }


    @Override
    public boolean showsTicks() {
        // Ticks follow ComplicationStyle in ambient or for BLACK palettes; any other tone hides
        // them.
        if(ambient) {
            return super.showsTicks();
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.showsTicks();
            }

            default: {
                return false;
            }
        }
    }

    @Override
    public boolean showsHands() {

        // Same split as showsTicks: outside ambient, hands are hidden for every tone other than
        // BLACK.
        if(ambient) {
            return super.showsHands();
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.showsHands();
            }

            default: {
                return false;
            }
        }
    }

    @Override
    public int toComplicationColor(int colorIn) {
        if(ambient) {
            // In ambient, a selected complication keeps its own color and an unselected one is
            // drawn in the ambient icon color.
            return selected ? colorIn : context2.getColor(R.color.ambient_icon_color);
        }

        // Outside ambient, BLACK palettes keep the same selected/unselected split but use the
        // entry's accent color; other tones always use the accent, whatever selected is.
        switch (getCurrentColor().tone) {

            case BLACK: {
                return selected ? colorIn : getCurrentColor().accentColor;
            }

            default: {
                return getCurrentColor().accentColor;
            }
        }
    }

    @Override
    public boolean hasTint() {
        if (ambient) {
            return super.hasTint();
        }

        // Outside ambient, tones other than BLACK always report a tint.
        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.hasTint();
            }
            default: {
                return true;
            }
        }

    }

    @Override
    public int[] adjustValues(int[] gauge_values) {

        // The incoming gauge colors pass through unchanged for ambient or BLACK. BEIGE gets the
        // beige stress gauge array, and every other tone, KHAKI and NONE included, gets the khaki
        // one, regardless of what was passed in.
        if(ambient) {
            return gauge_values;
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return gauge_values;
            }
            case BEIGE: {
                return context2.getResources().getIntArray(R.array.stress_gauge_beige_colors);
            }
            default: {
                return context2.getResources().getIntArray(R.array.stress_gauge_khaki_colors);
            }
        }
    }

    @Override
    public int adjustColor(int colorIn) {
        if(ambient) {
            // super.adjustColor still runs, but its return value is not used and colorIn comes
            // back unchanged.
            super.adjustColor(colorIn);
            return colorIn;
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                super.adjustColor(colorIn);
                return colorIn;
            }
            default: {
                return getCurrentColor().accentColor;
            }
        }
    }

    @Override
    public int getDarkColor() {

        // getDarkLineColor, getDarkFillColor and getSubTextColor follow the same rule: ambient or
        // BLACK asks ComplicationStyle, and every other tone returns the palette's accent color.
        if(ambient) {
            return super.getDarkColor();
        }

        switch (getCurrentColor().tone) {

            case BLACK: {
                return super.getDarkColor();
            }

            default: {
                return getCurrentColor().accentColor;
            }
        }

    }

    @Override
    public int getDarkLineColor() {

        if(ambient) {
            return super.getDarkLineColor();
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.getDarkLineColor();
            }

            default: {
                return getCurrentColor().accentColor;
            }
        }

    }


    @Override
    public int getBgLineColor() {
        if (ambient) {
            return super.getBgLineColor();
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.getBgLineColor();
            }

            // Tones other than BLACK use a fixed dark line color resource rather than the accent.
            default:
                return context2.getColor(R.color.complication_bg_line_dark_color);
        }
    }

    @Override
    public int getDefaultColor() {
        if (ambient) {
            return super.getDefaultColor();
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.getDefaultColor();
            }
            case BEIGE: {
                return context2.getColor(R.color.sleep_bg_color_beige);
            }
            // NONE also lands here, so it shares the khaki sleep background.
            default: {
                return context2.getColor(R.color.sleep_bg_color_khaki);
            }
        }
    }

    @Override
    public int getDarkFillColor() {

        if (ambient) {
            return super.getDarkFillColor();
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.getDarkFillColor();
            }

            default: {
                return getCurrentColor().accentColor;
            }
        }
    }

    @Override
    public int getSubTextColor() {
        if (ambient) {
            return super.getSubTextColor();
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return super.getSubTextColor();
            }
            default: {
                return getCurrentColor().accentColor;
            }
        }
    }

    @Override
    public boolean isCurved() {
        return false;
    }

    @Override
    public String getLabel() {
        return "Complications BG/sleep_overlay_small.png";
    }

    public LiveValue.MutableValue<Integer> getColorIndexState() {
        return primaryColorData;
    }

    /**
     * The shared index is read on every call, so the result reflects the latest value set through
     * getColorIndexState.
     */
    public ColorEntry getCurrentColor() {
        return getColorAt(primaryColorData.getValue());
    }

    public ColorEntry getColorAt(int index) {

        // An index outside the list is logged and replaced by 0, so callers always get an entry;
        // e.g. -1 or 17 with the default list yields entry 1's colors.
        if (index < 0 || index >= colors.size()) {
            Logger.error("BoldIndexColorStorage", "wrong color index:" + index);
            index = 0;
        }

        return colors.get(index);
    }

    public int getDateColor() {

        // Ambient uses its own date color and ignores the tone; otherwise BLACK gets date_color_1
        // and every other tone gets date_color_2.
        if (ambient) {
            return context2.getColor(R.color.date_color_ambient);
        }

        switch (getCurrentColor().tone) {
            case BLACK: {
                return context2.getColor(R.color.date_color_1);
            }
            default: {
                return context2.getColor(R.color.date_color_2);
            }
        }
    }


    /**
     * Unlike the overrides, this getter and the gauge getters below ignore ambient and depend on
     * the tone alone.
     */
    public int getDialBackgroundColor() {

        switch (getCurrentColor().tone) {
            case BLACK: {
                return context2.getColor(R.color.dial_bg_color_1);
            }
            default: {
                return context2.getColor(R.color.dial_bg_color_2);
            }
        }

    }

    public int getGaugeFontColor(boolean isActive) {

        // isActive picks between the active and the normal font color; BLACK, BEIGE and every
        // other tone map to resource sets 1, 2 and 3.
        switch (getCurrentColor().tone) {

            case BLACK: {
                return context2.getColor(isActive ? R.color.gauge_active_font_color_1 : R.color.gauge_font_color_1);
            }
            case BEIGE: {
                return context2.getColor(isActive ? R.color.gauge_active_font_color_2 : R.color.gauge_font_color_2);
            }
            default: {
                return context2.getColor(isActive ? R.color.gauge_active_font_color_3 : R.color.gauge_font_color_3);
            }
        }

    }

    public int getGaugeBackgroundColor() {

        switch (getCurrentColor().tone) {
            case BLACK: {
                return context2.getColor(R.color.gauge_bg_color_1);
            }
            default: {
                return context2.getColor(R.color.gauge_bg_color_2);
            }
        }

    }

    public int getGaugeActiveDotColor() {

        switch (getCurrentColor().tone) {

            case BLACK: {
                return context2.getColor(R.color.gauge_active_dot_color_1);
            }
            case BEIGE: {
                return context2.getColor(R.color.gauge_active_dot_color_2);
            }
            default: {
                return context2.getColor(R.color.gauge_active_dot_color_3);
            }
        }

    }

    public int getGaugeDotColor() {

        switch (getCurrentColor().tone) {

            case BLACK: {
                return context2.getColor(R.color.gauge_dot_color_1);
            }
            case BEIGE: {
                return context2.getColor(R.color.gauge_dot_color_2);
            }
            default: {
                return context2.getColor(R.color.gauge_dot_color_3);
            }
        }

    }

    /**
     * BLACK gives the same color as getDialBackgroundColor, but other tones use the palette's
     * accent instead of dial_bg_color_2.
     */
    public int getBackgroundColor2() {
        switch (getCurrentColor().tone) {
            case BLACK:
                return context2.getColor(R.color.dial_bg_color_1);
            default:
                return getCurrentColor().accentColor;
        }
    }

    /**
     * Only stores the flag; the new value is seen by the next getter call.
     */
    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getTitle() {

        // Returns an asset path, not text: the ambient background image takes priority, then
        // either the BLACK or the alternate background, chosen by tone.
        if(ambient) {
            return "Bold_Index_Aod/Bg/bold_index_comp_effect_bg_aod.png";
        }

        if(getCurrentColor().tone == ColorTone.BLACK) {
            return "Bold_Index/Bg/bold_index_comp_effect_bg.png";
        } else {
            return "Bold_Index/Bg/bold_index_comp_effect_bg_1.png";
        }
    }

    @Override
    public String getSubtitle() {

        // Yields the same path as getTitle in every state.
        if(ambient) {
            return "Bold_Index_Aod/Bg/bold_index_comp_effect_bg_aod.png";
        }

        if(getCurrentColor().tone == ColorTone.BLACK) {
            return "Bold_Index/Bg/bold_index_comp_effect_bg.png";
        } else {
            return "Bold_Index/Bg/bold_index_comp_effect_bg_1.png";
        }

    }

    /**
     * Holds the three resolved colors and the tone of one palette.
     */
    public static class ColorEntry {
        public int primaryColor;
        public int secondaryColor;
        public int accentColor;
        public ColorTone tone;

        /**
         * SINGLE arrays need at least two values and all other layouts at least three, or indexing
         * throws ArrayIndexOutOfBoundsException; e.g. SINGLE {p, a} gives primary p, secondary p
         * and accent a.
         */
        public ColorEntry(int index, String name, int[] colors, ColorTone tone, ColorLayout layout) {
            // Single-color entries use the first color for both primary and secondary
            if (layout == ColorLayout.SINGLE) {
                primaryColor = colors[0];
                secondaryColor = colors[0];
                accentColor = colors[1];
            } else {
                // DUO, and also VARIOUS and NONE, read three separate slots: {p, s, a} becomes
                // primary p, secondary s and accent a.
                primaryColor = colors[0];
                secondaryColor = colors[1];
                accentColor = colors[2];
            }
            this.tone = tone;
        }
    }

    /**
     * The tone drives every switch above; NONE is never assigned by the constructor and would fall
     * into the default branches.
     */
    public enum ColorTone {
        BLACK, BEIGE, KHAKI, NONE
    }

    public enum ColorLayout {
        DUO, VARIOUS, SINGLE, NONE
    }
}
