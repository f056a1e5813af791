/*
 * Shows the fine dust reading as a number, a needle that turns across a dial image, and an icon
 * colored by the dust level. The needle angle comes from the reading divided by a base value,
 * spread over -132 to 132 degrees. Its own refresh reads the value before applying colors, because
 * the color depends on the level just read. Either a value or a level update from the weather
 * model triggers a refresh. An unknown level or the model's no-value marker shows a no-data badge
 * instead.
 */
package app.watchface.complication4;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.ImageWidget;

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
import app.resource.BitmapTinter;
import complication.circle.ColorRes;
import complication.circle.ComplicationColorIds;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

public class FineDustComplication extends ProgressTextIconComplication implements ValueListener {
    /**
     * Needle angle limits in degrees; the span between them is 264.
     */
    public static int minAngle = -132;
    public static int maxAngle = 132;

    public ImageWidget needleWidget;
    public Bitmap lineBitmap;
    public int needleLeft, needleTop, needleWidth, needleHeight;
    public WeatherModel weatherData;
    public WeatherPreviewModel previewWeather;
    public int fontId;
    /**
     * Indexes the level color array in applyColor, where negative levels use index 0.
     */
    public int level;

    public FineDustComplication(InstanceContext context,
                                DisplayMode displayMode,
                                Rect pos,
                                Size size,
                                ComplicationStyle style) {
        super(context, displayMode, pos, size, style);
        level = 0;
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Value and level arrive as separate fields, so either one refreshes; bindData and
        // releaseData handle the same pair.
        if (message.isType(DataField.WEATHER_FINEDUST_VALUE) || message.isType(DataField.WEATHER_FINEDUST_LEVEL)) {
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

        createNeedle();

        iconBitmap = imageLoader.load("Complications icon/Weather icon/finedust.png");
        iconWidget.setImage(iconBitmap);

        badgeWidget.setImage(imageLoader.load("Complications icon/Weather icon/finedust_no_data.png"));
    }

    @Override
    public void onChanged(Integer primaryColor) {
        super.onChanged(primaryColor);
    }

    @Override
    public void releaseData() {
        if (weatherData != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherData, renderMode);

            weatherData.removeListener(DataField.WEATHER_FINEDUST_VALUE, this);
            weatherData.removeListener(DataField.WEATHER_FINEDUST_LEVEL, this);
            weatherData = null;
        }

        if (previewWeather != null) {
            previewWeather.release();
            previewWeather = null;
        }
    }

    @Override
    public void updateView() {
        applyNeedleAngle();
        updateText();
    }

    @Override
    public void bindData() {
        weatherData = (WeatherModel)DataManager.getInstance().getModel(ModelType.WEATHER);
        // Uses the same renderMode that releaseData passes when undoing this request.
        DataModel.requestChangeNotifyIfNormal(weatherData,renderMode);
        weatherData.addListener(DataField.WEATHER_FINEDUST_VALUE, this);
        weatherData.addListener(DataField.WEATHER_FINEDUST_LEVEL, this);

        previewWeather = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
        previewWeather.acquire();
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();

        // The needle box spans the full height from the top edge; only left and width vary, e.g.
        // LARGE gives left 74 and width 46, so the centered pivot sits at x = 97.
        needleTop = 0;
        needleHeight = this.height;

        if (this.size == ComplicationSizes.SIZE_LARGE) {
            needleLeft = 74;
            needleWidth = 46;
        } else if (this.size == ComplicationSizes.SIZE_MEDIUM) {
            needleLeft = 43;
            needleWidth = 30;
        } else {
            needleLeft = 35;
            needleWidth = 26;
        }
    }

    @Override
    public void updateVisibility() {
        // The dial line is hidden too, unlike the arc-based complications, which have no
        // lineWidget.
        if (isNoData()) {
            lineWidget.setVisible(false);
            needleWidget.setVisible(false);
            textWidget.setVisible(false);
            iconWidget.setVisible(false);
            badgeWidget.setVisible(true);
        } else {
            lineWidget.setVisible(true);
            needleWidget.setVisible(true);
            textWidget.setVisible(true);
            iconWidget.setVisible(true);
            badgeWidget.setVisible(false);
        }
    }

