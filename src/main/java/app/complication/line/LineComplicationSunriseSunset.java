/*
 * Shows either the sunset or the sunrise time as one line of icon plus text. createWidgets
 * subscribes to clock and weather fields, copies style metrics from the LineType and builds a
 * centred text widget. It then sets tapEnabled, which refresh treats as the created flag. Each
 * refresh first runs computeSunTime, which fills textString, iconPath, shadowPath and noData from
 * the preview weather and, in live normal mode, from the live weather. It then runs updateWidget,
 * which rebuilds the icon and the text layout from those fields. Any subscribed change, transition
 * or visibility change repeats the whole refresh.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem.LineType;
import app.complication.StringResources;
import app.complication.bitmap.BitmapUtils;
import app.complication2.ComplicationCatalog.ComplicationType;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.display.DisplayMode;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.TimeModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * show sunset/sunrise time info from weather provider
 */

public class LineComplicationSunriseSunset extends LineComplicationBaseItem implements ValueListener {
    /**
     * Asset paths for two icon sets: the plain icons are used when the line type is not tintable,
     * the flat icons and their shadow images when it is.
     */
    public static String sunsetIcon = "line complication icons/icon/sunset.png";
    public static String sunriseIcon = "line complication icons/icon/sunrise.png";
    public static String flatSunriseIcon = "line complication icons/flat_icon/flat_icon_sunrise.png";
    public static String flatSunsetIcon = "line complication icons/flat_icon/flat_icon_sunset.png";
    public static String flatSunriseShadowIcon = "line complication icons/flat_icon/flat_icon_sunrise_shadow.png";
    public static String flatSunsetShadowIcon = "line complication icons/flat_icon/flat_icon_sunset_shadow.png";

    /**
     * Set in createDataModel and set back to null in destroyDataModel; previewWeather is acquired
     * and released as a pair.
     */
    public TimeModel timeModel;
    public WeatherModel weatherModel;
    public WeatherPreviewModel previewWeather;

    /**
     * Output of computeSunTime, read by updateWidget, updateIcon and buildDrawable: the formatted
     * time or no-info label, and the icon and shadow asset paths.
     */
    public String textString;
    public String shadowPath;
    public String iconPath;

    /**
     * Copies the placement rectangle into offset and size fields; for tintable line types the line
     * type's icon colour becomes both the text colour iconId and the icon tint iconVariant.
     */
    public LineComplicationSunriseSunset(InstanceContext ic, DisplayMode renderMode, Rect rect, LineType lineType) {
        super(ic, "LineComplicationSunriseSunset", renderMode);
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
    }

    @Override
    public void onValueChanged(UpdateMessage nm, DynamicValue data) {
        // Any of the five subscribed fields triggers a full refresh; data is not read, because
        // computeSunTime reads the models directly.
        switch (nm.getType()) {
            case HOUR_0_23_MINUTE:
            case IS_24HOUR_MODE:
            case WEATHER_TIMEZONE:
            case WEATHER_SUNRISE_TIMESTAMP:
            case WEATHER_SUNSET_TIMESTAMP: {
                refresh();
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.startWeatherActivity(ComplicationType.SUNSET_SUNRISE, face);
    }

    /**
     * tapEnabled is set in createWidgets only after models and views exist, so it also stops
     * refresh from running too early.
     */
    public boolean isCreated() {
        return tapEnabled;
    }

    /**
     * Missing data is ignored in preview, so preview never shows the no-info label.
     */
    public boolean hasNoInfo() {
        return noData && !isPreview();
    }

    /**
     * The bitmap loader created here is used by updateIcon; the text widget covers the whole item,
     * and buildDrawable places the icon inline with the text.
     */
    public void createViews() {
        bitmapLoader = new BitmapLoader(face);

        // inner root widget
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);
    }

    public void createDataModel() {
        Logger.debug("LineComplicationSunriseSunset", "createDataModel");
        // Every request and listener added here is undone by destroyDataModel with the same
        // renderMode; the 24-hour listener keeps the shown format in step with the setting.
        timeModel = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME);
        DataModel.requestChangeNotifyIfNormal(timeModel, renderMode);
        timeModel.addListener(DataField.HOUR_0_23_MINUTE, this);
        timeModel.addListener(DataField.IS_24HOUR_MODE, this);

        weatherModel = (WeatherModel) DataManager.getInstance().getModel(ModelType.WEATHER);
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);
        weatherModel.addListener(DataField.WEATHER_TIMEZONE, this);
        weatherModel.addListener(DataField.WEATHER_SUNRISE_TIMESTAMP, this);
        weatherModel.addListener(DataField.WEATHER_SUNSET_TIMESTAMP, this);

