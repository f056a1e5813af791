/*
 * Draws a wind complication with a direction line, a formatted speed and a unit line over a style
 * background, or a no-data icon when the speed is missing outside preview. createWidgets binds the
 * weather models, lays out and builds the widgets, sets isActive and draws. It then registers the
 * tap area, the spoken name, the catalog type and the colour listeners. Every refresh runs
 * colours, values, texts and visibility in that order, because the text step decides hasNoData and
 * the visibility step reads it. Live normal rendering reads the weather model, and every other
 * mode uses fixed sample values.
 */
package app.watchface.complication;

import android.animation.Animator;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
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
import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;

import java.util.ArrayList;

/**
 * Weather-field and style-colour callbacks all funnel into updateComplication.
 */
public class WindComplication extends ComplicationBaseItem implements ValueListener, Observer<Integer> {

    /**
     * Geometry for each widget plus a text size used when its TextLayout is built. initLayout
     * fills all of them.
     */
    public int directionHeight, directionWidth, directionX, directionY, directionTextSize;
    public int speedHeight, speedWidth, speedX, speedY, speedTextSize;
    public int unitHeight, unitWidth, unitX, unitY, unitTextSize;
    public int noDataIconHeight, noDataIconWidth, noDataIconX, noDataIconY;
    public ComplicationStyle style;
    public int left, top, width, height;
    public int windSpeedColor, windIconColor;
    /**
     * Written only by updateValueTexts and read through shouldShowNoData.
     */
    public boolean hasNoData = false;
    /**
     * Serves as the creation flag returned by isCreated; updateComplication does nothing while it
     * is false.
     */
    public boolean isActive = false;
    public String windDirection;
    public int windSpeed;
    public String windSpeedUnit;
    public BitmapLoader bitmapLoader;
    public ImageWidget backgroundWidget;
    public TextWidget directionWidget;
    public TextWidget speedWidget;
    public TextWidget unitWidget;
    public ImageWidget noDataIconWidget;
    public FaceWidget faceWidget;
    public Rect bounds;
    public Size size;
    public WeatherModel weatherModel;
    public WeatherPreviewModel previewWeatherModel;

    public WindComplication(InstanceContext context, DisplayMode renderMode, Rect bounds, Size size, ComplicationStyle style) {
        super(context, "ComplicationWind", renderMode);
        // Placeholders until the first updateWindValue call overwrites them.
        this.windSpeed = 0;
        this.windDirection = "NO";
        this.size = size;
        this.bounds = bounds;
        this.left = bounds.left;
        this.top = bounds.top;
        this.width = size.getWidth();
        this.height = this.size.getHeight();
        this.style = style;
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue currentValue) {
        if (msg.isType(DataField.WEATHER_WIND_DIRECTION_STRING) || msg.isType(DataField.WEATHER_WIND_SPEED_UNIT) || msg.isType(DataField.WEATHER_WIND_SPEED_VALUE)) {
            updateComplication();
        }
    }

    public boolean isCreated() {
        return isActive;
    }

    public boolean shouldShowNoData() {
        // Preview never shows the no-data icon, even if the last value read was missing.
        return this.hasNoData && !isPreview();
    }

    @Override
    public void createWidgets() {
        super.createWidgets();

        setDataModel();
        initLayout();
        buildWidgets();
        isActive = true;
        updateComplication();
        // The whole bounds rectangle becomes the tap target.
        setTapArea(bounds, false);
        setScreenReaderDescription(face.getString(StringResources.compl_name_wind));
        setComplication(ComplicationCatalog.ComplicationType.WIND);

        style.getPrimaryColorData().addListener(this);
        // The secondary colour is observed only for overlay styles. onDestroyWidgets checks
        // hasOverlay again to remove that listener.
        if (style.hasOverlay()) {
            style.getSecondaryColorData().addListener(this);
        }
    }

