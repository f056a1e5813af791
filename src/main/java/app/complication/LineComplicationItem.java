/*
 * Runs one line complication slot. createWidgets picks a delegate item from the complication key,
 * dispatches its creation, and then adds a touch-feedback widget to the delegate's root widget
 * unless the key resolved to the plain base item. Taps pass a tap filter, start the feedback and
 * then reach the delegate. LineType holds the styling values each delegate is built with.
 */
package app.complication;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import app.complication.line.CalendarLineComplication;
import app.complication.line.FeelsLikeTempLineComplication;
import app.complication.line.FineDustLineComplication;
import app.complication.line.HeartRateLineComplication;
import app.complication.line.LineComplicationAlarm;
import app.complication.line.LineComplicationBattery;
import app.complication.line.LineComplicationBloodOxygen;
import app.complication.line.LineComplicationChanceOfRain;
import app.complication.line.LineComplicationSunriseSunset;
import app.complication.line.LineComplicationTimer;
import app.complication.line.LineComplicationUltraFineDust;
import app.complication.line.LineWeatherComplication;
import app.complication.line.ReminderComplication;
import app.complication.line.SleepComplication;
import app.complication.line.StepCountComplication;
import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.log.Logger;
import app.display.DisplayMode;
import app.touch.feedback.RoundRectTouchFeedback;

import com.samsung.android.watch.watchface.widget.FaceWidget;

/**
 * Line complication slot. Creates a {@link #delegate} item for the configured
 * complication key and forwards taps to it.
 *
 * @see LineComplicationBaseItem
 */

public class LineComplicationItem extends ComplicationBaseItem {
    private static final Size SIZE = new Size(180, 32);

    /**
     * Selects the delegate class in createDelegate. A null key makes the string switch throw
     * NullPointerException, and any key not listed there gets the base item, which draws nothing.
     */
    public final String complicationKey;
    public Rect bounds;
    public LineType lineType;
    public boolean touchFeedbackEnabled = true;
    /**
     * Null until createTouchFeedback runs; createWidgets creates it only when
     * touchFeedbackEnabled, and onTap uses it under the same flag.
     */
    public RoundRectTouchFeedback touchFeedback;

    /**
     * Null before createDelegate and again after onDestroyWidgets; onTap and createTouchFeedback
     * dereference it, so createWidgets must have run first.
     */
    public LineComplicationBaseItem delegate = null;
    public FaceWidget faceWidget;

    public LineComplicationItem(
            InstanceContext face,
            DisplayMode renderMode,
            String complicationKey,
            Rect bounds,
            LineType aDefault,
            int iconColor) {

        super(face, "LineComplicationItem", renderMode);

        this.complicationKey = complicationKey;
        this.bounds = bounds;
        this.lineType = aDefault;
        // The colour is written onto the enum constant, a single shared instance, so every slot
        // built with the same LineType sees the last colour set: two slots on LINE_TYPE_TINTABLE
        // given red, then blue, both read blue.
        this.lineType.iconColor = iconColor;

    }

    /**
     * The delegate must already exist, because the feedback widget goes onto its root widget. The
     * area starts 25 pixels in and is 130 wide at the slot's full height, so a 32-pixel-high slot
     * gets 25 to 155 across and 0 to 32 down.
     */
    public final void createTouchFeedback() {
        faceWidget = new FaceWidget();
        faceWidget.setGeometry(25, 0, 130, bounds.height());
        delegate.getRootWidget().add(faceWidget);
        touchFeedback = new RoundRectTouchFeedback(faceWidget, 10);
    }

    public ComplicationBaseItem getDelegate() {
        return this.delegate;
    }

    /**
     * A tap the filter rejects returns before any feedback or delegate call; otherwise feedback
     * starts first and the delegate handles the tap second.
     */
    public void onTap() {
        if (this.tapFilter != null
                && this.tapFilter.filter(2, 0, 0, System.currentTimeMillis())) {
            Logger.info("LineComplicationItem", "tap filtered!!");
            return;
        }
        // start touch feedback
        if (touchFeedbackEnabled) {
            touchFeedback.startAnimation();
        }
        Logger.info("LineComplicationItem", "complication tapped : " + this.complicationKey);
        delegate.onTap();
    }


