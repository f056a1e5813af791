/*
 * Shows today's step count as locale-formatted digits beside a step icon, with a no-data state.
 * setDataModel takes the shared health model, listens to its step value and step error fields,
 * acquires the preview health model, and builds a number formatter. A change to either step field
 * calls updateComplication. updateValue reads the live or the preview step count into value, and
 * updateText formats it or marks no data. onUpdate rebuilds the formatter and the text so that
 * digit grouping follows the current locale.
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

import java.text.NumberFormat;

public class StepCountComplication extends IconTextComplication implements ValueListener {

    /**
     * Null before setDataModel and after releaseDataModel. updateText calls methods on it, so text
     * updates need setDataModel to have run first.
     */
    public ModelHealth healthData;
    public PreviewHealthModel previewHealthData;

    public NumberFormat numberFormat;

    public StepCountComplication(InstanceContext instanceContext, DisplayMode renderMode, Rect clipRect, Size size, ComplicationStyle style) {
        super(instanceContext, renderMode, clipRect, size, style);
    }

    @Override
    public boolean isCreated() {
        return super.isCreated();
    }

    @Override
    public void createWidgets11() {
        super.createWidgets11();

        iconBitmap = loadBitmap("Complications icon/Health icon/step.png");
        iconWidget.setImage(iconBitmap);

        noDataIconWidget.setImage(loadBitmap("Complications icon/Health icon/step_no_data.png"));
    }

    @Override
    public void releaseDataModel() {
        Logger.info("ComplicationStepCount", "releaseDataModel");

        // Each model is released and nulled on its own, so a repeated call, or a call before
        // setDataModel, skips both blocks.
        if (healthData != null) {
            DataModel.releaseChangeNotifyIfNormal(healthData, renderMode);
            healthData.removeListener(DataField.HEALTH_STEPS_VALUE, this);
            healthData.removeListener(DataField.HEALTH_STEPS_ERROR, this);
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
        Logger.info("ComplicationStepCount", "setDataModel");

        healthData = (ModelHealth) DataManager.getInstance().getModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthData, renderMode);
        healthData.addListener(DataField.HEALTH_STEPS_VALUE, this);
        // The error field is watched as well as the value field because updateText shows no data
        // when the error reads "no_data", even if a count exists.
        healthData.addListener(DataField.HEALTH_STEPS_ERROR, this);

        previewHealthData = (PreviewHealthModel) DataManager.getInstance().getModel(ModelType.PREVIEW_HEALTH);
        previewHealthData.acquire();

        // Uses the default locale at the moment this runs; a later locale change takes effect only
        // when onUpdate recreates the formatter.
        numberFormat = NumberFormat.getIntegerInstance();
    }

    @Override
    public void updateText() {
        // No data when the value is negative, or when the model reports the error "no_data"
        // outside preview. In preview the error is ignored, so the preview count is shown. A value
        // of 0 with no error displays "0".
        if (value < 0 || (healthData.getStepsError().equals("no_data") && !isPreview())) {
            hasNoData = true;
            setScreenReaderDescription(healthData.getStepsLabel(false, false));
        } else {
            hasNoData = false;
            // Grouping follows the formatter's locale; for example, 12345 becomes "12,345" under
            // US English.
            String text = numberFormat.format(value);

            TextLayout.Builder layoutBuilder = new TextLayout.Builder();
            // Font and color are pushed and then popped in reverse order to keep the builder's
            // nesting balanced.
            layoutBuilder.addFont("sec-medium", textSize);
            layoutBuilder.pushColor(textColor);
            layoutBuilder.addRawText(text);
            layoutBuilder.popColor();
            layoutBuilder.popFont();
            TextLayout textLayout = layoutBuilder.build();
            textWidget.setTextNodes(textLayout);

            // The first flag is true here and false in the no-data branch.
            setScreenReaderDescription(healthData.getStepsLabel(true, false));
        }
        Logger.info("ComplicationStepCount", "textVal = " + value);
    }

    @Override
    public void setupLayoutForSize() {
        super.setupLayoutForSize();
    }

    @Override
    public void updateColor() {
        super.updateColor();

        // Overrides the textColor set by super.updateColor; updateText uses it when building the
        // layout.
        textColor = owner.getDarkLineColor();

        iconColor = owner.toComplicationColor(face.getColor(ColorRes.complication_step_color));
        iconWidget.setColor(iconColor);
        noDataIconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();

        setComplication(ComplicationCatalog.ComplicationType.STEPS);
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
        // Live steps are read only in NORMAL mode outside preview; all other cases read the
        // preview model. The casts narrow the models' numeric results to int.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            value = (int) healthData.getStepsValue();
        } else {
            value = (int) previewHealthData.getCurrentSteps();
        }
    }

    @Override
    public void onStateChanged(boolean isEnabled) {
        super.onStateChanged(isEnabled);
    }

    @Override
    public void onUpdate() {
        // super.onUpdate runs first. The formatter is then recreated for the current default
        // locale and the text is rebuilt, so separators match without waiting for a data change.
        super.onUpdate();
        Logger.info("ComplicationStepCount", "onLocaleChanged ");
        numberFormat = NumberFormat.getIntegerInstance();

        updateText();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onValueChanged(UpdateMessage what, DynamicValue value) {
        // Only the two step fields trigger a refresh; any other field is ignored.
        if (what.isType(DataField.HEALTH_STEPS_VALUE) || what.isType(DataField.HEALTH_STEPS_ERROR)) {
            updateComplication();
        }
    }
}
