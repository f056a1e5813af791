/*
 * Shows the health model's SpO2 value as a whole percentage in a one-line complication, or a
 * no-info string when there is no value or the watch is locked outside preview. createWidgets
 * subscribes to the SpO2 field, acquires the preview health model, loads sizes, builds the views
 * and sets tapEnabled before the first refresh. Each refresh reads the value from the live model
 * in NORMAL non-preview mode, or the preview's range value otherwise, then sets noData and
 * rebuilds the layout. The rebuild switches font and icon sizes between the data and string
 * variants. SpO2 changes, ambient transitions, lock changes and visibility changes all refresh.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem;
import app.complication.StringResources;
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
import app.model.WeatherModel;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

public class LineComplicationBloodOxygen extends LineComplicationBaseItem implements ValueListener {

    /**
     * The last value read, kept as a float; it starts at WeatherModel's NO_VALUE marker until the
     * first refresh.
     */
    public float spo2Value = WeatherModel.NO_VALUE.intValue();
    public ModelHealth healthModel;
    public PreviewHealthModel previewHealth;

    public LineComplicationBloodOxygen(InstanceContext face, DisplayMode renderMode, Rect offset, LineComplicationItem.LineType compType) {
        super(face, "LineComplicationBloodOxygen", renderMode);
        this.offsetX = offset.left;
        this.offsetY = offset.top;
        this.width = offset.width();
        this.height = offset.height();
        this.lineType = compType;
        this.useStringIcon = lineType.isTintable();
        this.secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            // Tintable line types start with the line type's icon colour in iconId and
            // iconVariant.
            this.iconId = this.iconVariant = lineType.getIconColor();
        }
        this.iconKey = "line complication icons/flat_icon/flat_icon_blood_oxygen.png";
        this.iconFallbackKey = "line complication icons/flat_icon/flat_icon_blood_oxygen_shadow.png";
        this.defaultIconKey = "line complication icons/icon/blood_oxygen.png";
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Only SpO2 messages refresh, the one field this item subscribes to.
        if (message.isType(DataField.HEALTH_SPO2_VALUE)) {
            refreshComplication();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationCatalog.ComplicationType.BLOOD_OXYGEN);
    }

    /**
     * tapEnabled doubles as the created flag and is set only in createWidgets.
     */
    public boolean isDataCreated() {
        return tapEnabled;
    }

    public boolean isNoDataState() {
        // A lock or missing data shows the placeholder, but never in preview.
        return (noData || isLocked()) && !isPreview();
    }

    public void createViews() {
        bitmapLoader = new BitmapLoader(face);

        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);

        faceWidget.add(textWidget);

        // Built from the sizes loadStyle set; buildTextNode rebuilds it whenever those sizes
        // change.
        createIconWidget();
    }

    /**
     * The preview model acquired here is released in destroyDataModel, so the two stay paired.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationBloodOxygen", "createDataModel");
        healthModel = (ModelHealth) DataManager.getInstance().getDataModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_SPO2_VALUE, this);

        previewHealth = (PreviewHealthModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_HEALTH);
        previewHealth.acquire();
    }

    /**
     * Null checks and nulling make repeat calls do nothing for models already released.
     */
    public void destroyDataModel() {
        Logger.debug("LineComplicationBloodOxygen", "destroyDataModel");
        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_SPO2_VALUE, this);
            healthModel = null;
        }
        if (previewHealth != null) {
            previewHealth.release();
            previewHealth = null;
        }
    }

    /**
     * The text and both sizes are chosen together. The no-data case uses the string font size and
     * baseline, and the data case uses the numeric ones. The value is truncated, so 97.6 shows as
     * "97%".
     */
    public final TextLayout buildTextNode(boolean shadow) {
        String dataText;
        if (isNoDataState()) {
            dataText = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            dataText = (int) spo2Value + "%";
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }

        // This has to follow the size choice above, because the icon is built from iconSize.
        createIconWidget();

        TextLayout.Builder builder = new TextLayout.Builder();
        // The font, colour and shadow pushes are popped in reverse order to keep the builder
        // balanced.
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
        setComplication(ComplicationCatalog.ComplicationType.BLOOD_OXYGEN);
    }

    public void refreshComplication() {
        // Before createWidgets completes this only logs and returns.
        if (!isDataCreated()) {
            Logger.error("LineComplicationBloodOxygen", "can't update complication due to item not created yet : " +
                    renderMode);
            return;
        }
        readSpo2Value();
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

    public void readSpo2Value() {
        // Outside NORMAL non-preview mode the preview model's range value stands in for the live
        // reading.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            spo2Value = healthModel.getSpO2Value();
        } else {
            spo2Value = previewHealth.getRangeValue();
        }
    }

    @Override
    public void onStateChanged(boolean locked) {
        super.onStateChanged(locked);
        // A lock change alters isNoDataState, so the text is rebuilt.
        refreshComplication();
    }

    public void updateTextNodes() {
        // Zero or negative values are no data, and the NO_VALUE marker is also no data outside
        // preview. So 0 or -5 give the placeholder and 95 gives "95%".
        if (spo2Value <= 0 || (spo2Value == ModelHealth.NO_VALUE.intValue() && !isPreview())) {
            noData = true;
        } else {
            noData = false;
        }
        TextLayout txtNode = buildTextNode(shouldHideIcon());
        textWidget.setTextNodes(txtNode);
        // The screen-reader label always comes from the live health model, which is told whether a
        // value is present.
        setScreenReaderDescription(healthModel.getSpO2Label(!noData));
        Logger.debug("LineComplicationBloodOxygen", "textVal = " + spo2Value);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshComplication();
    }

}