    /**
     * Resets touchFeedbackEnabled so that an earlier none or unknown key cannot leave feedback off
     * for a supported key. "line_date" and "line_calendar" share the calendar item.
     */
    public final void createDelegate() {
        touchFeedbackEnabled = true;
        switch (complicationKey) {
            case "none":
                delegate = new LineComplicationBaseItem(face, renderMode);

                touchFeedbackEnabled = false;
                break;
            case "line_battery":
                delegate = new LineComplicationBattery(face, renderMode, bounds, lineType);
                break;
            case "line_date":
            case "line_calendar":
                delegate = new CalendarLineComplication(face, renderMode, bounds, lineType);
                break;
            case "line_reminder":
                delegate = new ReminderComplication(face, renderMode, bounds, lineType);
                break;
            case "line_hr":
                delegate = new HeartRateLineComplication(face, renderMode, bounds, lineType);
                break;
            case "line_blood_oxygen":
                delegate = new LineComplicationBloodOxygen(face, renderMode, bounds, lineType);
                break;
            case "line_sleep":
                delegate = new SleepComplication(face, renderMode, bounds, lineType);
                break;
            case "line_steps":
                delegate = new StepCountComplication(face, renderMode, bounds, lineType);
                break;
            case "line_chance_of_rain":
                delegate = new LineComplicationChanceOfRain(face, renderMode, bounds, lineType);
                break;
            case "line_sunrise":
                delegate = new LineComplicationSunriseSunset(face, renderMode, bounds, lineType);
                break;
            case "line_feel_like_temp":
                delegate = new FeelsLikeTempLineComplication(face, renderMode, bounds, lineType);
                break;
            case "line_finedust":
                delegate = new FineDustLineComplication(face, renderMode, bounds, lineType);
                break;
            case "line_ultra_finedust":
                delegate = new LineComplicationUltraFineDust(face, renderMode, bounds, lineType);
                break;
            case "line_weather":
                delegate = new LineWeatherComplication(face, renderMode, bounds, lineType);
                break;
            case "line_alarm":
                delegate = new LineComplicationAlarm(face, renderMode, bounds, lineType);
                break;
            case "line_timer":
                delegate = new LineComplicationTimer(face, renderMode, bounds, lineType);
                break;
            default:
                delegate = new LineComplicationBaseItem(face, renderMode);

                touchFeedbackEnabled = false;
                break;
        }

        delegate.setTapArea(bounds, false);
    }

    /**
     * The delegate must be created and dispatched before createTouchFeedback adds a widget to its
     * root widget.
     */
    @Override
    public void createWidgets() {
        Logger.debug("LineComplicationItem", "onCreate : " + this.complicationKey);
        createDelegate();

        delegate.dispatchCreate();

        if (touchFeedbackEnabled) {
            Logger.debug("LineComplicationItem", "set touch feedback");
            createTouchFeedback();
        }
    }

    /**
     * Clearing the delegate makes a repeated call skip this block, and the next createWidgets
     * builds a fresh delegate.
     */
    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        if (this.delegate != null) {
            delegate.dispatchDestroy();
            delegate = null;
        }
    }

    // Line complication style
    public enum LineType {
        LINE_TYPE_TINTABLE(true),
        LINE_TYPE_UNIQUE_COLOR(false),
        ;
        public int iconW;  // icon width;
        public int iconH;  // icon height;
        public String fontFamily;
        public int fontSize; //text font size;
        public int baseLine; // text baseline
        public int stringFontSize;
        public int stringBaseLine;
        public boolean tintable = false;
        /**
         * Starts false for both constants. When true, LineComplicationBaseItem.createIcon layers
         * the fallback icon and shouldHideIcon returns true for string icons.
         */
        public boolean shadow = false;
        public int iconColor = Color.WHITE;

        /**
         * Every constant gets a 32 by 32 icon, the sec-medium font at size 24 on baseline 24, and
         * size 21 for string text, also on baseline 24.
         */
        LineType(boolean tintable) {
            this.tintable = tintable;
            iconW = 32;
            iconH = 32;
            fontFamily = "sec-medium";
            fontSize = 24;
            baseLine = 24;
            stringFontSize = 21;
            stringBaseLine = 24;
        }

        public int getBaseLine() {
            return this.baseLine;
        }

        public String getFontFamily() {
            return this.fontFamily;
        }

        public int getFontSize() {
            return this.fontSize;
        }

        public int getIconColor() {
            return this.iconColor;
        }

        public int getIconHeight() {
            return this.iconH;
        }

        public int getIconWidth() {
            return this.iconW;
        }

        public int getStringBaseLine() {
            return this.stringBaseLine;
        }

        public int getStringFontSize() {
            return this.stringFontSize;
        }

        public boolean isShadow() {
            return this.shadow;
        }

        public boolean isTintable() {
            return this.tintable;
        }

        /**
         * Changes the font for every slot that uses this constant.
         */
        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }
    }
}
