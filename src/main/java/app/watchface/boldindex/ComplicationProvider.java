/*
 * Builds the complication setup for the bold-index face. It converts fixed slot rectangles from
 * dial pixels to fractions, lazily builds a static list of three default data sources, and hands
 * the assembled complication entries to q together with the caller's callback. createProviderData
 * calls createNoneIntent, which forces initDefaults, so the defaults exist before their extras are
 * used.
 */
package app.watchface.boldindex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import c.b0.e.o;
import c.b0.e.q;
import c.b0.e.w0.a;
import c.b0.e.s0.e_2;
import c.b0.e.s0.g_2;
import c.b0.e.s0.h.c_2;

import com.samsung.android.watch.watchface.boldindex.R;

import app.resource.ComplicationDataSource;
import app.resources.strings.ComplicationIntents;
import app.resources.strings.ComplicationProviderInfo;
import app.resources.strings.ComplicationTypes;
import app.resources.strings.ProviderRegistry;
import app.complication.LineComplicationProvider;
import app.gauge.complication.GaugeTapFilter;
import complication.circle.ComplicationSlotsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ComplicationProvider {
    /**
     * Each edge is a pixel coordinate divided by the dial size, giving a fraction of the dial. The
     * (float) cast makes the division non-integer, e.g. 100/400 gives 0.25 instead of 0. The
     * bottom edge is first raised by 96 pixels.
     */
    public static final RectF bounds = new RectF(
            (float) BoldIndexWatchface.gaugeComplicationBounds.left / BoldIndexWatchface.dialWidth,
            (float) BoldIndexWatchface.gaugeComplicationBounds.top / BoldIndexWatchface.dialHeight,
            (float) BoldIndexWatchface.gaugeComplicationBounds.right / BoldIndexWatchface.dialWidth,
            (float) (BoldIndexWatchface.gaugeComplicationBounds.bottom - 96) / BoldIndexWatchface.dialHeight);

    /**
     * Shrinks the bottom complication rectangle by 10 pixels on every side, so a span of 100..300
     * becomes 110..290, 20 pixels narrower.
     */
    public static final Rect insetRect = new Rect(BoldIndexWatchface.bottomComplicationBounds.left + 10,
            BoldIndexWatchface.bottomComplicationBounds.top + 10,
            BoldIndexWatchface.bottomComplicationBounds.right - 10,
            BoldIndexWatchface.bottomComplicationBounds.bottom - 10);

    /**
     * The inset rectangle normalized the same way as bounds; createProviderData passes it to the
     * preview slots.
     */
    public static final RectF insetBounds = new RectF(
            (float) insetRect.left / BoldIndexWatchface.dialWidth,
            (float) insetRect.top / BoldIndexWatchface.dialHeight,
            (float) insetRect.right / BoldIndexWatchface.dialWidth,
            (float) insetRect.bottom / BoldIndexWatchface.dialHeight);

    /**
     * The line complication rectangle normalized with no inset; createProviderData passes it to
     * the line complications.
     */
    public static final RectF outerBounds = new RectF(
            (float) BoldIndexWatchface.lineComplicationBounds.left / BoldIndexWatchface.dialWidth,
            (float) BoldIndexWatchface.lineComplicationBounds.top / BoldIndexWatchface.dialHeight,
            (float) BoldIndexWatchface.lineComplicationBounds.right / BoldIndexWatchface.dialWidth,
            (float) BoldIndexWatchface.lineComplicationBounds.bottom / BoldIndexWatchface.dialHeight);
    /**
     * Shared by all instances and filled once by initDefaults; null means it has not been built
     * yet.
     */
    public static ComplicationProviderInfo[] defaults = null;
    public Context context;

    public ComplicationProvider(Context ctx) {
        context = ctx;
    }

    public static Intent createNoneIntent(Context context) {
        // Must run first because putPrivateProviders reads defaults; the intent also carries the
        // string and icon shown for the empty choice.
        initDefaults(context);

        Intent intent = new Intent();
        ComplicationIntents.putPrivateProviders(context, intent, defaults);
        ComplicationIntents.setEmptyProviderString(intent, R.string.compl_name_none, context.getPackageName());
        ComplicationIntents.setEmptyProviderIcon(intent, Icon.createWithResource(context, R.drawable.ic_none));

        return intent;
    }

    /**
     * Synchronized on the class, so concurrent first calls build the array only once. Later calls
     * return at once and ignore their Context, so the first caller's Context is the one used for
     * the icons.
     */
    public synchronized static void initDefaults(Context context) {
        if (defaults != null) {
            return;
        }

        // The array is filled locally and published only at the end, so a non-null defaults always
        // holds all three entries: steps, active calories and battery, in that order.
        ComplicationProviderInfo[] infos = new ComplicationProviderInfo[3];

        infos[0] = new ComplicationProviderInfo("gauge_steps",
                ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.STEPS),
                ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.STEPS),
                R.string.compl_name_steps,
                R.string.app_name_samsung_health,
                Icon.createWithResource(context, R.drawable.edit_list_ic_steps),
                Icon.createWithResource(context, R.mipmap.samsung_health_launcher_icon),
                null,
                context.getPackageName());
        // Calories and battery resolve their package and class through ProviderRegistry, while
        // steps above uses ComplicationTypes.
        infos[1] = new ComplicationProviderInfo("gauge_calories",
                ProviderRegistry.getProviderPackageName(ProviderRegistry.ComplicationType.ACTIVITY_CALORIE),
                ProviderRegistry.getProviderClassName(ProviderRegistry.ComplicationType.ACTIVITY_CALORIE),
                R.string.compl_name_activity_calorie,
                R.string.app_name_samsung_health,
                Icon.createWithResource(context, R.drawable.setting_list_ic_calory),
                Icon.createWithResource(context, R.mipmap.samsung_health_launcher_icon),
                null,
                context.getPackageName());
        infos[2] = new ComplicationProviderInfo("gauge_battery",
                ProviderRegistry.getProviderPackageName(ProviderRegistry.ComplicationType.BATTERY),
                ProviderRegistry.getProviderClassName(ProviderRegistry.ComplicationType.BATTERY),
                R.string.compl_name_battery,
                R.string.app_name_battery,
                Icon.createWithResource(context, R.drawable.edit_list_ic_battery),
                Icon.createWithResource(context, R.drawable.ic_battery),
                null,
                context.getPackageName());

        defaults = infos;
    }

    /**
     * Each call builds a new intent, data source and collection; only the static defaults are
     * reused.
     */
    public q createProviderData(a callback) {

        // Create none complication
        Intent noneIntent = ComplicationProvider.createNoneIntent(context);
        // These extras carry the defaults and the empty-choice label, and are handed to the gauge
        // entry's builder below.
        Bundle noneExtras = noneIntent.getExtras();

        ComplicationDataSource dataSource = new ComplicationDataSource();

        // The gauge entry gets the value 701, the new data source, a one-element list holding
        // c_2.EMPTY, the value -1, the normalized bounds and a GaugeTapFilter.
        o.a builder = o.c(
                701,
                dataSource,
                Collections.singletonList(c_2.EMPTY),
                new g_2(-1),
                new e_2(bounds),
                new GaugeTapFilter());
        builder.c(c_2.EMPTY);
        builder.b(noneExtras);
        o provider = builder.a();

        // ArrayList keeps insertion order: line complications built from outerBounds, then preview
        // slots from insetBounds with the value 702, then the gauge entry last.
        Collection<o> providers = new ArrayList<o>();
        providers.addAll(LineComplicationProvider.buildComplications(context, outerBounds));
        providers.addAll(ComplicationSlotsManager.createPreview(context, insetBounds, 702));
        providers.add(provider);

        // The callback is passed unchanged to q along with the assembled collection.
        q dataProvider = new q(providers, callback);
        return dataProvider;
    }
}
