/*
 * Shows a fixed recent-apps icon in a circle complication, tinted from white through the style,
 * with a tap area over the whole item that is tied to the RECENT_ACTIVITY catalog type.
 */
package app.watchface.complication2;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.log.Logger;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.display.DisplayMode;

public class RecentPageComplication extends IconComplicationBase {
    private static final String TAG = "ComplicationRecentPage";

    public RecentPageComplication(InstanceContext instanceContext, DisplayMode displayMode, Rect rect, Size size, ComplicationStyle complicationProvider) {
        super(instanceContext, displayMode, rect, size, complicationProvider);
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        // Loaded once, after super.setupWidgets creates iconWidget; reloadComplication only logs,
        // so the image never changes afterwards.
        iconBitmap = imageLoader.load("Complications icon/Device icon/recent_page.png");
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
        // White is the base colour here rather than a colour resource; the base call has already
        // applied the glow colour to the background if the style has glow.
        iconColor = provider.toComplicationColor(Color.WHITE);
        iconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        Logger.info(TAG, "onCreate: " + renderMode);

        super.createWidgets();

        // Runs after super.createWidgets has built the widgets and done the first refresh; the
        // screen reader name is a fixed string resource.
        setTapArea(bounds, false);
        setComplication(ComplicationCatalog.ComplicationType.RECENT_ACTIVITY);
        setScreenReaderDescription(face.getString(StringResources.compl_name_recent_apps));
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info(TAG, "onDestroy: " + renderMode);
        super.onDestroyWidgets();
    }
}