        // The preview model is read on every computeSunTime call, even in live mode, so it must be
        // acquired before the first refresh.
        previewWeather = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
        previewWeather.acquire();
    }

    /**
     * Rebuilt on every refresh because iconPath switches between sunrise and sunset. For tintable
     * types, any colour other than 0xffffffff tints the flat icon, and exactly 0xffffffff combines
     * the untinted flat icon with its shadow image; non-tintable types load the plain icon
     * unchanged.
     */
    public final void updateIcon() {
        if (useStringIcon) {
            if (iconVariant != 0xffffffff) {
                iconWidget = new ImageNode(BitmapUtils.tint(bitmapLoader.loadBitmap(iconPath), iconVariant), iconX, iconY, iconSize);
            } else {
                iconWidget = new ImageNode(BitmapUtils.withShadow(bitmapLoader.loadBitmap(iconPath), bitmapLoader.loadBitmap(shadowPath)), iconX, iconY, iconSize);
            }
        } else {
            iconWidget = new ImageNode(bitmapLoader.loadBitmap(iconPath), iconX, iconY, iconSize);
        }
    }

    public void destroyDataModel() {
        Logger.debug("LineComplicationSunriseSunset", "destroyDataModel");
        // Null checks let this run after a partial create, or a second time, without releasing a
        // model twice.
        if (timeModel != null) {
            DataModel.releaseChangeNotifyIfNormal(timeModel, renderMode);
            timeModel.removeListener(DataField.HOUR_0_23_MINUTE, this);
            timeModel.removeListener(DataField.IS_24HOUR_MODE, this);
            timeModel = null;
        }

        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
            weatherModel.removeListener(DataField.WEATHER_TIMEZONE, this);
            weatherModel.removeListener(DataField.WEATHER_SUNRISE_TIMESTAMP, this);
            weatherModel.removeListener(DataField.WEATHER_SUNSET_TIMESTAMP, this);
            weatherModel = null;
        }

        if (previewWeather != null) {
            previewWeather.release();
            previewWeather = null;
        }
    }

    @Override
    public void onTransition(boolean fadeIn, boolean current, ArrayList<Animator> animatorBag) {
        // Refreshes after the base transition so the incoming content shows the current time and
        // sunrise or sunset choice.
        super.onTransition(fadeIn, current, animatorBag);
        refresh();
    }

    /**
     * Builds one inline layout of font, icon node, a spacer of textX, then the text in colour
     * iconId; the optional shadow sits inside the colour scope, and pops undo pushes in reverse
     * order.
     */
    public final TextLayout buildDrawable(boolean dropShadow) {
        TextLayout.Builder b = new TextLayout.Builder();
        b.addFont(secondaryKey, textY);
        b.addNode(iconWidget);
        b.addSpacer(textX);
        b.pushColor(iconId);
        if (dropShadow) {
            b.pushShadow(3, 0, 1, ColorParser.parse("#00000060%"));
        }
        b.addRawText(textString);
        if (dropShadow) {
            b.popShadow();
        }
        b.popColor();
        b.popFont();
        return b.build();
    }

    /**
     * refresh reads the models, the style values and textWidget, so all three steps must come
     * before tapEnabled is set and refresh runs.
     */
    @Override
    public void createWidgets() {
        createDataModel();
        loadStyle();
        createViews();

        tapEnabled = true;
        refresh();
        setComplication(ComplicationType.SUNSET_SUNRISE);
    }

    /**
     * Copies the line type's metrics: textY is the font size, iconSize the baseline, and textX the
     * spacer width between icon and text.
     */
    public void loadStyle() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        textX = 3;
    }

    @Override
    public void onDestroyWidgets() {
        // The base teardown runs first, then listeners and model references are dropped.
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void refresh() {
        // Calls that arrive before createWidgets, such as an early value change, are logged and
        // ignored.
        if (!isCreated()) {
            Logger.error("LineComplicationSunriseSunset", "can't update complication due to item not created yet : " + renderMode);
            return;
        }

        computeSunTime();
        updateWidget();
    }

    /**
     * The preview times are always evaluated first, so the icon paths, and textString when the
     * preview target is valid, have values even when live data is missing. An isDaytime result of
     * 1 selects the sunset; any other result selects the sunrise.
     */
    public void computeSunTime() {
        long targetSeconds;
        int timeType = WeatherModel.isDaytime(System.currentTimeMillis(), previewWeather.getSunriseTime(), previewWeather.getSunsetTime());
        if (timeType == 1) {
            targetSeconds = previewWeather.getSunsetTime();
            iconPath = (useStringIcon) ? flatSunsetIcon : sunsetIcon;
            shadowPath = flatSunsetShadowIcon;
        } else {
            targetSeconds = previewWeather.getSunriseTime();
            iconPath = (useStringIcon) ? flatSunriseIcon : sunriseIcon;
            shadowPath = flatSunriseShadowIcon;
        }

        // Only live normal mode outside preview uses live weather; every other case uses the
        // preview choice below.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // With no live sunrise, textString and the icon paths keep the values left from the
            // preview branch or an earlier refresh; the label says there is no info.
            if (weatherModel.getSunriseTime() == WeatherModel.NO_VALUE) {
                noData = true;
                setScreenReaderDescription(face.getString(StringResources.weather_no_info));
            } else {
                noData = false;
                // With a live sunrise present, the sunset or sunrise choice is made again from
                // live times, overriding the preview choice.
                timeType = WeatherModel.isDaytime(System.currentTimeMillis(), weatherModel.getSunriseTime(), weatherModel.getSunsetTime());
                if (timeType == 1) {
                    targetSeconds = weatherModel.getSunsetTime();
                    iconPath = (useStringIcon) ? flatSunsetIcon : sunsetIcon;
                    shadowPath = flatSunsetShadowIcon;
                    weatherModel.getSunsetText(true);
                } else {
                    targetSeconds = weatherModel.getSunriseTime();
                    iconPath = (useStringIcon) ? flatSunriseIcon : sunriseIcon;
                    shadowPath = flatSunriseShadowIcon;
                    weatherModel.getSunriseText(true);
                }

                // The long target is narrowed to int before comparing with NO_VALUE. A valid value
                // is formatted as HH:mm in 24-hour mode and h:mm otherwise, so the same instant
                // reads 18:05 or 6:05.
                if ((int) targetSeconds == WeatherModel.NO_VALUE) {
                    noData = true;
                } else {
                    Date date = new Date(targetSeconds);
                    String format = "HH:mm";
                    if (!timeModel.is24HourMode()) {
                        format = "h:mm";
                    }
                    SimpleDateFormat formatter = new SimpleDateFormat(format);
                    this.textString = formatter.format(date);
                }
                if (noData) {
                    setScreenReaderDescription(face.getString(StringResources.weather_no_info));
                } else {
                    // The spoken description joins the sunrise and sunset texts, whichever time is
                    // on screen.
                    setScreenReaderDescription(weatherModel.getSunriseText(timeModel.is24HourMode()) + weatherModel.getSunsetText(timeModel.is24HourMode()));
                }

            }
        } else {
            // Here noData depends on the preview target alone, while timeModel still decides the
            // 12 or 24 hour format.
            if ((int) targetSeconds == WeatherModel.NO_VALUE) {
                noData = true;
            } else {
                noData = false;
                Date date = new Date(targetSeconds);
                String format = "HH:mm";
                if (!timeModel.is24HourMode()) {
                    format = "h:mm";
                }
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                this.textString = formatter.format(date);
            }
        }
    }

    public void updateWidget() {
        // The no-info state replaces the time with a label and switches to the string font size
        // and baseline; the else branch restores the numeric metrics, which an earlier refresh may
        // have changed.
        if (hasNoInfo()) {
            textString = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }

        // The icon must be rebuilt before buildDrawable, which inserts iconWidget into the layout.
        updateIcon();

        // The result of shouldHideIcon is passed as the dropShadow flag.
        textWidget.setTextNodes(buildDrawable((shouldHideIcon())));
        Logger.debugLazy("LineComplicationSunriseSunset", () -> "textString = " + textString);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // Refreshes on every visibility change so the time and the sunrise or sunset choice are
        // current when shown.
        super.onVisibilityChanged(visibility);
        refresh();
    }
}