    public void buildWidgets() {
        faceWidget = getRootWidget();
        faceWidget.setGeometry(left, top, width, height);
        bitmapLoader = new BitmapLoader(face);
        backgroundWidget = new ImageWidget();
        backgroundWidget.setGeometry(0, 0, width, height);
        backgroundWidget.setImage(bitmapLoader.loadBitmap(style.getTitle()));
        faceWidget.add(backgroundWidget);

        directionWidget = new TextWidget();
        directionWidget.setGeometry(directionX, directionY, directionWidth, directionHeight);
        // The three text rows are centred horizontally within their cells.
        directionWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(directionWidget);
        speedWidget = new TextWidget();
        speedWidget.setGeometry(speedX, speedY, speedWidth, speedHeight);
        speedWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(speedWidget);
        unitWidget = new TextWidget();
        unitWidget.setGeometry(unitX, unitY, unitWidth, unitHeight);
        unitWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(unitWidget);
        noDataIconWidget = new ImageWidget();
        noDataIconWidget.setGeometry(noDataIconX, noDataIconY, noDataIconWidth, noDataIconHeight);
        noDataIconWidget.setImage(bitmapLoader.loadBitmap("Complications icon/Weather icon/weather/windy_no_data.png"));
        faceWidget.add(noDataIconWidget);
        // Starts hidden; updateVisibility shows it only when no data should be shown.
        noDataIconWidget.setVisible(false);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        isActive = false;
        releaseDataModel();
        if (style != null) {
            style.getPrimaryColorData().removeListener(this);
            if (style.hasOverlay()) {
                style.getSecondaryColorData().removeListener(this);
            }
            style = null;
        }
    }

    @Override
    public void onChanged(Integer integer) {
        updateComplication();
    }

