/*
 * Shows a messages complication as a fixed icon with no count. It loads a normal message icon and
 * a no-data message icon, and tints both with the message icon color. On every visibility update
 * it hides the text and the normal icon, so only the no-data icon is drawn. setDataModel and
 * releaseDataModel only log and register no listener, and updateValue and onValueChanged have
 * empty bodies. The screen reader label is the only text it sets.
 */
package app.watchface.complication3;

import android.graphics.Rect;
import android.util.Size;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.complication2.ComplicationCatalog;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;

public class MessageComplication extends IconTextComplication implements ValueListener {

    public MessageComplication(InstanceContext instanceContext, DisplayMode renderMode, Rect clipRect, Size size, ComplicationStyle style) {
        super(instanceContext, renderMode, clipRect, size, style);
    }

    @Override
    public boolean isCreated() {
        return super.isCreated();
    }

    @Override
    public void createWidgets11() {
        super.createWidgets11();

        // The normal icon is stored in iconBitmap and set on iconWidget, and updateColor still
        // tints it, even though updateVisibility keeps iconWidget hidden.
        iconBitmap = loadBitmap("Complications icon/Device icon/message.png");
        iconWidget.setImage(iconBitmap);

        noDataIconWidget.setImage(loadBitmap("Complications icon/Device icon/message_no_data.png"));
    }

    @Override
    public void releaseDataModel() {
        Logger.info("ComplicationMessage", "releaseDataModel");
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
    }

    @Override
    public void setDataModel() {
        Logger.info("ComplicationMessage", "setDataModel");
    }

    @Override
    public void updateText() {
        // Only the accessibility label is set here; textWidget is never given text nodes by this
        // class.
        setScreenReaderDescription(face.getString(StringResources.compl_name_messages));
    }

    @Override
    public void setupLayoutForSize() {
        super.setupLayoutForSize();
    }

    @Override
    public void updateVisibility() {
        // Visibility ignores hasNoData and value: the text and the normal icon are always hidden
        // and the no-data icon is always shown.
        textWidget.setVisible(false);
        iconWidget.setVisible(false);
        noDataIconWidget.setVisible(true);
    }

    @Override
    public void updateColor() {
        super.updateColor();

        // Assigned after super.updateColor, so this value replaces whatever textColor the parent
        // set.
        textColor = owner.getDarkLineColor();

        iconColor = owner.toComplicationColor(face.getColor(ColorRes.complication_icon_message_color));
        iconWidget.setColor(iconColor);
        noDataIconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();

        setComplication(ComplicationCatalog.ComplicationType.MESSAGE);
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
    }

    @Override
    public void onValueChanged(UpdateMessage what, DynamicValue value) {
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
