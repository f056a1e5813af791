/*
 * Shows the ultra-fine dust value as one line of icon plus number. A no-info label replaces the
 * number when the value is NO_VALUE or isLocked is true outside preview. createWidgets subscribes
 * to the dust field, copies style metrics from the LineType, builds a centred text widget and sets
 * tapEnabled, which refresh uses as the created flag. Each refresh reads dustValue from the live
 * or preview model, calls the empty onExtraUpdate hook, then updateWidget sets noData and builds
 * the layout. Unlike the other line items, buildDrawable itself picks the text, font size and
 * baseline and rebuilds the icon.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem.LineType;
import app.complication.StringResources;
import app.complication2.ComplicationCatalog.ComplicationType;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.drawable.TextLayout;
import app.log.Logger;
import app.display.DisplayMode;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

/**
 * show ultra-fine Dust (PM2.5) valule from weather provider
 */

public class LineComplicationUltraFineDust extends LineComplicationBaseItem implements ValueListener {
    public WeatherModel weatherModel;
    public WeatherPreviewModel previewWeather;

    /**
     * Last value read; starts at 0 and holds NO_VALUE when the model has none, which updateWidget
     * turns into noData.
     */
    public int dustValue = 0;

    /**
     * Tintable line types take the line type's icon colour as both text colour iconId and default
     * colour iconVariant; the three icon keys stay fixed.
     */
    public LineComplicationUltraFineDust(InstanceContext ic, DisplayMode renderMode, Rect rect, LineType lineType) {
        super(ic, "LineComplicationUltraFineDust", renderMode);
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
        iconKey = "line complication icons/flat_icon/flat_icon_ultra_finedust.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_ultra_finedust_shadow.png";
        defaultIconKey = "line complication icons/icon/ultra_finedust.png";
    }

    @Override
    public void onValueChanged(UpdateMessage nm, DynamicValue data) {

        // Only the dust field triggers a refresh; the value is read back from the model, not from
        // data.
        if (nm.isType(DataField.WEATHER_ULTRA_FINEDUST_VALUE)) {
            refresh();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.startWeatherActivity(ComplicationType.AIR_QUALITY, face);
    }

    public boolean isCreated() {
        return tapEnabled;
    }

    /**
     * Outside preview, either missing data or isLocked shows the no-info label; preview never
     * takes this path.
     */
    public boolean isNoData() {
        return (noData || isLocked()) && !isPreview();
    }

    public void createViews() {
        bitmapLoader = new BitmapLoader(face);

        // inner root widget
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);

        createIconWidget();
    }

    public void createDataModel() {
        Logger.debug("LineComplicationUltraFineDust", "createDataModel");

        weatherModel = (WeatherModel) DataManager.getInstance().getModel(ModelType.WEATHER);
        // The request and listener added here are undone by destroyDataModel with the same
        // renderMode.
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);
        weatherModel.addListener(DataField.WEATHER_ULTRA_FINEDUST_VALUE, this);

        previewWeather = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
        previewWeather.acquire();
    }

    public void destroyDataModel() {
        Logger.debug("LineComplicationUltraFineDust", "destroyDataModel");

        // Null checks let this run after a partial create, or twice, without a second release.
        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
            weatherModel.removeListener(DataField.WEATHER_ULTRA_FINEDUST_VALUE, this);
            weatherModel = null;
        }

        if (previewWeather != null) {
            previewWeather.release();
            previewWeather = null;
        }
    }

    /**
     * Chooses text and metrics first, then rebuilds the icon so its size matches, then lays out
     * font, icon, spacer, colour, optional shadow and text, with pops in reverse order. Example: a
     * dustValue of 35 with data gives the text 35 at the numeric font size; with no data outside
     * preview it gives the no-info label at the string font size.
     */
    public final TextLayout buildDrawable(boolean dropShadow) {
        String text;
        if (isNoData()) {
            text = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            text = Integer.toString(dustValue);
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }

        createIconWidget();

        TextLayout.Builder b = new TextLayout.Builder();
        b.addFont(secondaryKey, textY);
        b.addNode(iconWidget);
        b.addSpacer(textX);
        b.pushColor(iconId);
        if (dropShadow) {
            b.pushShadow(3, 0, 1, ColorParser.parse("#00000060%"));
        }
        b.addRawText(text);
        if (dropShadow) {
            b.popShadow();
        }
        b.popColor();
        b.popFont();
        return b.build();
    }

    @Override
    public void onTransition(boolean fadeIn, boolean current, ArrayList<Animator> animatorBag) {
        super.onTransition(fadeIn, current, animatorBag);
        refresh();
    }

    /**
     * textY is the font size, iconSize the baseline and textX the spacer width; buildDrawable
     * later swaps textY and iconSize for the no-info case.
     */
    public void loadStyle() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        textX = 3;
    }

    @Override
    public void createWidgets() {
        // refresh needs the models, the style values and textWidget, so tapEnabled is set only
        // after all three steps.
        createDataModel();
        loadStyle();
        createViews();

        tapEnabled = true;
        refresh();
        setComplication(ComplicationType.AIR_QUALITY);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void refresh() {
        // Calls that arrive before createWidgets are logged and ignored.
        if (!isCreated()) {
            Logger.error("LineComplicationUltraFineDust", "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        // updateDustValue must run before updateWidget, which derives noData from dustValue.
        updateDustValue();
        onExtraUpdate();
        updateWidget();
    }

    public void onExtraUpdate() {

    }

    public void updateDustValue() {
        // Only live normal mode outside preview reads the live value and spoken description; other
        // cases read from the preview model.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            dustValue = weatherModel.getUltraFineDustValue();
            setScreenReaderDescription(weatherModel.getUltraFineDustDescription());
        } else {
            dustValue = previewWeather.getRefreshInterval();
        }
        Logger.info("LineComplicationUltraFineDust", "ultra finedust val = " + dustValue);
    }

    public void updateWidget() {
        // noData follows the NO_VALUE sentinel alone; isNoData then also weighs isLocked and
        // preview.
        if (dustValue == WeatherModel.NO_VALUE) {
            noData = true;
        } else {
            noData = false;
        }
        // The result of shouldHideIcon is passed as the dropShadow flag.
        textWidget.setTextNodes(buildDrawable((shouldHideIcon())));
        Logger.debug("LineComplicationUltraFineDust", "textVal = " + dustValue);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // Refreshes on every visibility change so the value is current when shown.
        refresh();
    }
}
