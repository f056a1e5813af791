/*
 * Shows the chance of rain as a number, an arc filled in proportion to the percentage, and a rain
 * icon. It picks the day or the night value by comparing the current time with the model's sunrise
 * and sunset. The base class runs the lifecycle: bindData attaches to the live and preview weather
 * models, and applySizeLayout sets the arc stroke and radius. buildWidgets adds the arc and icons,
 * and each refresh runs applyColor, readValue, updateView and updateVisibility in order. When the
 * model reports its no-value marker, a no-data badge replaces the arc, text and icon.
 */
package app.watchface.complication4;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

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
import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

public class ChanceOfRainComplication extends ProgressTextIconComplication implements ValueListener {
    public CurvedGraphWidget graphWidget;
    public CurvedGraphWidget.GraphType graphType;
    public float strokeWidth;
    public Point center;
    public float radius;
    public float startAngle, sweepAngle;
    public WeatherModel weatherData;
    public WeatherPreviewModel previewWeather;
    public int baseColor;
    public int fontId;

    public ChanceOfRainComplication(InstanceContext context,
                                    DisplayMode displayMode,
                                    Rect pos,
                                    Size size,
                                    ComplicationStyle style) {
        super(context, displayMode, pos, size, style);
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Both the day and the night field refresh the view, because readValue decides by the time
        // of day which one is shown.
        if (message.isType(DataField.WEATHER_DAY_CHANCE_OF_RAIN) || message.isType(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN)) {
                    refresh();
        }
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void buildWidgets() {
        super.buildWidgets();

        createGraph();

        iconBitmap = imageLoader.load("Complications icon/Weather icon/rain.png");
        iconWidget.setImage(iconBitmap);

        badgeWidget.setImage(imageLoader.load("Complications icon/Weather icon/rain_no_data.png"));
    }

    @Override
    public void onChanged(Integer primaryColor) {
        super.onChanged(primaryColor);
    }

    @Override
    public void releaseData() {
        if (weatherData != null) {
            // Undoes bindData's notify request with the same renderMode and removes both listeners
            // before clearing the reference, so a repeat call skips this block.
            DataModel.releaseChangeNotifyIfNormal(weatherData, renderMode);

            weatherData.removeListener(DataField.WEATHER_DAY_CHANCE_OF_RAIN, this);
            weatherData.removeListener(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN, this);
            weatherData = null;
        }

        if (previewWeather != null) {
            previewWeather.release();
            previewWeather = null;
        }
    }

    @Override
    public void updateView() {
        Logger.info("ComplicationChanceOfRain", "chance of rain = " + value);
        applyGraphOptions();
        updateText();
    }

    @Override
    public void bindData() {
        // Both models are held because readValue chooses between them on each call.
        weatherData = (WeatherModel)DataManager.getInstance().getModel(ModelType.WEATHER);
        DataModel.requestChangeNotifyIfNormal(weatherData,renderMode);
        weatherData.addListener(DataField.WEATHER_DAY_CHANCE_OF_RAIN, this);
        weatherData.addListener(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN, this);

        previewWeather = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
        previewWeather.acquire();
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();

        // Only stroke and radius vary by size, e.g. LARGE gives stroke 18 at radius 80; any other
        // size gets the smallest values.
        if (this.size == ComplicationSizes.SIZE_LARGE) {
            strokeWidth = 18.f;
            radius = 80.f;
        } else if (this.size == ComplicationSizes.SIZE_MEDIUM) {
            strokeWidth = 10.f;
            radius = 48.f;
        } else {
            strokeWidth = 8.f;
            radius = 39.f;
        }
    }

    @Override
    public void updateVisibility() {
        // noData is set by updateText, which runs inside updateView just before this step in
        // refresh.
        if (isNoData()) {
            graphWidget.setVisible(false);
            textWidget.setVisible(false);
            iconWidget.setVisible(false);
            badgeWidget.setVisible(true);
        } else {
            graphWidget.setVisible(true);
            textWidget.setVisible(true);
            iconWidget.setVisible(true);
            badgeWidget.setVisible(false);
        }
    }

    @Override
    public void applyColor() {
        super.applyColor();

        fontId = host.getDarkLineColor();

        graphType = host.getGraphType();
        // The hand color list built from the rain color replaces the base's default pair; its
        // first entry tints both the icon and the badge.
        colors = host.getHandColors(face.getColor(ColorRes.complication_water_rain_color));
        baseColor = host.getBgLineColor();

        iconWidget.setColor(colors[0]);
        badgeWidget.setColor(colors[0]);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void readValue() {
        // 1 means daytime: show the day chance, otherwise the night chance
        if (renderMode != DisplayMode.NORMAL || isPreview()) {
            // The day/night test reads the live model's sunrise and sunset even when preview
            // values are shown; in preview, day uses getLowThreshold and night uses getThreshold.
            if (WeatherModel.isDaytime(System.currentTimeMillis(), weatherData.getSunriseTime(), weatherData.getSunsetTime()) == 1) {
                value = previewWeather.getLowThreshold();
            } else {
                value = previewWeather.getThreshold();
            }
        } else {
            if (WeatherModel.isDaytime(System.currentTimeMillis(), weatherData.getSunriseTime(), weatherData.getSunsetTime()) == 1) {
                value = weatherData.getDayChance();
            } else {
                value = weatherData.getNightChance();
            }
        }
        Logger.info("ComplicationChanceOfRain", "updated change of rain Val = " + value);
    }

    public boolean isNoData() {
        // Previews never count as no data, so their widgets stay visible.
        return noData && !isPreview();
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        // Runs after the base createWidgets has bound data, built the widgets and done the first
        // refresh.
        setComplication(ComplicationCatalog.ComplicationType.CHANCE_OF_RAIN);
    }

    public final void applyGraphOptions() {
        CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
        options.graphType = graphType;
        options.center = center;
        options.radius = radius;
        options.startAngle = startAngle;
        options.sweepAngle = sweepAngle;
        options.width = strokeWidth;
        options.activeColor = colors;
        options.baseColor = new int[] { baseColor };

        options.gradientRotationAngle = 90.f;

        graphWidget.setOptions(options);
        // This is the only place the arc's fill is set here; a chance of 40 gives 0.4 of the arc.
        // updateView calls it before updateText.
        graphWidget.setValue((float)value/100.0f);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    public void createGraph() {
        graphWidget = new CurvedGraphWidget();
        graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
        // Centered in the complication's own box, whose size comes from the constructor's Size.
        center = new Point(this.width / 2, this.height / 2);
        startAngle = -228.f;
        sweepAngle = 276.f;

        graphWidget.setGeometry(0, 0, this.width, this.height);
        rootWidget.add(graphWidget);
    }

    @Override
    public void onStateChanged(boolean state) {
        super.onStateChanged(state);
    }

    public final void updateText() {
        // Only the model's NO_VALUE marker counts as no data; there is no range test, so any other
        // value is shown as read. With no data, the old text stays but is hidden.
        if (value == WeatherModel.NO_VALUE) {
            noData =true;
        } else {
            noData = false;
            TextLayout.Builder builder = new TextLayout.Builder();
            builder.addFont("sec-medium", textSize);
            builder.pushColor(fontId);
            builder.addRawText(Integer.toString(value));
            builder.popColor();
            builder.popFont();

            TextLayout nodes = builder.build();
            textWidget.setTextNodes(nodes);
        }

        // Set in both branches, always from the live weather model.
        setScreenReaderDescription(weatherData.getScreenReaderDailyDescription(null));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
