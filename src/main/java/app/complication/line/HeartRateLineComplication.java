/*
 * Shows a heart rate reading as one line with a leading icon widget, or "--" when the reading is
 * missing, and launches the heart-rate complication on tap. createWidgets acquires the live and
 * preview health models, subscribes to the heart-rate value and error fields, loads sizes, builds
 * the widgets, enables refresh and draws. refresh copies the reading into stepCount, decides
 * noData from that value and the live model's error string, and rebuilds the layout. Transitions,
 * state changes, visibility changes and both health fields lead to refresh, and onDestroyWidgets
 * removes both listeners and releases the models.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem;
import app.complication2.ComplicationCatalog;
import app.complication2.ComplicationIntentManager;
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
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

public class HeartRateLineComplication extends LineComplicationBaseItem implements ValueListener {
    private static final String TAG = "LineComplicationStepCount";

    /**
     * stepCount holds the heart rate as an int, from the live model or the preview maximum;
     * updateText treats 0 or below as no data.
     */
    public int stepCount = 0;
    public ModelHealth healthModel;
    public PreviewHealthModel previewHealthModel;

    public HeartRateLineComplication(InstanceContext parentFace, DisplayMode renderMode,
                                     Rect textArea, LineComplicationItem.LineType lineType) {
        super(parentFace, TAG, renderMode);
        offsetX = textArea.left;
        offsetY = textArea.top;
        width = textArea.width();
        height = textArea.height();
        this.lineType = lineType;
        useStringIcon = lineType.isTintable();

        secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            iconVariant = lineType.getIconColor();
            iconId = iconVariant;
        }
        iconKey = "line complication icons/flat_icon/flat_icon_hr.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_hr_shadow.png";
        defaultIconKey = "line complication icons/icon/icon_hr.png";

    }

    public void onPostUpdate() {
    }

    /**
     * ValueListener interface
     */
    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Both the value and the error field redraw, because updateText reads both.
        if (message.isType(DataField.HEALTH_HEART_RATE_VALUE) || message.isType(DataField.HEALTH_HEART_RATE_ERROR)) {
            refresh();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationCatalog.ComplicationType.HEART_RATE);
    }

    public boolean isReady() {
        return tapEnabled;
    }

    public boolean isDataUnavailable() {
        // Missing data or a locked state hides the value only outside preview.
        return (noData || isLocked()) && !isPreview();
    }

    public void initWidgets() {
        bitmapLoader = new BitmapLoader(face);
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);

        createIconWidget();
    }

    public void createDataModel() {
        Logger.debug(TAG, "createDataModel");
        healthModel = ((ModelHealth) DataManager.getInstance().get(ModelType.HEALTH));
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_HEART_RATE_VALUE, this);
        // Two listeners sit on one model, and destroyDataModel removes both with the same fields.
        healthModel.addListener(DataField.HEALTH_HEART_RATE_ERROR, this);
        previewHealthModel = ((PreviewHealthModel) DataManager.getInstance().get(ModelType.PREVIEW_HEALTH));
        // Acquired in every render mode because updateStepCount reads this model whenever the live
        // path is not taken.
        previewHealthModel.acquire();
    }

    public void destroyDataModel() {
        Logger.debug(TAG, "destroyDataModel");

        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_HEART_RATE_VALUE, this);
            healthModel.removeListener(DataField.HEALTH_HEART_RATE_ERROR, this);
            // Clearing the fields after release makes a second call skip both blocks.
            healthModel = null;
        }
        if (previewHealthModel != null) {
            previewHealthModel.release();
            previewHealthModel = null;
        }
    }

    // Compose text and image
    public final TextLayout buildTextNodes(boolean hideIcon) {

        String textVal;
        if (isDataUnavailable()) {
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
            // A fixed placeholder, drawn with the string font size and baseline.
            textVal = "--";
        } else {
            // Example: a reading of 72 renders "72" at the full font size and baseline.
            textVal = Integer.toString(stepCount);
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }
        // Rebuilt each pass because textY and iconSize may have just changed.
        createIconWidget();

        TextLayout.Builder builder = new TextLayout.Builder();
        // Font, colour and the optional shadow are pushed before the text and popped in reverse
        // order; each push keeps its matching pop.
        builder.addFont(secondaryKey, textY);
        builder.addNode(iconWidget);
        builder.addSpacer(textX);
        // build text color
        builder.pushColor(iconId);
        if (hideIcon) {
            builder.pushShadow(3.0F, 0.0F, 1.0F, ColorParser.parseColor("#00000060%"));
        }
        builder.addRawText(textVal);
        if (hideIcon) {
            builder.popShadow();
        }
        builder.popColor();
        builder.popFont();

        return builder.build();
    }

    @Override
    public void onTransition(boolean active, boolean idle, ArrayList<Animator> animators) {
        super.onTransition(active, idle, animators);
        refresh();
    }

    public void loadSettings() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        // Width of the spacer between the leading icon and the text.
        textX = 3;
    }

    @Override
    public void createWidgets() {
        createDataModel();
        loadSettings();
        initWidgets();
        tapEnabled = true;
        refresh();
        setComplication(ComplicationCatalog.ComplicationType.HEART_RATE);
    }

    public void refresh() {
        if (!isReady()) {
            Logger.error(TAG, "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        updateStepCount();
        onPostUpdate();
        updateText();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void updateStepCount() {
        // The live reading is used only in NORMAL mode outside preview; the int cast truncates, so
        // 72.9 becomes 72.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // get heart rate data
            stepCount = (int) healthModel.getHeartrateValue();
            // Only the live path sets a spoken description, taken from the model's label.
            setScreenReaderDescription(healthModel.getHeartrateLabel(true));
        } else {
            // get preview heart rate data
            stepCount = (int) previewHealthModel.getMaxHeartRate();
        }
    }

    @Override
    public void onStateChanged(boolean visibility) {
        super.onStateChanged(visibility);
        // Redraws with current data after the base class handles the state change.
        refresh();
    }

    public void updateText() {
        // Example: a value of 0 sets noData; 72 with the error "no_data" outside preview also sets
        // noData; 72 with any other error string, or in preview, shows the number.
        if (stepCount <= 0 || (healthModel.getHeartrateError().equals("no_data") && !isPreview())) {
            noData = true;
        } else {
            noData = false;
        }

        // Show shadow(for no icon)
        boolean hideIcon = shouldHideIcon();
        // noData is set above before this call, because buildTextNodes reads it through
        // isDataUnavailable.
        textWidget.setTextNodes(buildTextNodes(hideIcon));
        Logger.debug(TAG, "textVal = " + stepCount);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // Redraws with current data whenever visibility changes.
        refresh();
    }
}
