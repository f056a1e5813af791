/*
 * Adjusts complication choices by device state. resolveName replaces listed complication names
 * with "none", and listNames reports two slot ids only when the phone is detached. Both mode flags
 * are read once in the constructor, so a later change of state needs a new instance.
 */
package app.watchface.boldindex;

import android.content.Context;

import app.log.Logger;
import app.resources.strings.PairAndDetachMode;
import app.resultxml.SkuNameLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BoldIndexPairAndDetachSelectionFilter implements SkuNameLookup {
    public final static String[] detachedCircleCandidates = new String[] {
            "circle_messages",
            "circle_call_history"
    };
    public final static String[] detachedCandidates = new String[] {
            "line_sleep",
            "line_chance_of_rain",
            "line_feel_like_temp",
            "line_finedust",
            "line_sunrise",
            "line_ultra_finedust",
            "line_weather",
            "circle_bixby",
            "circle_media_controller",
            "circle_food",
            "circle_sleep",
            "circle_together",
            "circle_women_health",
            "circle_chance_of_rain",
            "circle_feel_like_temp",
            "circle_finedust",
            "circle_sunrise",
            "circle_ultra_finedust",
            "circle_uv_index",
            "circle_weather",
            "circle_wind"
    };
    public final static String[] complicationSlots = new String[] {
            "complication-line",
            "complication-bottom",
    };
    public final boolean isDetachMode;
    public final boolean isAlwaysOnMode;

    public BoldIndexPairAndDetachSelectionFilter(Context context) {
        this.isDetachMode = PairAndDetachMode.isPhoneDetached(context);
        this.isAlwaysOnMode = PairAndDetachMode.isLteModel2();
    }

    @Override
    public String resolveName(String sku, String name) {
        // A null name is returned unchanged. Matching is by substring, so "circle_weather_2" also
        // becomes "none".
        if (name != null) {
            // The messages and call-history circles are removed only when isAlwaysOnMode is false;
            // the longer list is removed whatever either flag holds.
            if (!this.isAlwaysOnMode)
                if (containsAny(detachedCircleCandidates, name)) {
                    Logger.info("BoldIndexPairAndDetachSelectionFilter", "detached mode, disabled candidate:" + name);
                    return "none";
                }
            if (containsAny(detachedCandidates, name)) {
                Logger.info("BoldIndexPairAndDetachSelectionFilter", "detached mode, disabled candidate:" + name);
                return "none";
            }
        }
        return name;
    }

    @Override
    public List<String> listNames() {
        // When not detached, the result is an empty, mutable list. When detached, it is a
        // fixed-size view of complicationSlots, so callers cannot add to it.
        List<String> names = new ArrayList<>();
        if (this.isDetachMode)
            names = Arrays.asList(complicationSlots);
        return names;
    }

    /**
     * Returns true if value contains any entry of names as a substring; a null array or null value
     * gives false.
     */
    public final boolean containsAny(String[] names, String value) {
        if (names == null || value == null)
            return false;
        for (String each : names) {
            if (value.contains(each))
                return true;
        }
        return false;
    }
}
