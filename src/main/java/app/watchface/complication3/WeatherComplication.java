/*
 * Shows the current temperature with a temperature glyph under a weather condition icon chosen by
 * icon number. setDataModel subscribes to the live model's temperature and icon-number fields and
 * acquires the preview model. A change to either field runs updateComplication, which reads the
 * values, reloads the condition icon through iconPath, refreshes the views and updates visibility,
 * in that order. setupLayoutForSize fixes the icon, text and glyph sizes for each complication
 * size. Those sizes are baked into the temperature glyph node when the widgets are created. A
 * temperature equal to NO_VALUE turns the complication into an icon-only view outside preview.
 */
package app.watchface.complication3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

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
import app.complication2.ComplicationCatalog;
import complication.circle.CircleComplicationItem;
import complication.circle.ComplicationStyle;

public class WeatherComplication extends IconTextComplication implements ValueListener {

    public WeatherModel weatherData;
    public WeatherPreviewModel previewWeatherData;

    /**
     * Per-size values from setupLayoutForSize. textSize2 serves both as the first size passed to
     * the glyph node and as the spacer width placed before non-negative temperatures.
     */
    public int iconSize;
    public int textSize2;

    /**
     * Appended after the digits in each text layout that updateText builds.
     */
    public ImageNode tempIcon;

    /**
     * Weather condition index read in updateValue and turned into an icon file name by iconPath.
     */
    public int iconNumber;
    public int textOffset;

    public WeatherComplication(InstanceContext instanceContext, DisplayMode renderMode, Rect clipRect, Size size, ComplicationStyle style) {
        super(instanceContext, renderMode, clipRect, size, style);

        // Starts at NO_VALUE, so updateText treats the complication as having no data until
        // updateValue reads a temperature.
        value = WeatherModel.NO_VALUE;
    }

    @Override
    public boolean isCreated() {
        return super.isCreated();
    }

    @Override
    public boolean isIconOnly() {
        // Icon-only when no temperature was read and this is not a preview; a preview holding
        // NO_VALUE is not icon-only.
        return hasNoData && !isPreview();
    }

    @Override
    public void createWidgets11() {
        super.createWidgets11();

        // Text geometry is set once here, because updateTextGeometry is overridden to do nothing.
        textWidget.setGeometry(textX, textY, textWidth, textHeight);
        Bitmap tempIconBitmap = bitmapLoader.load("Complications icon/Weather icon/weather_ic_temp_42h.png");
        // The ImageNode receives textSize2, iconSize and textOffset as int values, so a later
        // setupLayoutForSize does not change tempIcon until createWidgets11 runs again.
        tempIcon = new ImageNode(tempIconBitmap, textSize2, iconSize, textOffset);

        noDataIconWidget.setImage(loadBitmap("Complications icon/Weather icon/weather/no_data.png"));
    }

    @Override
    public void releaseDataModel() {
        Logger.info("ComplicationWeather", "releaseDataModel");

        if (weatherData != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherData, renderMode);
            weatherData.removeListener(DataField.WEATHER_CURRENT_TEMPERATURE, this);
            weatherData.removeListener(DataField.WEATHER_ICON_NUMBER, this);
        }

