/*
 * Shows a chance-of-rain percentage in a one-line complication, picking the day or night figure
 * from WeatherModel.isDaytime for the current time and the weather model's sunrise and sunset.
 * createWidgets subscribes to the day and night chance fields, acquires the preview weather model,
 * loads sizes, builds the views and sets tapEnabled before the first refresh. Each refresh reads
 * the figure, marks no data when it equals WeatherModel.NO_VALUE or the watch is locked outside
 * preview, and rebuilds the layout. That layout uses the data or string font sizes. A tap opens
 * the weather activity for this complication type.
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

public class LineComplicationChanceOfRain extends LineComplicationBaseItem implements ValueListener {

    /**
     * The last figure read; only the exact NO_VALUE marker counts as missing.
     */
    public int chanceOfRain = 0;
    public WeatherModel weatherModel;
    public WeatherPreviewModel previewWeather;

    public LineComplicationChanceOfRain(InstanceContext face, DisplayMode renderMode, Rect offset, LineComplicationItem.LineType compType) {
        super(face, "LineComplicationChanceOfRain", renderMode);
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
            this.iconId = iconVariant = lineType.getIconColor();
        }
        this.iconKey = "line complication icons/flat_icon/flat_icon_rain.png";
        this.iconFallbackKey = "line complication icons/flat_icon/flat_icon_rain_shadow.png";
        this.defaultIconKey = "line complication icons/icon/rain.png";
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // A change to either the day or the night figure refreshes, because either one may be the
        // figure on show.
        if (message.isType(DataField.WEATHER_DAY_CHANCE_OF_RAIN) || message.isType(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN)) {
            refreshComplication();
        }
    }

    @Override
    public void onTap() {
        // A tap goes through startWeatherActivity instead of the generic launchComplication path.
        ComplicationIntentManager.startWeatherActivity(ComplicationCatalog.ComplicationType.CHANCE_OF_RAIN,
                face);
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
     * Both chance fields are subscribed here and removed in destroyDataModel. The preview acquire
     * is paired with the release there.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationChanceOfRain", "setDataModel");
        weatherModel = (WeatherModel) DataManager.getInstance().getDataModel(ModelType.WEATHER);
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);
        weatherModel.addListener(DataField.WEATHER_DAY_CHANCE_OF_RAIN, this);
        weatherModel.addListener(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN, this);

        previewWeather = (WeatherPreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_WEATHER);
        previewWeather.acquire();
    }

    public void destroyDataModel() {
        Logger.debug("LineComplicationChanceOfRain", "releaseDataModel");
        // Null checks and nulling make repeat calls do nothing for models already released.
        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
            weatherModel.removeListener(DataField.WEATHER_DAY_CHANCE_OF_RAIN, this);
            weatherModel.removeListener(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN, this);
            weatherModel = null;
        }

        if (previewWeather != null) {
            previewWeather.release();
            previewWeather = null;
        }
    }

    /**
     * The text and sizes are chosen together: no data uses the string font size and baseline,
     * while a figure such as 40 gives "40%" with the numeric sizes.
     */
    public final TextLayout buildTextNode(boolean shadow) {
        String dataText;
        if (isNoDataState()) {
            dataText = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            dataText = chanceOfRain + "%";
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
    }

    public void refreshComplication() {
        // Before createWidgets completes this only logs and returns.
        if (!isDataCreated()) {
            Logger.error("LineComplicationChanceOfRain", "can't update complication due to item not created yet : " +
                    renderMode);
            return;
        }
        readChanceOfRain();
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

    public void readChanceOfRain() {
        // The day/night test uses the system clock, not a time model.
        long currentTime = System.currentTimeMillis();
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            long sr = weatherModel.getSunriseTime();
            long ss = weatherModel.getSunsetTime();

            // isDaytime returning 1 selects the day figure; any other return value selects the
            // night figure.
            if (WeatherModel.isDaytime(currentTime, sr, ss) == 1) {
                chanceOfRain = weatherModel.getDayChance();
            } else {
                chanceOfRain = weatherModel.getNightChance();
            }
        } else {
            // In preview, sunrise and sunset still come from the live weather model. The day case
            // reads the preview's low threshold and the night case reads its threshold.
            long sr = weatherModel.getSunriseTime();
            long ss = weatherModel.getSunsetTime();

            if (WeatherModel.isDaytime(currentTime, sr, ss) == 1) {
                chanceOfRain = previewWeather.getLowThreshold();
            } else {
                chanceOfRain = previewWeather.getThreshold();
            }
        }
        Logger.info("LineComplicationChanceOfRain", "chance of rain val = " + chanceOfRain);
    }

    public void updateTextNodes() {
        // Only an exact match with NO_VALUE counts as no data, so 0 still shows "0%".
        if (chanceOfRain == WeatherModel.NO_VALUE.intValue()) {
            noData = true;
        } else {
            noData = false;
        }
        TextLayout txtNode = buildTextNode(shouldHideIcon());
        textWidget.setTextNodes(txtNode);
        // The daily description is requested with a null argument, and the weather model supplies
        // the text.
        setScreenReaderDescription(weatherModel.getScreenReaderDailyDescription(null));
        Logger.debug("LineComplicationChanceOfRain", "textVal = " + chanceOfRain);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshComplication();
    }

}
