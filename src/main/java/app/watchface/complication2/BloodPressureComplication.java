/*
 * Shows a fixed health icon as a complication coloured from its own colour resource. setupWidgets
 * loads the bitmap, and updateColors maps the resource colour through the complication style
 * before tinting. createWidgets makes the whole bounds the tap area and sets the catalog type and
 * spoken description. No tap receiver is set here.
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

public class BloodPressureComplication extends IconComplicationBase {
    public BloodPressureComplication(InstanceContext context, DisplayMode renderMode, Rect bounds,
            Size size, ComplicationStyle colorProvider) {
        super(context, renderMode, bounds, size, colorProvider);
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        // The loaded bitmap is kept only as iconBitmap and is not changed by colour updates;
        // tinting acts on the widget.
        iconBitmap = imageLoader.load("Complications icon/Health icon/blood_pressure.png");
        iconWidget.setImage(iconBitmap);
    }

    @Override
    public void reloadComplication() {
        // Only logs, so a reload leaves the icon and its colour unchanged.
        Logger.info("ComplicationBloodPressure", "reloadComplication");
    }

    @Override
    public void updateColors() {
        Logger.info("ComplicationBloodPressure", "updateColors");
        super.updateColors();
        // The resource colour always passes through toComplicationColor, so the current style
        // decides the final tint.
        iconColor = provider.toComplicationColor(face.getColor(
                ColorRes.complication_icon_bp_color));
        iconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        Logger.info("ComplicationBloodPressure", "onCreate: " + renderMode);
        super.createWidgets();
        setTapArea(bounds, false);
        setComplication(ComplicationCatalog.ComplicationType.BLOOD_PRESSURE);
        setScreenReaderDescription(
                face.getString(StringResources.compl_name_blood_pressure));
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info("ComplicationBloodPressure", "onDestroy: " + renderMode);
        super.onDestroyWidgets();
    }
}
