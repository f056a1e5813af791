/*
 * Shows the number of reminders as one line of text with an icon and opens the reminder
 * complication on tap. createWidgets connects the live and preview reminder models and builds the
 * widgets, and only then enables refreshes. After that, model notifications, transitions, lock
 * changes and visibility changes each run refreshComplication, which reads the count, calls the
 * onBeforeUpdate hook and rebuilds the text layout. A count of zero or less, or a locked face,
 * shows the complication name instead, except in preview.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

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
import app.model.ReminderPreviewModel;
import app.model.ReminderModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.display.DisplayMode;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

public class ReminderComplication extends LineComplicationBaseItem implements ValueListener {
    public ReminderModel reminderModel;
    public ReminderPreviewModel previewReminderModel;
    /**
     * Holds the reminder count: the live model's count in normal mode, the preview model's fixed
     * count otherwise; zero or less makes updateTextValue set noData.
     */
    public int batteryValue = 0;

    /**
     * Copies the rect into offset and size fields and takes font and icon styling from lineType;
     * for a tintable line type the icon color is also kept in iconVariant so the value branch of
     * buildComplicationImage can restore it.
     */
    public ReminderComplication(InstanceContext face, DisplayMode renderMode, Rect rect, LineType lineType) {
        super(face, "LineComplicationReminder", renderMode);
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
        iconKey = "line complication icons/flat_icon/flat_icon_reminder.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_reminder_shadow.png";
        defaultIconKey = "line complication icons/icon/reminder.png";
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue data) {
        if (message.isType(DataField.REMINDERS)) {
            refreshComplication();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationCatalog.ComplicationType.REMINDER);
    }

    /**
     * tapEnabled doubles as the created flag: createWidgets sets it only after the models and
     * widgets exist, so any refresh arriving earlier returns without touching null fields.
     */
    public boolean isDataCreated() {
        return tapEnabled;
    }

    /**
     * In preview this is always false, so previews show the fixed count even when it is zero.
     */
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
     * Registers for reminder changes on the live model and acquires the preview model;
     * destroyDataModel undoes each of these steps, so the two must stay paired.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationReminder", "createDataModel");
        reminderModel = (ReminderModel) DataManager.getInstance().getDataModel(ModelType.REMINDERS);
        DataModel.requestChangeNotifyIfNormal(reminderModel, renderMode);
        reminderModel.addListener(DataField.REMINDERS, this);

        previewReminderModel = (ReminderPreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_REMINDERS);
        previewReminderModel.acquire();
    }

    /**
     * Each model is released only if it was obtained and the field is then cleared, so a repeated
     * call does nothing.
     */
    public void destroyDataModel() {
        Logger.debug("LineComplicationReminder", "destroyDataModel");
        if (reminderModel != null) {
            DataModel.releaseChangeNotifyIfNormal(reminderModel, renderMode);
            reminderModel.removeListener(DataField.REMINDERS, this);
            reminderModel = null;
        }

        if (previewReminderModel != null) {
            previewReminderModel.release();
            previewReminderModel = null;
        }
    }

    /**
     * Picks text and sizes for the current state, then nests font, color and optional shadow
     * around the text and closes them in reverse order. With a count of 4 and no lock the text is
     * "4" at the value font size; with a count of 0 outside preview it is the reminders name at
     * the string font size.
     */
    public final TextLayout buildComplicationImage(boolean showShadow) {
        String output;
        if (isPlaceholderShown()) {
            output = face.getString(StringResources.compl_name_reminders);
            textY = lineType.getStringFontSize();
            if (!useStringIcon) {
                // pushColor uses iconId, so on a non-tintable line type this alarm color also
                // colors the placeholder text.
                iconId = face.getColor(ColorRes.complication_icon_alarm_color);
            }
            iconSize = lineType.getStringBaseLine();
        } else {
            output = Integer.toString(batteryValue);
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

        setComplication(ComplicationCatalog.ComplicationType.REMINDER);
    }

    public void refreshComplication() {
        if (!isDataCreated()) {
            Logger.error("LineComplicationReminder", "can't update complication due to item not created yet : " + renderMode);
            return;
        }

        // The count is read first so updateTextValue decides between placeholder and value from
        // the current number.
        updateBatteryValue();
        onBeforeUpdate();
        updateTextValue();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void updateBatteryValue() {
        // Only the live normal-mode view reads the real count and updates the screen reader text.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            batteryValue = reminderModel.getReminderCount();
            String label = reminderModel.getDisplayText(false, true, true);
            setScreenReaderDescription(label);
        } else {
            batteryValue = previewReminderModel.getFixedCount();
        }

        Logger.debug("LineComplicationReminder", "battery Val = " + batteryValue);
    }

    @Override
    public void onStateChanged(boolean locked) {
        super.onStateChanged(locked);
        refreshComplication();
    }

    public void updateTextValue() {
        if (batteryValue <= 0) {
            noData = true;
        } else {
            noData = false;
        }
        textWidget.setTextNodes(buildComplicationImage(shouldHideIcon()));
        Logger.debug("LineComplicationReminder", "textVal = " + batteryValue);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshComplication();
    }

    /**
     * Empty hook run between reading the count and rebuilding the text.
     */
    public void onBeforeUpdate() {
        // Override by subclass
    }
}
