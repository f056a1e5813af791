/*
 * Shows a feels-like temperature as one line: a leading icon widget, the number, then a second
 * icon image after it, and opens the weather activity on tap. When the reading is missing outside
 * preview, a localised no-info string replaces the number and the trailing image is dropped.
 * createWidgets acquires the live and preview weather models, loads sizes, builds the widgets and
 * trailing icon bitmap, then enables refresh and draws. refresh reads the temperature, sets noData
 * from it and rebuilds the layout. Feels-like updates, transitions and visibility changes all
 * trigger refresh, and onDestroyWidgets releases the models.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem;
import app.complication.StringResources;
import app.complication.bitmap.BitmapUtils;
import app.complication2.ComplicationCatalog;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

public class FeelsLikeTempLineComplication extends LineComplicationBaseItem implements ValueListener {
    private static final String TAG = "LineComplicationFeelsLikeTemp";

    public WeatherModel weatherModel;
    public WeatherPreviewModel previewWeatherModel;

    /**
     * Trailing icon node, built once in initWidgets and reused by every layout that has data.
     */
    public ImageNode feelsLikeIcon;
    /**
     * Set to WeatherModel.NO_VALUE in the constructor, so a layout built before any reading counts
     * as missing data.
     */
    public int temperature = 0;
    /**
     * Assets loaded through bitmapLoader in initWidgets; shadowIconPath is read only when the icon
     * is composed with its shadow.
     */
    public String iconPath = "line complication icons/icon_temp.png";
    public String shadowIconPath = "line complication icons/icon_temp_shadow.png";

    /**
     * Size and padding of feelsLikeIcon, fixed in loadSettings, which has to run before
     * initWidgets builds the node.
     */
    public int iconWidth;
    public int iconHeight;
    public int iconPadding;

    public FeelsLikeTempLineComplication(InstanceContext parentFace, DisplayMode renderMode,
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
            // iconVariant chooses how initWidgets prepares the trailing icon, and the same value
            // becomes the text colour through iconId.
            iconVariant = lineType.getIconColor();
            iconId = iconVariant;
        }
        temperature = WeatherModel.NO_VALUE;

        // Asset keys for the leading icon; this class only sets them and reads none of them
        // itself.
        iconKey = "line complication icons/flat_icon/flat_icon_feels_like.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_feels_like_shadow.png";
        defaultIconKey = "line complication icons/icon/feels_like.png";
    }

    public void onPostUpdate() {
    }

    /**
     * ValueListener interface
     */
    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Only feels-like temperature updates redraw this line.
        if (message.isType(DataField.WEATHER_FEELSLIKE_TEMPERATURE)) {
            refresh();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.startWeatherActivity(ComplicationCatalog.ComplicationType.FEELS_LIKE_TEMP, face);
    }

    public boolean isReady() {
        return tapEnabled;
    }

    public boolean isDataUnavailable() {
        // Missing data is ignored in preview, so preview always shows a number.
        return noData && !isPreview();
    }

    public void initWidgets() {
        // A new loader is made on each initWidgets call, and every bitmap below is loaded through
        // it.
        bitmapLoader = new BitmapLoader(face);
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);

        // Tintable with a colour tints the icon. With iconVariant equal to -1 the icon is composed
        // with its shadow image instead. A non-tintable type loads it unchanged.
        Bitmap icon = null;
        // create indicator icon
        if (useStringIcon) {
            if (iconVariant != -1) {
                icon = BitmapUtils.tint(bitmapLoader.load(iconPath), iconVariant);
            } else {
                icon = BitmapUtils.withShadow(bitmapLoader.load(iconPath), bitmapLoader.load(shadowIconPath));
            }
        } else {
            icon = bitmapLoader.load(iconPath);
        }

        createIconWidget();
        // Relies on loadSettings having run first, as createWidgets ensures, so the node gets
        // padding 9 and a 25 by 22 size.
        feelsLikeIcon = new ImageNode(icon, iconPadding, iconWidth, iconHeight);
    }

    public void createDataModel() {
        Logger.debug(TAG, "setDataModel");
        weatherModel = (WeatherModel) DataManager.getInstance().get(ModelType.WEATHER);
        // Registered for one field; destroyDataModel removes the listener for the same field.
        weatherModel.addListener(DataField.WEATHER_FEELSLIKE_TEMPERATURE, this);
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);
        previewWeatherModel = (WeatherPreviewModel) DataManager.getInstance().get(ModelType.PREVIEW_WEATHER);
        // Acquired in every render mode because updateTemperature reads this model whenever the
        // live path is not taken.
        previewWeatherModel.acquire();
    }


    public void destroyDataModel() {
        Logger.debug(TAG, "releaseDataModel");
        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
            weatherModel.removeListener(DataField.WEATHER_FEELSLIKE_TEMPERATURE, this);
        }
        // The preview model is released and its field cleared, so a repeated call skips this
        // block.
        if (previewWeatherModel != null) {
            previewWeatherModel.release();
            previewWeatherModel = null;
        }
    }

    // text with icon words
    public final TextLayout buildTextNodes(boolean hideIcon) {
        String textVal = null;

        // Example: a NO_VALUE reading outside preview makes updateText set noData, so this branch
        // shows the no-info string with the smaller string font size and baseline.
        if (isDataUnavailable()) {
            textVal = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            // Example: a reading of 21.7 becomes 21 through the int cast in updateTemperature (and
            // -3.6 becomes -3, as the cast truncates toward zero), drawn as "21".
            textVal = Integer.toString(temperature);
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }

        // Rebuilt on each pass because textY and iconSize may have just changed.
        createIconWidget();

        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont(secondaryKey, textY);
        // The leading icon widget and a textX spacer come before the coloured text.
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
        // Without data the trailing image is left out, so only the no-info string follows the
        // leading icon.
        if (!isDataUnavailable()) {
            // build feels like icon
            builder.addNode(feelsLikeIcon);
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
        // textY is a font size and iconSize a baseline from the line type; buildTextNodes
        // overwrites both on every pass.
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        // Width of the spacer between the leading icon and the text.
        textX = 3;

        // Fixed values for the trailing image, independent of the line type.
        iconWidth = 25;
        iconHeight = 22;
        iconPadding = 9;
    }

    @Override
    public void createWidgets() {
        // Same order as the other line items: models, settings, widgets, then tapEnabled before
        // refresh.
        createDataModel();
        loadSettings();
        initWidgets();
        tapEnabled = true;
        refresh();
        setComplication(ComplicationCatalog.ComplicationType.FEELS_LIKE_TEMP);
    }

    public void refresh() {
        if (!isReady()) {
            Logger.error(TAG, "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        updateTemperature();
        onPostUpdate();
        updateText();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void updateTemperature() {
        // The live reading is used only in NORMAL mode outside preview; any other case takes the
        // preview model's mid temperature.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // get weather model data
            temperature = (int) weatherModel.getFeelsLikeTemperature();
            // Only the live path sets a spoken description, and it comes from the model rather
            // than from the drawn number.
            setScreenReaderDescription(weatherModel.getFeelsLikeDescription());
        } else {
            // get preview weather model data
            temperature = (int) previewWeatherModel.getMidTemperature();
        }
        Logger.info(TAG, "temp = " + temperature);

    }

    public void updateText() {

        // noData has to be set before buildTextNodes runs, because that method reads it through
        // isDataUnavailable.
        if (temperature == WeatherModel.NO_VALUE) {
            noData = true;
        } else {
            noData = false;
        }

        // Show shadow(for no icon)
        boolean hideIcon = shouldHideIcon();
        textWidget.setTextNodes(buildTextNodes(hideIcon));
        Logger.debug(TAG, "textVal = " + temperature);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // Redraws with current data whenever visibility changes.
        refresh();
    }
}
