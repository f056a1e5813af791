/*
 * Shows the current altitude as a whole number with its unit in an icon-and-text complication.
 * subscribe listens for altitude readings on the sensor model and for unit changes on the
 * altimeter model, and acquires both preview models; each of those changes calls update.
 * fetchValue reads live values in normal mode outside previews and preview values otherwise, then
 * stores the rounded, converted number in the inherited textLength. updateSecondary draws
 * textLength as the top text, and setComplicationTextUnit puts the unit below it. Nothing is ever
 * replaced by a placeholder, because shouldShowPlaceholder always returns false.
 */
package app.complication.icontext;

import android.graphics.Rect;
import android.util.Size;

import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.model.AltimeterModel;
import app.model.AltitudePreviewModel;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelSensor;
import app.model.ModelType;
import app.model.SensorPreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;

public class AltimeterComplication extends IconTextComplicationBase implements ValueListener {
    public ModelSensor sensor;
    public AltimeterModel altimeterModel;
    /**
     * Holds a whole number despite its float type, because fetchValue casts to int before storing.
     */
    public float altitude;
    /**
     * Null until fetchValue first runs; it is drawn as the bottom text and decides whether the
     * feet conversion applies.
     */
    public String unit;
    public SensorPreviewModel sensorPreviewModel;
    public AltitudePreviewModel altitudePreviewModel;

    public AltimeterComplication(
            InstanceContext context, DisplayMode renderMode, Rect rect, Size size, ComplicationStyle data) {
        super(context, renderMode, rect, size, data);
    }

    @Override
    public boolean isCreated() {
        return super.isCreated();
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        badgeBitmap = bitmapLoader.load("Complications icon/Device icon/altimeter.png");
        badgeWidget.setImage(badgeBitmap);
    }

    @Override
    public void subscribe() {
        // Preview models are acquired in every render mode, because fetchValue reads them for
        // previews and for modes other than normal.
        sensor = (ModelSensor) DataManager.getInstance().getModel(ModelType.SENSOR);
        DataModel.requestChangeNotifyIfNormal(sensor, renderMode);
        sensor.addListener(DataField.SENSOR_ALTITUDE_ALTITUDE, this);
        sensorPreviewModel = (SensorPreviewModel)DataManager.getInstance().getModel(ModelType.PREVIEW_SENSOR);
        sensorPreviewModel.acquire();

        altimeterModel = (AltimeterModel) DataManager.getInstance().getModel(ModelType.ALTIMETER);
        DataModel.requestChangeNotifyIfNormal(altimeterModel, renderMode);
        altimeterModel.addListener(DataField.ALTIMETER_ALTITUDE_UNIT, this);
        altitudePreviewModel = (AltitudePreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_ALTIMETER);
        altitudePreviewModel.acquire();
    }

    @Override
    public void updateSecondary() {
        TextLayout.Builder b = new TextLayout.Builder();
        b.addFont("sec-medium", textSize);
        b.pushColor(lastTextColor);
        b.addRawText(Integer.toString(textLength));
        b.popColor();
        b.popFont();
        TextLayout layout = b.build();
        topTextWidget.setTextNodes(layout);
        // Joins the localized name, the number and the unit with no separators, for example the
        // name followed by "120" and then the unit string.
        setScreenReaderDescription(face.getString(StringResources.compl_name_altimeter) + textLength + unit);
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();
    }

    public boolean shouldShowPlaceholder() {
        // Always false, so updateVisibility always takes its second branch and the icon widget
        // stays hidden.
        return false;
    }

    @Override
    public void updateVisibility() {
        if (shouldShowPlaceholder()) {
            topTextWidget.setVisible(false);
            bottomTextWidget.setVisible(false);
            badgeWidget.setVisible(false);
            iconWidget.setVisible(true);
        } else {
            topTextWidget.setVisible(true);
            bottomTextWidget.setVisible(true);
            badgeWidget.setVisible(true);
            iconWidget.setVisible(false);
        }
    }

    @Override
    public void setComplicationTextUnit() {
        TextLayout.Builder b = new TextLayout.Builder();
        b.addFont("sec-medium", bottomTextSize);
        b.pushColor(lastBackgroundColor);
        b.addRawText(unit);
        b.popColor();
        b.popFont();
        TextLayout layout = b.build();
        bottomTextWidget.setTextNodes(layout);
    }

    @Override
    public void updateColor() {
        super.updateColor();
        lastTextColor = data.getDarkLineColor();
        lastBackgroundColor = data.getSubTextColor();
        topTextColor = data.toComplicationColor(face.getColor(ColorRes.complication_icon_altibarometer_color));
        badgeWidget.setColor(topTextColor);
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue value) {
        DataField type = msg.getType();
        // Only the altitude reading and the altitude unit trigger update; other fields are
        // ignored.
        if (msg.getType() == DataField.SENSOR_ALTITUDE_ALTITUDE || type == DataField.ALTIMETER_ALTITUDE_UNIT) {
            update();
        }

    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.ALTIMETER);
    }

    @Override
    public void fetchValue() {
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // Math.round rounds to the nearest whole number. So 12.6 becomes 13, and -12.6
            // becomes -13.
            altitude = (int) Math.round(sensor.getAltitude());
            unit = altimeterModel.getAltitudeUnit();
        } else {
            // Adding 0.5 and truncating rounds a positive preview value to the nearest whole
            // number, so 12.6 gives 13 and 12.4 gives 12.
            altitude = (int) (sensorPreviewModel.getFixedAngle() + 0.5f);
            unit = altitudePreviewModel.getPrimaryUnit();
        }
        // Runs after unit is set, because convertToUnit checks the current unit field.
        textLength = (int) convertToUnit(altitude);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    @Override
    public void unsubscribe() {
        // Each block runs only if its field is set, so a repeated call does nothing. Listeners and
        // change requests are released in the same pairs that subscribe created.
        if (sensor != null) {
            DataModel.releaseChangeNotifyIfNormal(sensor, renderMode);
            sensor.removeListener(DataField.SENSOR_ALTITUDE_ALTITUDE, this);
            sensor = null;
        }

        if (sensorPreviewModel != null) {
            sensorPreviewModel.release();
            sensorPreviewModel = null;
        }

        if (altimeterModel != null) {
            DataModel.releaseChangeNotifyIfNormal(altimeterModel, renderMode);
            altimeterModel.removeListener(DataField.ALTIMETER_ALTITUDE_UNIT, this);
            altimeterModel = null;
        }

        if (altitudePreviewModel != null) {
            altitudePreviewModel.release();
            altitudePreviewModel = null;
        }
    }

    @Override
    public void onStateChanged(boolean isOn) {
        super.onStateChanged(isOn);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    // Converts to feet when that unit is selected, then rounds
    public final float convertToUnit(float altiFt) {
        // "ft".equals(unit) is false for a null unit, so the value passes through unchanged and is
        // only rounded; the result is a whole number returned as a float.
        return (int) Math.round("ft".equals(unit) ? AltimeterModel.metersToFeet(altiFt) : altiFt);
    }

}
