/*
 * Shows the number of pending reminders as a number beside an icon, and switches to a no-data
 * state when the count is zero or below. setDataModel takes the shared reminder model from
 * DataManager, subscribes to its REMINDERS field, and acquires the preview reminder model;
 * releaseDataModel undoes both. A REMINDERS change calls updateComplication. updateValue picks the
 * live or the preview count, and updateText turns that count into a text layout and a screen
 * reader label.
 */
package app.watchface.complication3;

import android.graphics.Rect;
import android.util.Size;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ReminderModel;
import app.model.ReminderPreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.complication2.ComplicationCatalog;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;

public class ReminderComplication extends IconTextComplication implements ValueListener{

    /**
     * Live model, null before setDataModel and after releaseDataModel. updateText reads it in both
     * branches, so setDataModel must run before any text update.
     */
    public ReminderModel reminderData;
    public ReminderPreviewModel previewReminderData;

    public ReminderComplication(InstanceContext instanceContext, DisplayMode renderMode, Rect clipRect, Size size, ComplicationStyle style) {
        super(instanceContext, renderMode, clipRect, size, style);
    }

    @Override
    public boolean isCreated() {
        return super.isCreated();
    }

    @Override
    public void createWidgets11() {
        super.createWidgets11();

        iconBitmap = bitmapLoader.load("Complications icon/Device icon/reminder.png");
        iconWidget.setImage(iconBitmap);

        noDataIconWidget.setImage(bitmapLoader.load("Complications icon/Device icon/reminder_no_data.png"));
    }

    @Override
    public void releaseDataModel() {
        // Each branch nulls its field after releasing it, so a second call, or a call before
        // setDataModel, does nothing.
        if (reminderData != null) {
            // Change notification is released before the listener is removed, the reverse of
            // setDataModel, which requests notification before adding the listener.
            DataModel.releaseChangeNotifyIfNormal(reminderData, renderMode);
            reminderData.removeListener(DataField.REMINDERS, this);
            reminderData = null;
        }

        if (previewReminderData != null) {
            previewReminderData.release();
            previewReminderData = null;
        }
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
    }

    @Override
    public void setDataModel() {
        reminderData = (ReminderModel) DataManager.getInstance().getModel(ModelType.REMINDERS);
        DataModel.requestChangeNotifyIfNormal(reminderData, renderMode);
        reminderData.addListener(DataField.REMINDERS, this);

        previewReminderData = (ReminderPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_REMINDERS);
        // Paired with release in releaseDataModel. The preview model is held even in NORMAL mode
        // because updateValue reads it whenever isPreview() is true.
        previewReminderData.acquire();
    }

    @Override
    public void updateText() {
        // Zero counts as no data. A value of 0 sets hasNoData and leaves the text widget's
        // previous nodes in place, while a value of 3 builds the text "3".
        if (value <= 0) {
            hasNoData = true;
            // The arguments differ from the other branch's call only in the first flag, which is
            // true for the no-data case.
            setScreenReaderDescription(reminderData.getDisplayText(true, true, true));
        } else {
            hasNoData = false;
            String text = Integer.toString(value);
            TextLayout.Builder layoutBuilder = new TextLayout.Builder();
            // Font and color are pushed and then popped in reverse order, so the builder's nesting
            // stays balanced.
            layoutBuilder.addFont("sec-medium", textSize);
            layoutBuilder.pushColor(textColor);
            layoutBuilder.addRawText(text);
            layoutBuilder.popColor();
            layoutBuilder.popFont();
            TextLayout textLayout = layoutBuilder.build();
            textWidget.setTextNodes(textLayout);

            setScreenReaderDescription(reminderData.getDisplayText(false, true, true));

        }
        Logger.info("ComplicationReminder", "textVal = " + value);
    }

    @Override
    public void setupLayoutForSize() {
        super.setupLayoutForSize();
    }

    @Override
    public void updateColor() {
        super.updateColor();

        // Set after super.updateColor so it overrides the parent's textColor; updateText picks it
        // up the next time it builds the layout.
        textColor = owner.getDarkLineColor();

        iconColor = owner.toComplicationColor(face.getColor(ColorRes.complication_icon_reminder_color));
        iconWidget.setColor(iconColor);
        noDataIconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();

        setComplication(ComplicationCatalog.ComplicationType.REMINDER);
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
        // The live count is used only in NORMAL mode outside preview; every other render mode, and
        // any preview, reads the preview model's fixed count.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            value = reminderData.getReminderCount();
        } else {
            value = previewReminderData.getFixedCount();
        }
    }

    @Override
    public void onValueChanged(UpdateMessage what, DynamicValue value) {
        // Any other field delivered to this listener is ignored.
        if (what.isType(DataField.REMINDERS)) {
            updateComplication();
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
}