    @Override
    public void applyColor() {
        super.applyColor();

        fontId = host.getDarkLineColor();

        int[] finedust_colors = face.getResources().getIntArray(ComplicationColorIds.complication_finedust_lev_colors);

        // Needs weatherData bound, which the base createWidgets does before the first refresh.
        if (weatherData.isChinaProvider()) {
            finedust_colors = face.getResources().getIntArray(ComplicationColorIds.complication_finedust_cn_lev_colors);
        }

        final int levelIndex = level < 0 ? 0 : level;
        // e.g. level 2 picks the third color; the result overwrites entry 0 of the shared colors
        // array.
        colors[0] = host.toComplicationColor(finedust_colors[levelIndex]);

        // A uniform style shows the untinted line image with its color reset; otherwise a tinted
        // copy is colored with the level color.
        if (host.isUniformColor()) {
            lineWidget.setImage(lineBitmap);
            lineWidget.resetColor();
        } else {
            lineWidget.setImage((new BitmapTinter()).tint(lineBitmap));
            lineWidget.setColor(colors[0]);
        }

        iconWidget.setColor(colors[0]);
        int defaultColor = host.toComplicationColor(face.getColor(ColorRes.complication_finedust_color));
        // The badge always uses the plain fine dust color, not the level color.
        badgeWidget.setColor(defaultColor);
    }

    @Override
    public void refresh() {
        if (!isReady()) {
            Logger.error("ComplicationFineDust", "can't update complication due to item not created yet");
            return;
        }

        // Unlike the base refresh, the value is read before applyColor, because applyColor indexes
        // colors by the level that readValue sets.
        readValue();
        applyColor();
        updateView();
        updateVisibility();
    }

    @Override
    public void readValue() {
        if (renderMode != DisplayMode.NORMAL || isPreview()) {
            // In preview, getHumidityLimit, getMinLevel and getPressureLimit supply the value, the
            // level and the ratio divisor.
            value = previewWeather.getHumidityLimit();
            level = previewWeather.getMinLevel();
            ratio = (float)value/previewWeather.getPressureLimit();
        } else {
            value = weatherData.getFineDustValue();
            level = weatherData.getFineDustLevel();
            // e.g. a value of 75 over a base of 150 gives a ratio of 0.5.
            ratio = (float)value/weatherData.getFineDustBase();
        }
        Logger.info("ComplicationFineDust", "finedust val = " + value + "/ finedust lev = " + level);
    }

    public boolean isNoData() {
        return noData && !isPreview();
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        // Runs after the base createWidgets has already done the first refresh.
        setComplication(ComplicationCatalog.ComplicationType.WEATHER);
    }

    public final void applyNeedleAngle() {
        // map the ratio onto the dial's angle range, clamped to its ends
        float angle = minAngle + (ratio * (Math.abs(minAngle) + Math.abs(maxAngle)));
        // e.g. ratio 0.5 gives -132 + 0.5 × 264 = 0; ratio 1.25 gives 198, clamped to 132; a
        // positive value over a zero base gives infinity, also clamped to 132.
        angle = (angle <= minAngle) ? minAngle : (angle >= maxAngle) ? maxAngle : angle;
        Logger.info("ComplicationFineDust", "val = " + value + " angle = " + angle);
        needleWidget.setOrientation(angle);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    public void createNeedle() {
        // Called from buildWidgets after applySizeLayout, so the needle geometry fields are
        // already set; this fills the base's lineWidget, which applyColor and updateVisibility
        // use.
        lineBitmap = imageLoader.load("Complications BG/finedust_line.png");
        lineWidget = new ImageWidget();
        lineWidget.setGeometry(0, 0, this.width, this.height);
        lineWidget.setImage(lineBitmap);
        rootWidget.add(lineWidget);

        needleWidget = new ImageWidget();
        needleWidget.setGeometry(needleLeft, needleTop, needleWidth, needleHeight);
        // The pivot sits at the box center, so setOrientation turns the dot image about that
        // point.
        needleWidget.setPivot(needleWidth/2, needleHeight/2);
        needleWidget.setImage(imageLoader.load("Complications BG/finedust_dot.png"));

        rootWidget.add(needleWidget);
    }

    @Override
    public void onStateChanged(boolean state) {
        super.onStateChanged(state);
    }

    public final void updateText() {
        // An unknown level counts as no data even when a value is present.
        if (value == WeatherModel.NO_VALUE || level == WeatherModel.LifeIndexLevel.UNKNOWN.getLevel()) {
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
        setScreenReaderDescription(weatherData.getFineDustDescription());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
