/*
 * Shows the last sleep duration as hours, or hours and minutes, with an icon, and opens the sleep
 * complication on tap. createWidgets connects the live health model and the preview health model,
 * builds the widgets and enables refreshes. Notifications for the sleep value, sleep sessions or
 * sleep error, plus transitions, lock changes and visibility changes, each run refreshSleep, which
 * works out the duration and the noData flag, calls the onBeforeUpdate hook and rebuilds the text.
 * A reported error, a negative live duration or a locked face shows the sleep name instead, except
 * in preview.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.TextWidget;

import complication.circle.ColorRes;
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

import java.util.ArrayList;
import java.util.Locale;

public class SleepComplication extends LineComplicationBaseItem implements ValueListener {
    public ModelHealth healthModel;
    public PreviewHealthModel previewHealthModel;
    /**
     * Duration in milliseconds: the live sleep value in normal mode, the preview model's wake time
     * value otherwise; formatSleepDuration splits it into hours and minutes.
     */
    public long sleepDuration = 0L;

    /**
     * Copies the rect into offset and size fields and takes font and icon styling from lineType;
     * for a tintable line type iconVariant keeps the icon color so buildComplicationImage can
     * restore it after showing the placeholder.
     */
    public SleepComplication(InstanceContext face, DisplayMode renderMode, Rect rect, LineType lineType) {
        super(face, "LineComplicationSleep", renderMode);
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
        iconKey = "line complication icons/flat_icon/flat_icon_sleep.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_sleep_shadow.png";
        defaultIconKey = "line complication icons/icon/sleep.png";
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue data) {
        // Value, session and error changes all go through the same refresh, so the error check and
        // the duration are recomputed together.
        if (message.isType(DataField.HEALTH_SLEEP_VALUE) ||
                message.isType(DataField.HEALTH_SLEEP_SESSIONS) ||
                message.isType(DataField.HEALTH_SLEEP_ERROR)) {
            refreshSleep();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationCatalog.ComplicationType.SLEEP);
    }

    /**
     * tapEnabled is set in createWidgets only after the models and widgets exist; refreshSleep
     * uses this check to ignore earlier calls.
     */
    public boolean isDataCreated() {
        return tapEnabled;
    }

    public boolean isPlaceholderShown() {
        return (noData || isLocked()) && !isPreview();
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
     * Subscribes to three health fields; destroyDataModel removes the same three listeners and
     * releases the preview model acquired here, so the lists must stay in step.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationSleep", "createDataModel");
        healthModel = (ModelHealth) DataManager.getInstance().getDataModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_SLEEP_VALUE, this);
        healthModel.addListener(DataField.HEALTH_SLEEP_SESSIONS, this);
        healthModel.addListener(DataField.HEALTH_SLEEP_ERROR, this);

        previewHealthModel = (PreviewHealthModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_HEALTH);
        previewHealthModel.acquire();
    }

    /**
     * Each model is released only if it was obtained and the field is then cleared, so a repeated
     * call does nothing.
     */
    public void destroyDataModel() {
        Logger.debug("LineComplicationSleep", "destroyDataModel");
        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_SLEEP_VALUE, this);
            healthModel.removeListener(DataField.HEALTH_SLEEP_SESSIONS, this);
            healthModel.removeListener(DataField.HEALTH_SLEEP_ERROR, this);
            healthModel = null;
        }

        if (previewHealthModel != null) {
            previewHealthModel.release();
            previewHealthModel = null;
        }
    }

    /**
     * Integer division gives whole hours, and the remainder gives whole minutes, dropping seconds.
     * For 27,000,000 ms: hours = 7, remainder 1,800,000 ms gives 30 minutes, so the
     * hour-and-minute format is used; for 25,200,000 ms minutes is 0, so only the hour format is
     * used.
     */
    public final String formatSleepDuration() {
        int hours = (int) (sleepDuration / (1000L * 60 * 60));
        int minutes = (int) ((sleepDuration - hours * (1000L * 60 * 60)) / (1000L * 60));
        if (minutes == 0) {
            return String.format(Locale.getDefault(), face.getString(StringResources.compl_data_sleep_format_hour), hours);
        } else {
            return String.format(Locale.getDefault(), face.getString(StringResources.compl_data_sleep_format_hour_min), hours, minutes);
        }
    }

    @Override
    public void onTransition(boolean slowSpeed, boolean doAnimate, ArrayList<Animator> anims) {
        super.onTransition(slowSpeed, doAnimate, anims);
        refreshSleep();
    }

    /**
     * Picks text and sizes for the current state, then nests font, color and optional shadow
     * around the text and closes them in reverse order; the showShadow argument comes from
     * shouldHideIcon in updateTextNodes.
     */
    public final TextLayout buildComplicationImage(boolean showShadow) {
        String output;
        if (isPlaceholderShown()) {
            output = face.getString(StringResources.compl_name_sleep);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
            if (!useStringIcon) {
                // pushColor uses iconId, so on a non-tintable line type this sleep color also
                // colors the placeholder text.
                iconId = face.getColor(ColorRes.complication_icon_sleep_color);
            }
        } else {
            output = formatSleepDuration();
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
            // Undoes any placeholder color set on an earlier call.
            iconId = iconVariant;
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
        refreshSleep();

        setComplication(ComplicationCatalog.ComplicationType.SLEEP);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    /**
     * The state is updated before the text is rebuilt, because buildComplicationImage reads noData
     * and sleepDuration.
     */
    public void refreshSleep() {
        if (!isDataCreated()) {
            Logger.error("LineComplicationSleep", "can't update complication due to item not created yet : " + renderMode);
            return;
        }

        updateSleepState();
        onBeforeUpdate();
        updateTextNodes();
    }


    @Override
    public void onStateChanged(boolean locked) {
        super.onStateChanged(locked);
        refreshSleep();
    }

    public void updateSleepState() {
        // Reset first so a cleared error or a valid duration brings the value back; otherwise
        // noData would stay true after any earlier failure.
        noData = false;
        // Only the "no_data" and "no_permission" error strings mark the data as missing; any other
        // error value leaves the duration shown.
        if (healthModel.getSleepError() != null &&
                (healthModel.getSleepError().equals("no_data") || healthModel.getSleepError().equals("no_permission"))) {
            Logger.debug("LineComplicationSleep", "No data");
            noData = true;
        }

        // Only the live normal-mode view reads the real duration, treats a negative value as
        // missing and updates the screen reader text.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            sleepDuration = healthModel.getSleepValue();
            if (sleepDuration < 0L) {
                noData = true;
            }
            String label = healthModel.getSleepLabel();
            setScreenReaderDescription(label);
        } else {
            // In this branch noData is set only by the error check above.
            sleepDuration = previewHealthModel.getWakeTimeMillis();
        }

        Logger.debug("LineComplicationSleep", "sleep duration Val = " + sleepDuration);
    }

    public void updateTextNodes() {
        textWidget.setTextNodes(buildComplicationImage(shouldHideIcon()));
        Logger.debug("LineComplicationSleep", "textVal = " + sleepDuration);
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshSleep();
    }

    /**
     * Empty hook run between updating the sleep state and rebuilding the text.
     */
    public void onBeforeUpdate() {
        // Override by subclass
    }
}
