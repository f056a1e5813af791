/*
 * Hosts one gauge picked by itemType and lays a touch feedback ring over its arc. Creation builds
 * the gauge and dispatches its create, then attaches the feedback to the gauge's root widget, so
 * the gauge must exist first. Destruction dispatches the gauge's destroy and drops it. Taps pass a
 * repeat filter, play the feedback and are then forwarded to the gauge's onTap.
 */
package app.gauge.complication;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.watchface.boldindex.BoldIndexColorStorage;
import app.watchface.boldindex.BoldIndexTouchFeedback;

public class GaugeComplicationItem extends ComplicationBaseItem {

    public final String itemType;

    public GaugeComplicationBase gauge = null;
    public BoldIndexTouchFeedback touchFeedback;

    public BoldIndexColorStorage settings;

    public boolean feedbackEnabled = true;
    public FaceWidget feedbackWidget;

    public GaugeComplicationItem(InstanceContext face, DisplayMode renderMode, String itemType, BoldIndexColorStorage settings) {
        super(face, "GaugeComplicationItem", renderMode);
        this.itemType = itemType;
        this.settings = settings;
    }

    public static Path createTouchPath() {
        Path path = new Path();
        // The outer arc has radius 126 on the 252 box and runs from -238 to 0 degrees. The line
        // steps in to radius 92 at (218, 126), and the inner arc on the 34 to 218 box runs back
        // 238 degrees, closing a ring as thick as the graph's width of 34.
        path.addArc(0, 0, 252, 252, -238, 238);
        path.lineTo(218, 126);
        path.arcTo(34, 34, 218, 218, 0, -238, false);
        path.close();
        Matrix matrix = new Matrix();
        // Rotating 29 degrees about the centre moves the span from -238..0 to 151..389, which
        // matches the graph's start and sweep.
        matrix.setRotate(29, 126 , 126);
        path.transform(matrix);
        return path;
    }

    public void setupTouchFeedback() {
        feedbackWidget = new FaceWidget();
        // Uses the same geometry as the graph widget, so the path coordinates line up with the
        // arc.
        feedbackWidget.setGeometry(54, 54, 252, 252);
        gauge.getRootWidget().add(feedbackWidget);

        touchFeedback = new BoldIndexTouchFeedback(feedbackWidget, createTouchPath());
        touchFeedback.setColor(Color.WHITE);

        // The gauge's tap area is the whole 252 by 252 box, not only the ring.
        getGauge().setTapArea(feedbackWidget.getGeometry(), false);
    }

    public ComplicationBaseItem getGauge() {
        return gauge;
    }

    /**
     * Repeat taps are dropped by tapFilter before any feedback or forwarding happens.
     */
    public void onTap() {

        // prevent the multiple-tap.
        if (tapFilter != null && tapFilter.filter(2,0,0, System.currentTimeMillis())) {
            Logger.info("GaugeComplicationItem" , "tap filtered!!");
            return;
        }
        if (feedbackEnabled) {
            touchFeedback.startFeedback();
        }
        Logger.info("GaugeComplicationItem", "complication tapped : "+  itemType);
        gauge.onTap();
    }

    public void createGauge() {
        // Reset here, so feedback is on for every gauge type.
        feedbackEnabled = true;
        switch (itemType) {
            case "gauge_battery":
                gauge = new GaugeComplicationBattery(face, renderMode, settings);
                break;
            case "gauge_steps":
                gauge = new GaugeStepsComplication(face, renderMode, settings);
                break;
            case "gauge_calories":
                gauge = new GaugeComplicationCalories(face, renderMode, settings);
                break;
            // Unknown types fall back to the plain base gauge, whose hooks leave the values
            // unchanged.
            default:
                gauge = new GaugeComplicationBase(face, renderMode, settings);
                break;
        }
    }

    @Override
    public void createWidgets() {
        Logger.debug("GaugeComplicationItem" , "onCreate : " + itemType);
        createGauge();
        gauge.dispatchCreate();

        if (feedbackEnabled) {
            Logger.debug("GaugeComplicationItem" , "set touch feedback");
            setupTouchFeedback();
        }
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        if (gauge != null) {
            gauge.dispatchDestroy();
        }
        // Dropped so that a later createWidgets builds a fresh gauge.
        gauge = null;
    }
}
