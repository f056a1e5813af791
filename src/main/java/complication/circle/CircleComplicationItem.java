/*
 * Hosts one circular watch face complication slot and picks its content from a name string.
 * createWidgets makes sure a public complication exists, then createComplication maps the name to
 * a concrete complication, stores typed references for the ones onTap must call, and sets
 * touchEnabled. Unless the chosen content is a CirclePublicComplicationItem, the item dispatches
 * creation. When touch is enabled it also adds a touch feedback widget and, for glowing styles,
 * observes the style's primary color. onTap runs the tap filter, animates the feedback, then
 * routes the tap by name. onDestroyWidgets tears all of this down and drops the style.
 */
package complication.circle;

import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;
import c.b0.e.s0.h.a;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import app.watchface.ComplicationSizes;
import app.watchface.complication.BatteryBottomComplication;
import app.watchface.complication.CompassComplication;
import app.watchface.complication.DailyActivityComplication;
import app.watchface.complication.MoonPhaseComplication;
import app.watchface.complication.SleepComplication;
import app.watchface.complication.TimeComplication;
import app.watchface.complication.WindComplication;
import app.watchface.complication.WorldClockComplication;
import complications.chronograph.ChronographComplication;
import complication.date.ComplicationDate;
import complication.date.ComplicationDayCounter;
import app.watchface.complication.gauge.ComplicationOxygen;
import app.watchface.complication.gauge.StressComplication;
import app.watchface.complication.gauge.UvComplication;
import app.complication.icontext.AlarmComplication;
import app.complication.icontext.AltimeterComplication;
import app.complication.icontext.BarometerComplication;
import app.watchface.complication3.CallLogComplication;
import app.watchface.complication3.FeelsLikeTempComplication;
import app.watchface.complication3.FoodComplication;
import app.watchface.complication3.HeartRateComplication;
import app.watchface.complication3.MessageComplication;
import app.watchface.complication3.ReminderComplication;
import app.watchface.complication3.StepCountComplication;
import app.watchface.complication3.WaterComplication;
import app.watchface.complication3.WeatherComplication;
import app.watchface.complication4.BatteryComplication;
import app.watchface.complication4.ChanceOfRainComplication;
import app.watchface.complication4.FineDustComplication;
import app.watchface.complication4.StepTargetComplication;
import app.watchface.complication4.UltraFineDustComplication;
import app.watchface.complication2.BixbyComplication;
import app.watchface.complication2.BloodPressureComplication;
import app.watchface.complication2.BreathComplication;
import app.watchface.complication2.EcgComplication;
import app.watchface.complication2.ExerciseComplication;
import app.watchface.complication2.MediaControllerComplication;
import app.watchface.complication2.RecentPageComplication;
import app.watchface.complication2.StopwatchComplication;
import app.watchface.complication2.WomensHealthComplication;
import app.complication.timetext.SunriseSunsetComplication;
import app.complication.timetext.TimerComplication;
import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog.ComplicationType;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.touch.feedback.CircleTouchFeedback;