    /**
     * Undoes the three field listeners and the notify request made in setDataModel, and releases
     * the acquired preview model.
     */
    public void releaseDataModel() {
        Logger.info("ComplicationWind", "releaseDataModel");
        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
            weatherModel.removeListener(DataField.WEATHER_WIND_DIRECTION_STRING, this);
            weatherModel.removeListener(DataField.WEATHER_WIND_SPEED_UNIT, this);
            weatherModel.removeListener(DataField.WEATHER_WIND_SPEED_VALUE, this);
        }
        if (previewWeatherModel != null) {
            previewWeatherModel.release();
            previewWeatherModel = null;
        }
    }

    public void setDataModel() {
        Logger.info("ComplicationWind", "setDataModel");
        weatherModel = (WeatherModel) DataManager.getInstance().getDataModel(ModelType.WEATHER);

        weatherModel.addListener(DataField.WEATHER_WIND_DIRECTION_STRING, this);
        weatherModel.addListener(DataField.WEATHER_WIND_SPEED_UNIT, this);
        weatherModel.addListener(DataField.WEATHER_WIND_SPEED_VALUE, this);
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);

        previewWeatherModel = (WeatherPreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_WEATHER);
        // Paired with release() in releaseDataModel.
        previewWeatherModel.acquire();
    }

    /**
     * Compares by reference against the ComplicationSizes constants, so any other Size falls to
     * the small layout. The rows are stacked direction, speed, unit, and each size keeps the same
     * proportions.
     */
    public void initLayout() {
        if (size == ComplicationSizes.SIZE_LARGE) {
            directionX = 6;
            directionY = 25;
            directionWidth = 182;
            directionHeight = 48;
            directionTextSize = 36;
            speedX = 6;
            speedY = 67;
            speedWidth = 182;
            speedHeight = 70;
            speedTextSize = 60;
            unitX = 6;
            unitY = 129;
            unitWidth = 182;
            unitHeight = 37;
            unitTextSize = 30;
            noDataIconX = 40;
            noDataIconY = 40;
            noDataIconWidth = 114;
            noDataIconHeight = 114;
        } else if (size == ComplicationSizes.SIZE_MEDIUM) {
            directionX = 2;
            directionY = 14;
            directionWidth = 112;
            directionHeight = 28;
            directionTextSize = 22;
            speedX = 2;
            speedY = 39;
            speedWidth = 112;
            speedHeight = 42;
            speedTextSize = 36;
            unitX = 2;
            unitY = 77;
            unitWidth = 112;
            unitHeight = 22;
            unitTextSize = 18;
            noDataIconX = 24;
            noDataIconY = 24;
            noDataIconWidth = 68;
            noDataIconHeight = 68;
        } else {
            directionX = 2;
            directionY = 12;
            directionWidth = 92;
            directionHeight = 23;
            directionTextSize = 18;
            speedX = 2;
            speedY = 32;
            speedWidth = 92;
            speedHeight = 35;
            speedTextSize = 30;
            unitX = 2;
            unitY = 64;
            unitWidth = 92;
            unitHeight = 18;
            unitTextSize = 15;
            noDataIconX = 19;
            noDataIconY = 19;
            noDataIconWidth = 58;
            noDataIconHeight = 58;
        }
    }

    /**
     * Exactly one of two states is shown, either the three text rows or the no-data icon.
     */
    public void updateVisibility() {
        if (shouldShowNoData()) {
            speedWidget.setVisible(false);
            directionWidget.setVisible(false);
            unitWidget.setVisible(false);
            noDataIconWidget.setVisible(true);
        } else {
            speedWidget.setVisible(true);
            directionWidget.setVisible(true);
            unitWidget.setVisible(true);
            noDataIconWidget.setVisible(false);
        }
    }

    /**
     * The direction text and the no-data icon share windIconColor, which comes from the wind icon
     * resource. The speed uses the style's dark line colour.
     */
    public void updateIconColor() {
        if (style.hasGlow()) {
            backgroundWidget.setColor(style.getOffset());
        }
        this.windSpeedColor = style.getDarkLineColor();
        this.windIconColor = style.toComplicationColor(face.getColor(ColorRes.complication_icon_wind_color));
        noDataIconWidget.setColor(this.windIconColor);
    }

    public void updateComplication() {
        // Unlike the time complication, this returns silently when not yet created.
        if (!isCreated()) {
            return;
        }
        updateIconColor();
        updateWindValue();
        // Must run before updateVisibility, because it sets hasNoData.
        updateValueTexts();
        updateVisibility();
    }

    public final void updateValueTexts() {
        // String.valueOf of an int is never empty, so only windSpeed equal to
        // WeatherModel.NO_VALUE leads to the no-data branch. In that case the old text nodes stay
        // in place but are hidden.
        if (!((String.valueOf(this.windSpeed).isEmpty()) || (this.windSpeed == WeatherModel.NO_VALUE.intValue()))) {
            hasNoData = false;

            // Each builder pushes a font and a colour, adds one string and pops them in reverse
            // order.
            TextLayout.Builder builder = new TextLayout.Builder();
            builder.addFont("sec-medium", this.directionTextSize);
            builder.pushColor(this.windIconColor);
            builder.addRawText(this.windDirection);
            builder.popColor();
            builder.popFont();
            directionWidget.setTextNodes(builder.build());

            // Builds the speed text from both the speed and the unit, while the unit itself is
            // drawn separately below it.
            String convertedSpeedValue = WeatherModel.formatWindSpeed(this.windSpeed, this.windSpeedUnit);
            Logger.info("ComplicationWind", "convertedSpeedValue = " + convertedSpeedValue);

            builder = new TextLayout.Builder();
            builder.addFont("sec-medium", this.speedTextSize);
            builder.pushColor(this.windSpeedColor);
            builder.addRawText(convertedSpeedValue);
            builder.popColor();
            builder.popFont();
            speedWidget.setTextNodes(builder.build());

            builder = new TextLayout.Builder();
            builder.addFont("sec-medium", this.unitTextSize);
            // The unit line uses the sub-text colour resource rather than a style colour.
            builder.pushColor(face.getColor(ColorRes.complication_sub_text_color));
            builder.addRawText(this.windSpeedUnit);
            builder.popColor();
            builder.popFont();
            unitWidget.setTextNodes(builder.build());
        } else {
            hasNoData = true;
        }
    }

    public void updateWindValue() {
        if (renderMode == DisplayMode.NORMAL && !isPreview()){
            // The (int) cast drops any fractional part of the model's speed; for example 4.7
            // becomes 4.
            windSpeed = (int) this.weatherModel.getWindSpeed();
            windDirection = this.weatherModel.getWindDirection();
            windSpeedUnit = this.weatherModel.getWindSpeedUnit();
        } else {
            // Fixed sample data for every non-live case: 5 m/s from NE.
            windSpeed = 5;
            windSpeedUnit = "m/s";
            windDirection = "NE";
        }
        Logger.info("ComplicationWind", "wind value = " + windSpeed + " " + windSpeedUnit + "/ wind direction = " + windDirection);
    }

    @Override
    public void onTransition(boolean hidden, boolean fast, ArrayList<Animator> animators) {
        super.onTransition(hidden, fast, animators);
        // Transitions only re-evaluate which widgets show; texts and colours are not rebuilt here.
        updateVisibility();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Becoming visible redraws everything from the current model values.
        updateComplication();
    }
}
