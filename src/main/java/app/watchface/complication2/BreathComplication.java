/*
 * Shows a fixed health icon as a complication coloured from its own colour resource. setupWidgets
 * loads the bitmap, and updateColors maps that colour through the complication style before
 * tinting the widget. createWidgets makes the whole bounds the tap area, registers the BREATHE
 * catalog type and sets the spoken description. No tap receiver is set here.
 */
package app.watchface.complication2;

import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;

public class BreathComplication extends IconComplicationBase {
    public BreathComplication(InstanceContext context, DisplayMode renderMode, Rect bounds,
            Size size, ComplicationStyle colorProvider) {
        super(context, renderMode, bounds, size, colorProvider);
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        iconBitmap = imageLoader.load("Complications icon/Health icon/breath.png");
        iconWidget.setImage(iconBitmap);
    }

    @Override
    public void reloadComplication() {
        // Only logs, so a reload leaves the icon and its colour unchanged.
        Logger.info("ComplicationBreath", "reloadComplication");
    }

    @Override
    public void updateColors() {
        Logger.info("ComplicationBreath", "updateColors");
        super.updateColors();
        // The resource colour always passes through toComplicationColor, so the current style
        // decides the final tint.
        iconColor = provider.toComplicationColor(face.getColor(
                ColorRes.complication_icon_breath_color));
        iconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        Logger.info("ComplicationBreath", "onCreate: " + renderMode);
        super.createWidgets();
        setTapArea(bounds, false);
        setComplication(ComplicationCatalog.ComplicationType.BREATHE);
        // The spoken description uses the health_breathe string rather than a compl_name entry.
        setScreenReaderDescription(
                face.getString(StringResources.health_breathe));
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info("ComplicationBreath", "onDestroy: " + renderMode);
        super.onDestroyWidgets();
    }
}