        // Release is matched with the acquire in setDataModel, and the field is nulled.
        if (previewWeatherData != null) {
            previewWeatherData.release();
            previewWeatherData = null;
        }
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
    }

    @Override
    public void setDataModel() {
        Logger.info("ComplicationWeather", "setDataModel");

        weatherData = (WeatherModel) DataManager.getInstance().getModel(ModelType.WEATHER);
        weatherData.addListener(DataField.WEATHER_CURRENT_TEMPERATURE, this);
        weatherData.addListener(DataField.WEATHER_ICON_NUMBER, this);
        DataModel.requestChangeNotifyIfNormal(weatherData, renderMode);

        previewWeatherData = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
        previewWeatherData.acquire();
    }

    @Override
    public void updateText() {
        // NO_VALUE only sets hasNoData; textWidget keeps its previous nodes, and isIconOnly then
        // reports an icon-only view outside preview.
        if (value == WeatherModel.NO_VALUE) {
            hasNoData = true;
        } else {
            hasNoData = false;
            String text = Integer.toString(value);
            Logger.info("ComplicationWeather", "text = " + text);

            TextLayout.Builder layoutBuilder = new TextLayout.Builder();
            layoutBuilder.addFont("sec-medium", textSize);
            layoutBuilder.pushColor(textColor);
            // Only non-negative temperatures get a leading spacer of width textSize2. For example,
            // 23 lays out as spacer, "23", glyph, while -5 lays out as "-5", glyph.
            if (value >= 0) {
                layoutBuilder.addSpacer(textSize2);
            }
            layoutBuilder.addRawText(text);
            layoutBuilder.addNode(tempIcon);
            layoutBuilder.popColor();
            layoutBuilder.popFont();
            TextLayout textLayout = layoutBuilder.build();
            textWidget.setTextNodes(textLayout);
        }

        // The label always comes from the live model, including in preview and in the no-data
        // case.
        setScreenReaderDescription(weatherData.getScreenReaderDescription());
    }

    @Override
    public void updateTextGeometry() {

    }

    @Override
    public void setupLayoutForSize() {
        super.setupLayoutForSize();

        // The large size uses fixed values with textOffset equal to textSize (58). Medium and
        // every other size use textSize - 2, giving 36 - 2 = 34 for medium and 30 - 2 = 28 in the
        // final branch.
        if (size == CircleComplicationItem.SIZE_LARGE) {
            iconX = 67;
            iconY = 26;
            iconWidth = 60;
            iconHeight = 60;
            // In each size, textX of 0 and textWidth of width make the text span the item's full
            // width.
            textX = 0;
            textY = 86;
            textWidth = width;
            textHeight = 68;
            textSize = 58;
            textSize2 = 18;
            iconSize = 68;
            textOffset = 58;
        } else if (size == CircleComplicationItem.SIZE_MEDIUM) {
            iconX = 40;
            iconY = 17;
            iconWidth = 36;
            iconHeight = 36;
            textX = 0;
            textY = 53;
            textWidth = width;
            textHeight = 42;
            textSize = 36;
            textSize2 = 11;
            iconSize = 42;
            textOffset = textSize - 2;
        } else {
            iconX = 33;
            iconY = 14;
            iconWidth = 30;
            iconHeight = 30;
            textX = 0;
            textY = 44;
            textWidth = width;
            textHeight = 35;
            textSize = 30;
            textSize2 = 9;
            iconSize = 35;
            textOffset = textSize - 2;
        }
    }

    @Override
    public void updateColor() {
        super.updateColor();

        textColor = owner.getDarkLineColor();

        // The icon path depends on isUniformColor and iconNumber, so this must run after
        // updateValue for the bitmap to match the current condition.
        iconBitmap = loadBitmap(iconPath());
        iconWidget.setImage(iconBitmap);

        // Uniform color keeps the icon's own colors through resetColor and paints the no-data icon
        // plain white; otherwise both icons are tinted with the owner's conversion of white.
        if (owner.isUniformColor()) {
            iconWidget.resetColor();
            noDataIconWidget.setColor(Color.WHITE);
        } else {
            iconColor = owner.toComplicationColor(Color.WHITE);
            iconWidget.setColor(iconColor);
            noDataIconWidget.setColor(iconColor);
        }
    }

    @Override
    public void createWidgets() {
        super.createWidgets();

        setComplication(ComplicationCatalog.ComplicationType.WEATHER);
    }

    @Override
    public void updateComplication() {
        // Replaces the parent's update rather than calling it, and does nothing until the widgets
        // exist.
        if (!isCreated()) {
            Logger.error("ComplicationWeather", "can't update complication due to item not created yet : " + renderMode);
            return;
        }

        // updateValue must come before updateColor, because updateColor loads the icon that
        // iconPath names from iconNumber.
        updateValue();
        updateColor();
        refreshViews();
        updateVisibility();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    @Override
    public void updateValue() {
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // The temperature is cast to int, so any fractional part is truncated toward zero; for
            // example, 23.7 becomes 23.
            iconNumber = weatherData.getIconNumberValue();
            value = (int) weatherData.getCurrentTemperature();
        } else {
            // In non-NORMAL modes or in preview, getDefaultCount supplies the icon number and
            // getHighThreshold supplies the temperature.
            iconNumber = previewWeatherData.getDefaultCount();
            value = (int) previewWeatherData.getHighThreshold();
        }

        Logger.info("ComplicationWeather", "iconNumber =  " + iconNumber + ", temp = " + value);
    }

    @Override
    public void onStateChanged(boolean isEnabled) {
        super.onStateChanged(isEnabled);
    }

    public final String iconPath() {
        // If getIconName returns N, uniform color gives "Complications icon/Weather
        // icon/weather/N.png" and otherwise gives ".../weather_flat/N_flat.png". weatherData is
        // read even in preview, so setDataModel must have run.
        String path = owner.isUniformColor() ?
                "Complications icon/Weather icon/weather/" :
                "Complications icon/Weather icon/weather_flat/";
        String ext = owner.isUniformColor() ?
                ".png" : "_flat.png";
        path += weatherData.getIconName(iconNumber) + ext;
        Logger.info("ComplicationWeather", "weather ic path = " + path);
        return path;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onValueChanged(UpdateMessage what, DynamicValue value) {
        // Only temperature and icon-number changes trigger an update.
        if (what.isType(DataField.WEATHER_CURRENT_TEMPERATURE) || what.isType(DataField.WEATHER_ICON_NUMBER)) {
            updateComplication();
        }
    }
}
