/*
 * Shows air pressure as a whole number in the selected unit in an icon-and-text complication.
 * subscribe listens for pressure readings from the sensor model and for pressure-unit changes from
 * the altimeter model, and acquires both preview models; each of those changes calls update.
 * fetchValue picks live or preview values, converts them with convertPressure and stores the
 * rounded result in the inherited textLength. updateSecondary draws textLength as the top text,
 * and setComplicationTextUnit pairs it with the unit. unsubscribe releases everything subscribe
 * requested or acquired.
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

public class BarometerComplication extends IconTextComplicationBase implements ValueListener {
    public ModelSensor sensor;
    public AltimeterModel altimeterModel;
    /**
     * Raw reading before conversion; convertPressure treats it as millibars.
     */
    public float pressure;
    public String unit;
    public SensorPreviewModel sensorPreviewModel;
    public AltitudePreviewModel altitudePreviewModel;

    public BarometerComplication(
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

        badgeBitmap = bitmapLoader.load("Complications icon/Device icon/barometer.png");
        badgeWidget.setImage(badgeBitmap);
        // The no-data image is set on iconWidget, but shouldShowPlaceholder returns false, so
        // updateVisibility never shows it.
        iconWidget.setImage(bitmapLoader.load("Complications icon/Device icon/barometer_no_data.png"));
    }

    @Override
    public void subscribe() {
            // Preview models are acquired in every render mode, because fetchValue reads them for
            // previews and for modes other than normal.
            altimeterModel = (AltimeterModel) DataManager.getInstance().getModel(ModelType.ALTIMETER);
            DataModel.requestChangeNotifyIfNormal(altimeterModel, renderMode);
            altimeterModel.addListener(DataField.ALTIMETER_PRESSURE_UNIT, this);
            altitudePreviewModel = (AltitudePreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_ALTIMETER);
            altitudePreviewModel.acquire();

            sensor = (ModelSensor) DataManager.getInstance().getModel(ModelType.SENSOR);
            sensor.addListener(DataField.SENSOR_BAROMETER_PRESSURE, this);
            DataModel.requestChangeNotifyIfNormal(sensor, renderMode);
            sensorPreviewModel = (SensorPreviewModel)DataManager.getInstance().getModel(ModelType.PREVIEW_SENSOR);
            sensorPreviewModel.acquire();
    }

    @Override
    public void updateSecondary() {
        String text = "" + textLength;
        TextLayout.Builder b = new TextLayout.Builder();
        b.addFont("sec-medium", textSize);
        b.pushColor(lastTextColor);
        b.addRawText(text);
        b.popColor();
        b.popFont();
        TextLayout layout = b.build();
        topTextWidget.setTextNodes(layout);
        // Joins the localized name, the number and the unit with no separators.
        setScreenReaderDescription(face.getString(StringResources.compl_name_barometer) + textLength + unit);
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();
    }

    public boolean shouldShowPlaceholder() {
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
        // Only pressure readings and pressure-unit changes trigger update; other fields are
        // ignored.
        if (msg.getType() == DataField.SENSOR_BAROMETER_PRESSURE || type == DataField.ALTIMETER_PRESSURE_UNIT) {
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
        setComplication(ComplicationCatalog.ComplicationType.BAROMETER);
    }


    @Override
    public void fetchValue() {
        // Live sensor and unit values are used only in normal mode outside previews; in every
        // other case the preview's getFixedRange is paired with its secondary unit.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            pressure = sensor.getBarometerPressure();
            unit = altimeterModel.getPressureUnit();
        } else {
            pressure = sensorPreviewModel.getFixedRange();
            unit = altitudePreviewModel.getSecondaryUnit();
        }
        // Math.round on a float returns an int, so decimals are dropped after conversion. For
        // example, 1013 mbar is 29.91 inHg and shows as 30; in mmHg, 1013 × 0.7501 = 759.85 and
        // shows as 760.
        textLength = Math.round(convertPressure(pressure));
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
        // Each block is skipped when its field is already null, so a repeated call does nothing.
        // Every release matches a request or acquire from subscribe.
        if (altimeterModel != null) {
            DataModel.releaseChangeNotifyIfNormal(altimeterModel, renderMode);
            altimeterModel.removeListener(DataField.ALTIMETER_PRESSURE_UNIT, this);
            altimeterModel = null;
        }

        if (altitudePreviewModel != null) {
            altitudePreviewModel.release();
            altitudePreviewModel = null;
        }

        if (sensor != null) {
            DataModel.releaseChangeNotifyIfNormal(sensor, renderMode);
            sensor.removeListener(DataField.SENSOR_BAROMETER_PRESSURE, this);
            sensor = null;
        }

        if (sensorPreviewModel != null) {
            sensorPreviewModel.release();
            sensorPreviewModel = null;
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


    public final float convertPressure(float inMsp) {
        // Unit names are matched exactly and case-sensitively. Any other unit, or a null unit,
        // returns the millibar value unchanged; 1013.4 stays 1013.4 and is later rounded to 1013.
        if ("inHg".equals(unit)) {
            return convertToInHg(inMsp);
        } else if ("mmHg".equals(unit)) {
            return convertToMmHg(inMsp);
        }
        return inMsp;
    }

    public final float convertToInHg(float mbar) {
        // 1 mbar is about 0.0295 inHg, so 1013 mbar times 0.02953 gives 29.91.
        return mbar * 0.02953f;
    }

    public final float convertToMmHg(float mbar) {
        // For example, 1000 mbar × 0.7501 gives 750.1 mmHg, later rounded to 750.
        return mbar * 0.7501f;
    }
}
