/*
 * Shows the current temperature and a weather icon on a line complication, with the text and icons
 * kept in a TextWidget. createWidgets first registers for temperature and icon-number changes on
 * the live weather model and acquires the preview model. It then sets geometry defaults, builds
 * the widgets and enables updates. Each update runs fetchData, updateIcon and updateText in order.
 * Listener callbacks, transitions and visibility changes all re-run that update, and
 * onDestroyWidgets removes the listeners and releases the preview model.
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

public class LineWeatherComplication extends LineComplicationBaseItem implements ValueListener {
    public WeatherModel weatherModel;
    /**
     * Acquired in createDataModel and released and cleared in destroyDataModel, so each acquire is
     * paired with one release.
     */
    public WeatherPreviewModel previewWeatherModel;
    /**
     * The constructor sets this to WeatherModel.NO_VALUE, so the item reads as having no data
     * until fetchData stores a real value.
     */
    public int temperature = 0;
    public int iconNumber;
    /**
     * Recomputed from temperature in updateText on every update, before the layout that reads it
     * is built.
     */
    public boolean noData = false;

    public String iconPath;
    public String tempIconPath = "line complication icons/icon_temp.png";
    public String tempShadowIconPath = "line complication icons/icon_temp_shadow.png";

    /**
     * The temperature icon placed after the number. It is built once in createWidgets22 from the
     * iconX2, iconY2 and iconSize2 geometry.
     */
    public ImageNode iconWidget2;

    /**
     * These stay zero unless initDefaults runs before createWidgets22.
     */
    public int iconX2;
    public int iconY2;
    public int iconSize2;

    public LineWeatherComplication(InstanceContext face,
                                   DisplayMode renderMode,
                                   Rect bounds,
                                   LineComplicationItem.LineType type) {
        // When the line type is tintable, iconId (the text colour pushed in the layout) and
        // iconVariant (the icon tint) both take the line type's icon colour. Otherwise both keep
        // whatever value the base class holds.
        super(face, "LineComplicationWeather", renderMode);
        offsetX = bounds.left;
        offsetY = bounds.top;
        width = bounds.width();
        height = bounds.height();
        lineType = type;
        useStringIcon = lineType.isTintable();
        secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            iconId = iconVariant = lineType.getIconColor();
        }
        temperature = WeatherModel.NO_VALUE;
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue value) {
        // Only these two fields trigger a rebuild; changes to any other field are ignored.
        if (msg.isType(DataField.WEATHER_CURRENT_TEMPERATURE) ||
                msg.isType(DataField.WEATHER_ICON_NUMBER)) {
            updateComplication();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.startWeatherActivity(ComplicationCatalog.ComplicationType.WEATHER, face);
    }

    /**
     * tapEnabled becomes true only at the end of createWidgets, so updateComplication refuses to
     * run before the widgets and models exist.
     */
    public boolean isReady() {
        return tapEnabled;
    }

    /**
     * Preview never shows the no-data text, because its values come from the preview model.
     */
    public boolean hasNoData() {
        return noData && !isPreview();
    }

    /**
     * Reads the temperature-icon geometry set by initDefaults. When string icons are used, the
     * temperature icon is merged with its shadow bitmap.
     */
    public void createWidgets22() {
        bitmapLoader = new BitmapLoader(face);
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);


        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);


        //# temp icon
        Bitmap tempIconBitmap = bitmapLoader.load(tempIconPath);
        if (useStringIcon) {
            Bitmap tempIconShadowBitmap = bitmapLoader.load(tempShadowIconPath);
            tempIconBitmap = BitmapUtils.withShadow(tempIconBitmap,
                    tempIconShadowBitmap);
        }
        iconWidget2 = new ImageNode(tempIconBitmap, iconX2, iconY2, iconSize2);

    }


    /**
     * Registers this item for two fields on the shared live weather model. Change notification is
     * requested through a helper that also receives renderMode.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationWeather", "createDataModel");
        weatherModel = (WeatherModel) DataManager.getInstance().getDataModel(ModelType.WEATHER);
        weatherModel.addListener(DataField.WEATHER_CURRENT_TEMPERATURE, this);
        weatherModel.addListener(DataField.WEATHER_ICON_NUMBER, this);
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);

        previewWeatherModel = (WeatherPreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_WEATHER);
        previewWeatherModel.acquire();
    }

    public void destroyDataModel() {
        Logger.debug("LineComplicationWeather", "destroyDataModel");
        // weatherModel is kept after the listeners are removed, while previewWeatherModel is
        // nulled so that a second call does not release it again.
        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
            weatherModel.removeListener(DataField.WEATHER_CURRENT_TEMPERATURE, this);
            weatherModel.removeListener(DataField.WEATHER_ICON_NUMBER, this);
        }
        if (previewWeatherModel != null) {
            previewWeatherModel.release();
            previewWeatherModel = null;
        }
    }

    /**
     * Picks the text and the matching font size and baseline: the no-data string uses the string
     * metrics, a number uses the normal ones. updateIcon runs again here because iconSize may have
     * just changed. The layout order is weather icon, a textX spacer, the coloured text
     * (optionally shadowed) and then the temperature icon. Example: temperature 21 gives icon,
     * spacer, "21", temperature icon.
     */
    public final TextLayout buildComplicationData(boolean shadow) {
        String text;
        if (hasNoData()) {
            text = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            text = Integer.toString(temperature);
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }

        updateIcon();
        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont(secondaryKey, textY);
        builder.addNode(iconWidget);
        builder.addSpacer(textX);
        builder.pushColor(iconId);
        if (shadow) {
            builder.pushShadow(3, 0, 1, ColorParser.parse("#00000060%"));
        }

        builder.addRawText(text);

        if (shadow) {
            builder.popShadow();
        }

        // The temperature icon is added only when a number is shown, not next to the no-data text.
        if(!hasNoData()) {
            builder.addNode(iconWidget2);
        }

        builder.popColor();
        builder.popFont();
        return builder.build();
    }

    @Override
    public void onTransition(boolean enter, boolean animated, ArrayList<Animator> animators) {
        super.onTransition(enter, animated, animators);
        updateComplication();
    }

    /**
     * Uses the flat icon set when string icons are on. The file stem comes from
     * getIconName(iconNumber): a name N gives ".../weather_flat_ic_N.png".
     */
    public final String getIconPath() {
        String path = useStringIcon ?
                "line complication icons/flat_icon/weather/weather_flat_ic_" :
                "line complication icons/icon/weather/weather_ic_";
        String pathEnd = weatherModel.getIconName(iconNumber) + ".png";
        String resultPath = path + pathEnd;
        Logger.debug("LineComplicationWeather", "weather ic path = " + resultPath);
        return resultPath;
    }
    /**
     * Always points into the flat set; updateIcon uses it only for untinted string icons.
     */
    public final String getShadowIconPath(){
        String path = "line complication icons/flat_icon/weather/weather_flat_ic_";
        String pathEnd = weatherModel.getIconName(iconNumber) + "_shadow.png";
        String resultPath = path + pathEnd;
        Logger.debug("LineComplicationWeather", "weather ic_flat shadow path = " + resultPath);
        return resultPath;
    }

    @Override
    public void createWidgets() {
        // createDataModel must come first because fetchData, reached through updateComplication,
        // reads both models. initDefaults must precede createWidgets22 for the icon geometry.
        createDataModel();

        initDefaults();

        createWidgets22();


        tapEnabled = true;
        updateComplication();
        setComplication(ComplicationCatalog.ComplicationType.WEATHER);
    }

    /**
     * textX = 3 is the spacer width placed between the weather icon and the text.
     */
    public void initDefaults() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        textX = 3;

        // temperature icon geometry
        iconX2 = 9;
        iconY2 = 25;
        iconSize2 = 22;
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void onBeforeUpdate() {}
    /**
     * fetchData runs first so that the icon and text both use the fresh values. onBeforeUpdate is
     * an empty hook that subclasses can fill in.
     */
    public void updateComplication() {
        if (!isReady()) {
            Logger.error("LineComplicationWeather", "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        fetchData();
        onBeforeUpdate();
        updateIcon();
        updateText();
    }

    public final void updateIcon() {
        iconPath = getIconPath();//get weather icon

        if (useStringIcon) {
            Bitmap shadowBmp;
            Bitmap bmp;
            // An iconVariant of -1 means no tint. In that case the flat icon is combined with its
            // separate shadow bitmap instead.
            if (iconVariant != -1) {
                bmp = BitmapUtils.tint(bitmapLoader.load(iconPath), iconVariant);
            } else {
                bmp = bitmapLoader.load(iconPath);
                shadowBmp = bitmapLoader.load(getShadowIconPath());
                bmp= BitmapUtils.withShadow(bmp, shadowBmp);
            }
            iconWidget = new ImageNode(bmp, iconX, iconY, iconSize);
        } else {
            iconWidget = new ImageNode(bitmapLoader.load(iconPath), iconX, iconY, iconSize);
        }

    }

    /**
     * Live values are read only in NORMAL render mode outside preview; otherwise the preview
     * model's default count and high threshold stand in. The cast truncates toward zero, so a
     * reading of 21.7 becomes 21.
     */
    public void fetchData() {
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            iconNumber = weatherModel.getIconNumberValue();
            temperature = (int) weatherModel.getCurrentTemperature();
            setScreenReaderDescription(weatherModel.getScreenReaderDescription());
        } else {
            iconNumber = previewWeatherModel.getDefaultCount();
            temperature = (int) previewWeatherModel.getHighThreshold();
        }

        Logger.info("LineComplicationWeather", "iconNumber =  " + iconNumber + ", temp = " + temperature);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        updateComplication();
    }

    public void updateText() {
        // noData must be set before buildComplicationData, since hasNoData reads it there.
        if (temperature == WeatherModel.NO_VALUE) {
            noData = true;
        } else {
            noData = false;
        }

        textWidget.setTextNodes(buildComplicationData(shouldHideIcon()));
        Logger.debug("LineComplicationWeather", "textVal = " + temperature);
    }
}
