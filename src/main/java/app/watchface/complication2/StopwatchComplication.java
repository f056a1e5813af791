/*
 * Shows a fixed stopwatch icon in a circle complication, tinted with the stopwatch colour resource
 * through the style, with a tap area over the whole item tied to the STOPWATCH catalog type and a
 * fixed screen reader name.
 */
package app.watchface.complication2;

import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.log.Logger;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.display.DisplayMode;

public class StopwatchComplication extends IconComplicationBase {
    private static final String TAG = "ComplicationStopwatch";

    public StopwatchComplication(InstanceContext instanceContext, DisplayMode displayMode, Rect rect, Size size, ComplicationStyle complicationProvider) {
        super(instanceContext, displayMode, rect, size, complicationProvider);
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        // Loaded once, after super.setupWidgets creates iconWidget; reloadComplication only logs,
        // so refreshes change colours but never this image.
        iconBitmap = imageLoader.load("Complications icon/Time_Date icon/stopwatch.png");
        iconWidget.setImage(iconBitmap);
    }

    @Override
    public void reloadComplication() {
        Logger.info(TAG, "reloadComplication");
    }

    @Override
    public void updateColors() {
        Logger.info(TAG, "updateColors");
        super.updateColors();
        // The resource colour is converted by the style's toComplicationColor before use; the base
        // call has already set the background glow colour if the style has glow.
        iconColor = provider.toComplicationColor(face.getColor(ColorRes.complication_icon_stopwatch_color));
        iconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        Logger.info(TAG, "onCreate: " + renderMode);
        super.createWidgets();

        // Runs after super.createWidgets has built the widgets and done the first refresh, so the
        // tap area and type are set on an item that is already drawn.
        setTapArea(bounds, false);
        setComplication(ComplicationCatalog.ComplicationType.STOPWATCH);
        setScreenReaderDescription(face.getString(StringResources.compl_name_stopwatch));
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info(TAG, "onDestroy: " + renderMode);
        super.onDestroyWidgets();
    }
}
