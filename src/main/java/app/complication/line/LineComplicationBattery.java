/*
 * Shows the battery percentage in a one-line complication, with a no-info string when the level is
 * outside 0 to 100. createWidgets subscribes to the battery model's percent field, acquires the
 * preview battery model, loads sizes, builds the views and sets tapEnabled before the first
 * refresh. Each refresh reads the level from the live model in NORMAL non-preview mode, or from
 * the preview model otherwise, sets noData from the level's range and rebuilds the text layout.
 * Percent changes, ambient transitions and visibility changes trigger refreshes. onDestroyWidgets
 * unsubscribes and releases the preview.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem;
import app.complication.StringResources;
import app.complication2.ComplicationCatalog;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.BatteryModel;
import app.model.BatteryPreviewModel;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

public class LineComplicationBattery extends LineComplicationBaseItem implements ValueListener {

    /**
     * The last level read; 0 to 100 inclusive is shown as a percentage, and any other value counts
     * as no data.
     */
    public int batteryLevel = 0;
    public BatteryModel batteryModel;
    public BatteryPreviewModel previewBattery;

    /**
     * Position and size come from the offset rect. Tintable line types start with the line type's
     * icon colour in iconId and iconVariant.
     */
    public LineComplicationBattery(InstanceContext face, DisplayMode renderMode, Rect offset, LineComplicationItem.LineType compType) {
        super(face, "LineComplicationBattery", renderMode);
        this.offsetX = offset.left;
        this.offsetY = offset.top;
        this.width = offset.width();
        this.height = offset.height();
        this.lineType = compType;
        this.useStringIcon = lineType.isTintable();
        this.secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            this.iconId = iconVariant = lineType.getIconColor();
        }
        this.iconKey = "line complication icons/flat_icon/flat_icon_battery.png";
        this.iconFallbackKey = "line complication icons/flat_icon/flat_icon_battery_shadow.png";
        this.defaultIconKey = "line complication icons/icon/icon_battery.png";
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Only BATTERY_PERCENT messages refresh, the one field this item subscribes to.
        if (message.isType(DataField.BATTERY_PERCENT)) {
            refreshComplication();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationCatalog.ComplicationType.BATTERY);
    }

    /**
     * tapEnabled doubles as the created flag and is set only in createWidgets.
     */
    public boolean isDataCreated() {
        return tapEnabled;
    }

    /**
     * The lock state is not checked here: only noData turns on the placeholder, and never in
     * preview.
     */
    public boolean isNoDataState() {
        return noData && !isPreview();
    }

    public void createViews() {
        bitmapLoader = new BitmapLoader(face);

        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);

        faceWidget.add(textWidget);

        // The icon node is built once, here, from the sizes loadStyle set; buildTextNode reuses
        // it, and textY and iconSize never change afterwards.
        iconWidget = new ImageNode(createIcon(), iconX, iconY, iconSize);
    }

    /**
     * The preview model acquired here is released in destroyDataModel, so the two stay paired.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationBattery", "createDataModel");
        batteryModel = (BatteryModel) DataManager.getInstance().getDataModel(ModelType.BATTERY);
        DataModel.requestChangeNotifyIfNormal(batteryModel, renderMode);
        batteryModel.addListener(DataField.BATTERY_PERCENT, this);

        previewBattery = (BatteryPreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_BATTERY);
        previewBattery.acquire();
    }

    /**
     * Null checks and nulling make repeat calls do nothing for models already released.
     */
    public void destroyDataModel() {
        Logger.debug("LineComplicationBattery", "destroyDataModel");
        if (batteryModel != null) {
            DataModel.releaseChangeNotifyIfNormal(batteryModel, renderMode);
            batteryModel.removeListener(DataField.BATTERY_PERCENT, this);
            batteryModel = null;
        }
        if (previewBattery != null) {
            previewBattery.release();
            previewBattery = null;
        }
    }

    /**
     * For example, level 57 gives "57%", and level 120 in the no-data state gives the no-info
     * string. Both cases use the loadStyle sizes.
     */
    public final TextLayout buildTextNode(boolean shadow) {
        String dataText = isNoDataState() ? face.getString(StringResources.compl_data_no_info) : batteryLevel + "%";

        TextLayout.Builder builder = new TextLayout.Builder();
        // The font push and pop, and the colour and shadow pairs inside it, are nested in reverse
        // order to keep the builder balanced.
        builder.addFont(secondaryKey, textY);
        builder.addNode(iconWidget);
        builder.addSpacer(textX);
        builder.pushColor(iconId);

        if (shadow) {
            builder.pushShadow(3.0f, 0, 1.0f, ColorParser.parseColor("#00000060%"));
        }

        builder.addRawText(dataText);

        if (shadow) {
            builder.popShadow();
        }

        builder.popColor();
        builder.popFont();
        return builder.build();
    }

    @Override
    public void onTransition(boolean isToAmbient, boolean animate, ArrayList<Animator> animators) {
        super.onTransition(isToAmbient, animate, animators);
        // Refreshing after the base transition makes the text read from the source that fits the
        // new mode.
        refreshComplication();
    }

    public void loadStyle() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        // textX is the 3-unit spacer between icon and text.
        textX = 3;
    }

    @Override
    public void createWidgets() {
        // Models first, style before views because the icon uses the sizes, and tapEnabled before
        // refreshComplication, which returns early without it.
        createDataModel();
        loadStyle();
        createViews();
        tapEnabled = true;
        refreshComplication();
        setComplication(ComplicationCatalog.ComplicationType.BATTERY);
    }

    public void refreshComplication() {
        // Before createWidgets completes this only logs and returns.
        if (!isDataCreated()) {
            Logger.error("LineComplicationBattery", "can't update complication due to item not created yet : " +
                    renderMode);
            return;
        }
        readBatteryLevel();
        onPostUpdate();
        updateTextNodes();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void onPostUpdate() {
        //Do nothing
    }

    public void readBatteryLevel() {
        // The screen-reader description is set only from the live model; in preview or other modes
        // it keeps whatever value it last had.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            batteryLevel = batteryModel.getBatteryPercent();
            setScreenReaderDescription(batteryModel.getBatteryPercentText());
        } else {
            batteryLevel = previewBattery.getBatteryLevel();
        }
        Logger.debug("LineComplicationBattery", "battery Val = " + batteryLevel);
    }

    public void updateTextNodes() {
        // Examples: 0 and 100 show as numbers, while -1 or 101 set noData.
        if (batteryLevel > 100 || batteryLevel < 0) {
            noData = true;
        } else {
            noData = false;
        }
        // shouldHideIcon() is passed as the shadow flag, so the shadowed layout is built exactly
        // when it returns true.
        TextLayout txtNode = buildTextNode(shouldHideIcon());
        textWidget.setTextNodes(txtNode);

        Logger.debug("LineComplicationBattery", "textVal = " + batteryLevel);
    }
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshComplication();
    }

}
