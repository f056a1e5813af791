/*
 * Shows today's step count, grouped for the default locale, with an icon, and opens the steps
 * complication on tap. createWidgets connects the live and preview health models, creates the
 * number formatter and builds the widgets before enabling refreshes. Step value or step error
 * notifications, transitions, lock changes and visibility changes each run refreshComplication,
 * which reads the count, calls the onBeforeUpdate hook, decides availability and rebuilds the
 * text. A negative count, a "no_data" error or a locked face shows a no-info string, except in
 * preview.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.StringResources;
import app.complication.LineComplicationItem.LineType;
import app.complication2.ComplicationCatalog;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.display.DisplayMode;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.text.NumberFormat;
import java.util.ArrayList;

public class StepCountComplication extends LineComplicationBaseItem implements ValueListener {
    public ModelHealth healthModel;
    public PreviewHealthModel previewHealthModel;
    public int stepCount = 0;
    /**
     * Set by updateStepState and read by isPlaceholderShown; unlike the other line complications
     * this one uses its own flag instead of noData.
     */
    public boolean stepsUnavailable = false;
    /**
     * Created in createDataModel, so formatting works only after createWidgets has run, which the
     * tapEnabled check in refreshComplication ensures.
     */
    public NumberFormat numberFormat;

    public StepCountComplication(InstanceContext face, DisplayMode renderMode, Rect rect, LineType lineType) {
        super(face, "LineComplicationStepCount", renderMode);
        offsetX = rect.left;
        offsetY = rect.top;
        width = rect.width();
        height = rect.height();
        this.lineType = lineType;
        useStringIcon = lineType.isTintable();
        secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            iconId = iconVariant = lineType.getIconColor();
        }
        iconKey = "line complication icons/flat_icon/flat_icon_steps.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_steps_shadow.png";
        defaultIconKey = "line complication icons/icon/icon_steps.png";
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue data) {
        if (message.isType(DataField.HEALTH_STEPS_VALUE) ||
                message.isType(DataField.HEALTH_STEPS_ERROR)) {
            Logger.debug("LineComplicationStepCount", "update notify");
            refreshComplication();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationCatalog.ComplicationType.STEPS);
    }

    public boolean isDataCreated() {
        return tapEnabled;
    }

    /**
     * In preview this is always false, so the preview count is shown even when steps are
     * unavailable.
     */
    public boolean isPlaceholderShown() {
        return (stepsUnavailable || isLocked()) && !isPreview();
    }

    public void buildWidgets() {
        bitmapLoader = new BitmapLoader(face);
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);
        createIconWidget();
    }

    /**
     * Subscribes to the step value and step error fields and acquires the preview model;
     * destroyDataModel undoes the same steps, so the two must stay paired.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationStepCount", "createDataModel");
        healthModel = (ModelHealth) DataManager.getInstance().getDataModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_STEPS_VALUE, this);
        healthModel.addListener(DataField.HEALTH_STEPS_ERROR, this);

        previewHealthModel = (PreviewHealthModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_HEALTH);
        previewHealthModel.acquire();

        // The integer formatter uses the default locale, so 12345 shows as "12,345" in an English
        // locale.
        numberFormat = NumberFormat.getIntegerInstance();
    }

    /**
     * Each model is released only if it was obtained and the field is then cleared, so a repeated
     * call does nothing.
     */
    public void destroyDataModel() {
        Logger.debug("LineComplicationStepCount", "destroyDataModel");
        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_STEPS_VALUE, this);
            healthModel.removeListener(DataField.HEALTH_STEPS_ERROR, this);
            healthModel = null;
        }

        if (previewHealthModel != null) {
            previewHealthModel.release();
            previewHealthModel = null;
        }
    }

    /**
     * Unlike the other line complications, iconId is never changed here, so the placeholder and
     * the count share the same text color. Font, color and optional shadow are nested around the
     * text and closed in reverse order.
     */
    public final TextLayout buildComplicationImage(boolean showShadow) {
        String output;
        if (isPlaceholderShown()) {
            // The placeholder is a generic no-info string rather than the complication name.
            output = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            output = numberFormat.format(stepCount);
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }

        createIconWidget();
        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont(secondaryKey, textY);
        builder.addNode(iconWidget);
        builder.addSpacer(textX);
        builder.pushColor(iconId);
        if (showShadow) {
            builder.pushShadow(3.0f, 0.0f, 1.0f, ColorParser.parse("#00000060%"));
        }
        builder.addRawText(output);
        if (showShadow) {
            builder.popShadow();
        }
        builder.popColor();
        builder.popFont();
        return builder.build();
    }

    @Override
    public void onTransition(boolean slowSpeed, boolean doAnimate, ArrayList<Animator> anims) {
        super.onTransition(slowSpeed, doAnimate, anims);
        refreshComplication();
    }

    public void initDisplayParams() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        textX = 3;
    }

    @Override
    public void createWidgets() {
        createDataModel();
        initDisplayParams();
        buildWidgets();
        tapEnabled = true;
        refreshComplication();
        setComplication(ComplicationCatalog.ComplicationType.STEPS);
    }

    public void refreshComplication() {
        if (!isDataCreated()) {
            Logger.error("LineComplicationStepCount", "can't update complication due to item not created yet : " + renderMode);
            return;
        }

        // The count is read before updateStepState, which decides availability from it.
        updateStepCount();
        onBeforeUpdate();
        updateStepState();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }


    /**
     * Only the live normal-mode view reads the real count and updates the screen reader text; both
     * sources are cast down to int.
     */
    public void updateStepCount() {
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            stepCount = (int) healthModel.getStepsValue();
            String label = healthModel.getStepsLabel(true, false);
            setScreenReaderDescription(label);
        } else {
            stepCount = (int) previewHealthModel.getCurrentSteps();
        }
    }

    @Override
    public void onStateChanged(boolean locked) {
        super.onStateChanged(locked);
        refreshComplication();
    }

    public void updateStepState() {
        // A negative count marks the steps as unavailable in every mode; the "no_data" error
        // counts only outside preview. For example, a count of 0 with no error shows "0".
        if (stepCount < 0 || (healthModel.getStepsError().equals("no_data") && !isPreview())) {
            stepsUnavailable = true;
        } else {
            stepsUnavailable = false;
        }
        textWidget.setTextNodes(buildComplicationImage(shouldHideIcon()));
        Logger.debug("LineComplicationStepCount", "textVal = " + stepCount);
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshComplication();
    }

    /**
     * Empty hook run between reading the count and deciding availability.
     */
    public void onBeforeUpdate() {
        // Override by subclass
    }
}
