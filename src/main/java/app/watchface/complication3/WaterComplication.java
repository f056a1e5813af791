/*
 * Shows the amount of water logged as a plain integer beside a water icon, with a no-data state.
 * setDataModel takes the shared health model, listens to its water value and water error fields,
 * and acquires the preview health model; releaseDataModel reverses this. A change to either water
 * field calls updateComplication. updateValue then reads the live or the preview value into value,
 * and updateText either builds the number layout or marks no data.
 */
package app.watchface.complication3;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.data.ModelHealth;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.complication2.ComplicationCatalog;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;

public class WaterComplication extends IconTextComplication implements ValueListener {

    /**
     * Null before setDataModel and after releaseDataModel. updateText reads it even in preview, so
     * setDataModel must come first.
     */
    public ModelHealth healthData;
    public PreviewHealthModel previewHealthData;

    public WaterComplication(InstanceContext instanceContext, DisplayMode renderMode, Rect clipRect, Size size, ComplicationStyle style) {
        super(instanceContext, renderMode, clipRect, size, style);
    }

    @Override
    public boolean isCreated() {
        return super.isCreated();
    }

    @Override
    public void createWidgets11() {
        super.createWidgets11();

        iconBitmap = loadBitmap("Complications icon/Health icon/water.png");
        iconWidget.setImage(iconBitmap);

        noDataIconWidget.setImage(loadBitmap("Complications icon/Health icon/water_no_data.png"));
    }

    @Override
    public void releaseDataModel() {
        Logger.info("ComplicationWater", "releaseDataModel");

        // Both models are nulled after release, so the method does nothing if it is called again
        // or called before setDataModel.
        if (healthData != null) {
            DataModel.releaseChangeNotifyIfNormal(healthData, renderMode);
            healthData.removeListener(DataField.HEALTH_WATER_VALUE, this);
            healthData.removeListener(DataField.HEALTH_WATER_ERROR, this);
            healthData = null;
        }

        if (previewHealthData != null) {
            previewHealthData.release();
            previewHealthData = null;
        }
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
    }

    @Override
    public void setDataModel() {
        Logger.info("ComplicationWater", "setDataModel");

        healthData = (ModelHealth) DataManager.getInstance().getModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthData, renderMode);
        healthData.addListener(DataField.HEALTH_WATER_VALUE, this);
        // The error field is watched because updateText treats the error "no_data" as no data
        // outside preview, whatever the value.
        healthData.addListener(DataField.HEALTH_WATER_ERROR, this);

        previewHealthData = (PreviewHealthModel) DataManager.getInstance().getModel(ModelType.PREVIEW_HEALTH);
        // Held for as long as the live model is, since updateValue switches to it whenever
        // isPreview() is true or the mode is not NORMAL.
        previewHealthData.acquire();
    }

    @Override
    public void updateText() {
        // A value of -1 gives no data; a value of 0 with no error shows "0". In preview the
        // "no_data" error is ignored, so the preview level still shows.
        if (value < 0 || (healthData.getWaterError().equals("no_data") && !isPreview())) {
            hasNoData = true;
            setScreenReaderDescription(healthData.getWaterLabel(false));
        } else {
            hasNoData = false;
            // Integer.toString adds no grouping, so 1500 shows as "1500" in every locale, unlike
            // the formatted step count.
            String text = Integer.toString(value);

            TextLayout.Builder layoutBuilder = new TextLayout.Builder();
            // The color is popped before the font, the reverse of the push order, so the builder's
            // nesting stays balanced.
            layoutBuilder.addFont("sec-medium", textSize);
            layoutBuilder.pushColor(textColor);
            layoutBuilder.addRawText(text);
            layoutBuilder.popColor();
            layoutBuilder.popFont();
            TextLayout textLayout = layoutBuilder.build();
            textWidget.setTextNodes(textLayout);

            // The flag is true here and false in the no-data branch above.
            setScreenReaderDescription(healthData.getWaterLabel(true));
        }
        Logger.info("ComplicationWater", "textVal = " + value);
    }

    @Override
    public void setupLayoutForSize() {
        super.setupLayoutForSize();
    }

    @Override
    public void updateColor() {
        super.updateColor();

        // Replaces the textColor from super.updateColor; the next updateText builds the layout
        // with it.
        textColor = owner.getDarkLineColor();

        iconColor = owner.toComplicationColor(face.getColor(ColorRes.complication_icon_water_color));
        iconWidget.setColor(iconColor);
        noDataIconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();

        setComplication(ComplicationCatalog.ComplicationType.WATER);
    }

    @Override
    public void updateComplication() {
        super.updateComplication();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    @Override
    public void updateValue() {
        // The live water value is used only in NORMAL mode outside preview; otherwise the preview
        // model's level count is used.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            value = healthData.getWaterValue();
        } else {
            value = previewHealthData.getLevelCount();
        }
    }

    @Override
    public void onStateChanged(boolean isEnabled) {
        super.onStateChanged(isEnabled);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onValueChanged(UpdateMessage what, DynamicValue value) {
        // Fields other than the water value and error are ignored.
        if (what.isType(DataField.HEALTH_WATER_VALUE) || what.isType(DataField.HEALTH_WATER_ERROR)) {
            updateComplication();
        }
    }

}