public class CircleComplicationItem extends ComplicationBaseItem
        implements Observer<Integer> {
    /**
     * Aliases of the shared sizes; createComplication compares size against SIZE_SMALL by
     * reference.
     */
    public static Size SIZE_SMALL = ComplicationSizes.SIZE_SMALL;
    public static Size SIZE_MEDIUM = ComplicationSizes.SIZE_MEDIUM;
    public static Size SIZE_LARGE = ComplicationSizes.SIZE_LARGE;

    /**
     * Set by createComplication and cleared by onDestroyWidgets; most methods here dereference it,
     * so they depend on createWidgets having run first.
     */
    public ComplicationBaseItem currentComplication = null;
    public ComplicationStyle style;

    public final String complicationName;
    public final Size size;
    public final Rect bounds;
    public final int slot;
    /**
     * Recomputed by createComplication; when false no touch feedback widget is built, so
     * touchFeedback stays null and each use of it checks this flag first.
     */
    public boolean touchEnabled = true;

    // Touch feedback related
    public FaceWidget faceWidget;
    public CircleTouchFeedback touchFeedback;

    /**
     * Typed handles, each set only by the createComplication case for its own name, so onTap
     * reaches them only for the names that created them.
     */
    public ChronographComplication clockComplication;
    public MediaControllerComplication mediaControllerComplication;
    public TimerComplication timerComplication;
    public WorldClockComplication worldClockComplication;

    public ComplicationIntentManager intentManager;
    /**
     * Fallback content for none and unknown names; it is created in the constructor, supplied
     * through setPublicContents, or created lazily in createWidgets.
     */
    public CirclePublicComplication publicComplication;

    public CircleComplicationItem(InstanceContext context, DisplayMode mode, int slot,
                                  String complicationName, Size size, Rect bounds,
                                  ComplicationStyle style) {
        super(context, "CircleComplicationItem", mode);
        this.style = style;
        this.complicationName = complicationName;
        this.size = size;
        this.bounds = bounds;
        this.slot = slot;
        intentManager = new ComplicationIntentManager(context);

        // Outside normal and headless modes the public complication is created up front
        if (mode != DisplayMode.NORMAL && mode != DisplayMode.ANDROIDX_HEADLESS) {
            Logger.info("CircleComplicationItem", "need to create public complication");
            publicComplication =
                    new CirclePublicComplication(context, mode, slot, bounds, size, style);
        }
    }

    @Override
    public void onAmbientChanged(boolean ambient) {
        super.onAmbientChanged(ambient);
        // Leaving ambient mode stops any running feedback animation; touchFeedback exists only if
        // touchEnabled was true when createWidgets ran.
        if (! ambient && touchEnabled) {
            touchFeedback.stopAnimation();
        }
    }

    public final void setupTouchFeedback() {
        faceWidget = new FaceWidget();
        // The feedback widget spans the slot's full width and height starting at the origin; it
        // takes its size from bounds, not its position.
        faceWidget.setGeometry(0, 0, bounds.width(), bounds.height());
        currentComplication.getRootWidget().add(faceWidget);

        touchFeedback = new CircleTouchFeedback(faceWidget);
        // For every name except circle_daily, the tap area is set to the root widget's full
        // geometry; circle_daily is left untouched here.
        if (!"circle_daily".equals(complicationName)) {
            currentComplication.setTapArea(
                    currentComplication.getRootWidget().getGeometry(), false);
        }
    }

    public ComplicationBaseItem getCurrentComplication() {
        return currentComplication;
    }

    /**
     * Forwards to the public complication's d method, so publicComplication must be non-null when
     * this is called.
     */
    public void updatePublicContent(a data, boolean inActive) {
        publicComplication.d(data,inActive);
    }

    @Override
    public void onChanged(Integer brightness) {
        Logger.info("CircleComplicationItem", "color changed");
        if (style.hasGlow()) {
            int basic = style.toComplicationColor(0xFFFFFFFF);
            if (touchEnabled) {
                touchFeedback.setColor(basic);
            }
        }
    }

    public void onTap() {
        // Event code 2 is the one code that TapFilterChain's DoubleTapFilter lets through; a true
        // result drops the tap before any feedback or launch.
        if (tapFilter != null &&
                tapFilter.filter(2, 0, 0, System.currentTimeMillis())) {
            Logger.info("CircleComplicationItem", "tap filtered!!");
            return;
        }

        if (touchEnabled) {
            touchFeedback.startAnimation();
        }

        Logger.info("CircleComplicationItem", "complication tapped : "+ complicationName);
        // Names whose complications carry their own tap action go to the typed handles, none names
        // refresh the public content, and anything else, for example circle_weather, goes to
        // ComplicationIntentManager.
        switch (complicationName) {
            case "circle_worldclock":
                worldClockComplication.launchWorldClock();
                break;
            case "circle_timer":
                timerComplication.launchTimerApp();
                break;
            // circle_hour, circle_min and circle_sec have touch disabled, so they show no feedback
            // animation but still forward the tap to the chronograph.
            case "circle_hour":
            case "circle_min":
            case "circle_sec":
                clockComplication.onTapped();
                break;
            case "circle_media_controller":
                mediaControllerComplication.onTap();
                break;
            case "none":
            case "circle_none":
                publicComplication.refreshItem();
                break;
            default:
                intentManager.launchIntentFor(complicationName);
                break;
        }
    }

    public void createComplication() {
        // Reset first so each call starts with touch enabled; the cases for the chronograph, time,
        // moon phase, altimeter, barometer and public content turn it off.
        touchEnabled = true;
        switch (complicationName) {
            case "circle_hour":
            case "circle_sec":
                touchEnabled = false;
                clockComplication = new ChronographComplication(
                        face, renderMode, bounds, size, style, complicationName);
                currentComplication = clockComplication;
                break;
            case "circle_alarm":
                AlarmComplication alarmComplication = new AlarmComplication(face, renderMode, bounds, size, style);
                currentComplication = alarmComplication;
                // Only the alarm case also registers a ComplicationType with the base item.
                setComplication(ComplicationType.ALARM);
                break;
            case "circle_d_day":
                currentComplication = new ComplicationDayCounter(face, renderMode, bounds, size, style);
                break;
            case "circle_date":
            case "circle_calendar":
                currentComplication = new ComplicationDate(face, renderMode, bounds, size, style);
                break;
            case "circle_min":
                touchEnabled = false;
                clockComplication = new ChronographComplication(
                        face, renderMode, bounds, size, style, complicationName);
                currentComplication = clockComplication;
                break;
            case "circle_hr":
                currentComplication = new HeartRateComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_battery":
                currentComplication = new BatteryComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_battery_bottom":
                // Unlike the other cases, this constructor takes no bounds or size.
                currentComplication = new BatteryBottomComplication(
                        face, renderMode, style);
                break;
            case "circle_compass":
                currentComplication = new CompassComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_messages":
                currentComplication = new MessageComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_media_controller":
                mediaControllerComplication = new MediaControllerComplication(
                        face, renderMode, bounds, size, style);
                currentComplication = mediaControllerComplication;
                break;
            case "circle_bixby":
                BixbyComplication bixbyComplication = new BixbyComplication(
                        face, renderMode, bounds, size, style, intentManager);
                currentComplication = bixbyComplication;
                break;
            case "circle_reminder":
                currentComplication = new ReminderComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_call_history":
                currentComplication = new CallLogComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_breathe":
                currentComplication = new BreathComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_blood_oxygen":
                currentComplication = new ComplicationOxygen(face, renderMode, bounds, size, style);
                break;
            case "circle_steps":
                // Compared by reference: the Size object held in SIZE_SMALL gets the step count
                // view, and every other size gets the step target view.
                if (size == SIZE_SMALL) {
                    currentComplication = new StepCountComplication(face, renderMode, bounds, size, style);
                } else {
                    currentComplication = new StepTargetComplication(face, renderMode, bounds, size, style);
                }
                break;
            case "circle_stress":
                currentComplication = new StressComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_sleep":
                currentComplication = new SleepComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_water":
                currentComplication = new WaterComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_women_health":
                currentComplication = new WomensHealthComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_blood_pressure":
                currentComplication = new BloodPressureComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_time":
                touchEnabled = false;
                currentComplication = new TimeComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_moonphase":
                touchEnabled = false;
                // Moon phase is built without a style.
                currentComplication = new MoonPhaseComplication(face, renderMode, bounds, size);
                break;
            case "circle_altimeter":
                touchEnabled = false;
                currentComplication = new AltimeterComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_barometer":
                touchEnabled = false;
                currentComplication = new BarometerComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_timer":
                timerComplication = new TimerComplication(face, renderMode, bounds, size, style);
                currentComplication = timerComplication;
                break;
            case "circle_stopwatch":
                currentComplication = new StopwatchComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_worldclock":
                worldClockComplication = new WorldClockComplication(face, renderMode, bounds, size, style);
                currentComplication = worldClockComplication;
                break;
            case "circle_ecg":
                currentComplication = new EcgComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_recent_apps":
            case "circle_recentApp":
                currentComplication = new RecentPageComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_chance_of_rain":
                currentComplication = new ChanceOfRainComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_uv_index":
                currentComplication = new UvComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_wind":
                currentComplication = new WindComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_weather":
                currentComplication = new WeatherComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_sunrise":
                currentComplication = new SunriseSunsetComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_feel_like_temp":
                currentComplication = new FeelsLikeTempComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_finedust":
                currentComplication = new FineDustComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_ultra_finedust":
                currentComplication = new UltraFineDustComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_food":
                currentComplication = new FoodComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_daily":
                currentComplication = new DailyActivityComplication(face, renderMode, bounds, size, style);
                break;
            case "circle_walking":
            case "circle_running":
            case "circle_bike":
            case "circle_body_composition":
            case "circle_circuit_training":
            case "circle_cycling":
            case "circle_elliptical":
            case "circle_exerciselist":
            case "circle_exercise_running":
            case "circle_hiking":
            case "circle_other_workout":
            case "circle_running_coach":
            case "circle_swimming":
            case "circle_swimming_outside":
            case "circle_together":
            case "circle_treadmill":
            case "circle_weight_machine":
            case "circle_workout":
                // All these exercise names share one complication type, which is given the name
                // itself.
                currentComplication = new ExerciseComplication(face, renderMode, bounds, size, style, complicationName);
                break;

            case "circle_none":
            case "none":
                touchEnabled = false;
                // Needs publicComplication to be non-null, which createWidgets ensures before
                // calling here; the view is created once and reused on later calls.
                if (publicComplication.getComplicationView() == null) {
                    Logger.info("CircleComplicationItem", "public complication item is null :: create ");
                    publicComplication.createComplicationItem();
                }
                currentComplication = publicComplication.getComplicationView();
                break;
            default:
                // Unknown names fall back to the public complication exactly as none does, with
                // touch disabled.
                touchEnabled = false;
                if (publicComplication.getComplicationView() == null) {
                    Logger.info("CircleComplicationItem", "public complication item is null :: create ");
                    publicComplication.createComplicationItem();
                }
                currentComplication = publicComplication.getComplicationView();
                break;
        }
    }

    public void setPublicContents(CirclePublicComplication publicComplication) {
        Logger.info("CircleComplicationItem", "setPublicContents");
        // Replaces any public complication the constructor made; when called before createWidgets,
        // it stops createWidgets from building its own.
        this.publicComplication = publicComplication;
    }

    @Override
    public void createWidgets() {
        Logger.info("CircleComplicationItem", "onCreate : " + complicationName);
        // Covers NORMAL and ANDROIDX_HEADLESS modes, where the constructor made none, and items
        // whose public complication was cleared by onDestroyWidgets.
        if (publicComplication == null) {
            Logger.info("CircleComplicationItem",
                    "public complication is null :: create ");
            publicComplication = new CirclePublicComplication(
                    face, renderMode, slot, bounds, size, style);
        }
        createComplication();

        // Public content skips dispatchCreate and touch setup.
        if (currentComplication instanceof CirclePublicComplicationItem) {
            Logger.info("CircleComplicationItem", "public item has been set");
            return;
        }

        // Runs only for named complications, after their typed handles are set.
        currentComplication.dispatchCreate();

        if (touchEnabled) {
            Logger.info("CircleComplicationItem", "set touch feedback");
            setupTouchFeedback();
            // The observer is added only under this pair of conditions, and onDestroyWidgets
            // checks the same pair before removing it; the tint is also applied once now.
            if (style.hasGlow()) {
                style.getPrimaryColorData().addObserver(this);
                int basic = style.toComplicationColor(0xFFFFFFFF);
                touchFeedback.setColor(basic);
            }
        }
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info("CircleComplicationItem", "onDestroy");
        // Base teardown runs first, then the current complication's, then the public one's.
        super.onDestroyWidgets();

        if (currentComplication != null) {
            currentComplication.dispatchDestroy();
            currentComplication = null;
        }

        if (publicComplication != null) {
            // The public complication is destroyed only if its view was created, but the reference
            // is dropped in both cases.
            if (publicComplication.getComplicationView() != null) {
                publicComplication.destroy();
            }
            publicComplication = null;
        }

        if (style != null) {
            // touchEnabled still holds the value from the last createComplication, so this removal
            // matches the earlier addObserver call.
            if (touchEnabled && style.hasGlow()) {
                style.getPrimaryColorData().removeObserver(this);
            }
            // style is cleared only after the observer removal that needs it.
            style = null;
        }
    }


}
