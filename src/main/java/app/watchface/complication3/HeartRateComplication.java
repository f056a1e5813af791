/*
 * Shows the heart-rate reading under a heart-rate icon. It shows only the no-data icon when the
 * reading is zero or less, or when the health model reports a "no_data" heart-rate error outside
 * preview. setDataModel binds the shared live health model, listening to both its value and error
 * fields, and acquires the preview health model. releaseDataModel undoes both and ignores a
 * repeated call. A notification for either field re-runs the base update chain: color, value,
 * text, then visibility.
 */
package app.watchface.complication3;

import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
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

import com.samsung.android.watch.watchface.data.ModelHealth;

/**
 *  Heart Rate Complication
 */
public class HeartRateComplication extends IconTextComplication implements ValueListener {

    /**
     * Live source of the reading, the error string and the spoken labels. updateText reads it even
     * in preview.
     */
    public ModelHealth healthModel;
    /**
     * Supplies the reading outside live NORMAL rendering. acquire and release are paired in
     * setDataModel and releaseDataModel.
     */
    public PreviewHealthModel previewHealthModel;

    public HeartRateComplication(InstanceContext context, DisplayMode renderMode, Rect bound,
                                 Size size, ComplicationStyle owner) {
        super(context, renderMode, bound, size, owner);
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue value) {
        // Both fields are handled the same way because updateText reads the value and the error
        // together.
        if (msg.isType(DataField.HEALTH_HEART_RATE_VALUE) ||
                msg.isType(DataField.HEALTH_HEART_RATE_ERROR)) {
            updateComplication();
        }
    }

    @Override
    public boolean isCreated() {
        return super.isCreated();
    }

    @Override
    public void createWidgets11() {
        super.createWidgets11();
        iconBitmap = loadBitmap("Complications icon/Health icon/hr.png");
        iconWidget.setImage(iconBitmap);
        noDataIconWidget.setImage(loadBitmap("Complications icon/Health icon/hr_no_data.png"));
    }

    @Override
    public void releaseDataModel() {
        Logger.info("ComplicationHr", "releaseDataModel");

        if (healthModel != null) {
            // Change notification is released before the listeners are removed, the reverse of the
            // order in setDataModel.
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_HEART_RATE_VALUE, this);
            healthModel.removeListener(DataField.HEALTH_HEART_RATE_ERROR, this);
            healthModel = null;
        }

        if (previewHealthModel != null) {
            previewHealthModel.release();
            previewHealthModel = null;
        }
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
    }

    @Override
    public void setDataModel() {
        Logger.info("ComplicationHr", "setDataModel");
        healthModel = (ModelHealth) DataManager.getInstance().get(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_HEART_RATE_VALUE, this);
        healthModel.addListener(DataField.HEALTH_HEART_RATE_ERROR, this);
        previewHealthModel = (PreviewHealthModel) DataManager.getInstance().get(ModelType.PREVIEW_HEALTH);
        previewHealthModel.acquire();
    }

    @Override
    public void updateText() {
        // A reading of 0 counts as no data here, unlike the food complication. The error test is
        // skipped in preview, so preview shows any positive value. A live value of 72 with the
        // "no_data" error still shows only the no-data icon.
        if (value <= 0 || (healthModel.getHeartrateError().equals("no_data") && !isPreview())) {
            hasNoData = true;
            setScreenReaderDescription(healthModel.getHeartrateLabel(false));
        } else {
            hasNoData = false;
            // Plain Integer.toString is used, so there is no locale grouping. The base
            // updateTextGeometry switches to smaller text above 999.
            final String text = Integer.toString(value);

            TextLayout.Builder layoutBuilder = new TextLayout.Builder();
            layoutBuilder.addFont("sec-medium", textSize);
            layoutBuilder.pushColor(textColor);
            layoutBuilder.addRawText(text);
            layoutBuilder.popColor();
            layoutBuilder.popFont();
            TextLayout layout = layoutBuilder.build();
            textWidget.setTextNodes(layout);
            // The true argument picks the label for the data case, matching false in the no-data
            // branch above.
            setScreenReaderDescription(healthModel.getHeartrateLabel(true));
        }
        Logger.info("ComplicationHr", "textVal = " + value);
    }

    @Override
    public void setupLayoutForSize() {
        super.setupLayoutForSize();
    }

    @Override
    public void updateColor() {
        super.updateColor();
        textColor = owner.getDarkLineColor();
        // The icon color comes from the heart-rate color resource mapped through the owner, and
        // the no-data icon shares it.
        iconColor = owner.toComplicationColor(face.getColor(ColorRes.complication_icon_hr_color));
        iconWidget.setColor(iconColor);
        noDataIconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.HEART_RATE);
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
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // The int cast truncates a fractional reading toward zero, so 71.9 becomes 71.
            value = (int) healthModel.getHeartrateValue();
        } else {
            // Preview and non-NORMAL modes show the preview model's maximum heart rate.
            value = (int) previewHealthModel.getMaxHeartRate();
        }
    }

    @Override
    public void onStateChanged(boolean isInAmbient) {
        super.onStateChanged(isInAmbient);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }
}
