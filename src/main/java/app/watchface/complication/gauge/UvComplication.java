/*
 * Drives a gauge complication for the UV level. It takes the level, minimum and maximum from the
 * live weather model in normal mode, or from the weather preview model otherwise, clamps the level
 * into that range and maps it to a needle angle. acquireModels subscribes to the UV level and
 * value fields, and a change to either calls refresh; releaseModels removes both listeners and
 * releases the preview model. Three stacked images share the gauge geometry: mono and overlay
 * images for animated styles, and one gauge image whose bitmap and tint updateColors swaps by
 * style.
 */
package app.watchface.complication.gauge;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.display.DisplayMode;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;

public class UvComplication extends ComplicationGaugeBase implements ValueListener {
    /**
     * These start at the weather model's sentinel so updateAngle skips the needle until loadValues
     * has run.
     */
    public float curUv = WeatherModel.NO_VALUE.intValue();
    public float minUv = WeatherModel.NO_VALUE.intValue();
    public float maxUv = WeatherModel.NO_VALUE.intValue();

    public WeatherModel weatherModel;
    public WeatherPreviewModel previewWeather;

    public ImageWidget monoGauge;
    public ImageWidget gauge;
    public ImageWidget overlayGauge;

    /**
     * Holds the bitmap that updateColors most recently set on the gauge widget.
     */
    public Bitmap currentBitmap;

    public UvComplication(InstanceContext instanceContext, DisplayMode renderMode, Rect bounds, Size parentSize, ComplicationStyle currentComplicationStyle) {
        super(instanceContext, renderMode, bounds, parentSize, currentComplicationStyle);
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue val) {
        if (msg.isType(DataField.WEATHER_UV_LEVEL) || msg.isType(DataField.WEATHER_UV_VALUE)) {
            refresh();
        }
    }

    @Override
    public boolean isActiveState() {
        // True only when updateAngle last found no level or a zero-width range, and never in
        // preview.
        return visibleReady && !isPreview();
    }

    @Override
    public void buildWidgets() {
        super.buildWidgets();

        iconImage.setImage(imageLoader.loadImage("Complications icon/Weather icon/uv.png"));
    }

    @Override
    public void releaseModels() {
        // The null checks allow calling this before acquireModels or twice; clearing the fields
        // lets a later acquire start fresh.
        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);

            weatherModel.removeListener(DataField.WEATHER_UV_LEVEL, this);
            weatherModel.removeListener(DataField.WEATHER_UV_VALUE, this);
            weatherModel = null;
        }
        if (previewWeather != null) {
            previewWeather.release();
            previewWeather = null;
        }
    }

    @Override
    public void updateLabels() {
        super.updateLabels();

        updateAngle();
    }

    @Override
    public void acquireModels() {
        weatherModel = (WeatherModel) DataManager.getInstance().getModel(ModelType.WEATHER);
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);

        // Both registrations must be mirrored by the removals in releaseModels.
        weatherModel.addListener(DataField.WEATHER_UV_LEVEL, this);
        weatherModel.addListener(DataField.WEATHER_UV_VALUE, this);

        previewWeather = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
        previewWeather.acquire();
    }

    @Override
    public void createGaugeWidgets() {
        monoGauge = new ImageWidget();
        monoGauge.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        monoGauge.setImage(imageLoader.loadImage("Complications BG/Gauge/uv_gauge_mono.png"));
        container.add(monoGauge);

        overlayGauge = new ImageWidget();
        overlayGauge.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        overlayGauge.setImage(imageLoader.loadImage("Complications BG/Gauge/uv_overlay_gauge.png"));
        container.add(overlayGauge);

        gauge = new ImageWidget();
        gauge.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gauge.setImage(imageLoader.loadImage("Complications BG/Gauge/uv_gauge.png"));
        container.add(gauge);
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();
    }

    @Override
    public void updateColors() {
        updateVisibility();

        if (style.isAnimated()) {
            // Overrides the visibility just set by updateVisibility, so in animated styles the
            // overlay shows only when the style is inverted.
            overlayGauge.setVisible(style.isInverted());
            monoGauge.setColor(style.getPadding());

            gaugeColor = style.getNoneValue();
        } else {
            gaugeColor = style.toComplicationColor(face.getColor(ColorRes.complication_uv_color));
            // A uniform color keeps the full gauge image; otherwise the mono image is loaded and
            // tinted with the UV color, so the widget's bitmap changes each time the style flips.
            if (style.isUniformColor()) {
                currentBitmap = imageLoader.loadImage("Complications BG/Gauge/uv_gauge.png");
                gauge.setImage(currentBitmap);
                gauge.setColor(-1);
            } else {
                currentBitmap = imageLoader.loadImage("Complications BG/Gauge/uv_gauge_mono.png");
                gauge.setImage(currentBitmap);
                gauge.setColor(gaugeColor);
            }
        }

        iconImage.setColor(gaugeColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.UV_INDEX);
    }

    @Override
    public void loadValues() {
        // Live readings are used only in normal mode outside preview; every other case reads the
        // preview model.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            Logger.info("ComplicationUv", "[UV LEV] normal mode");

            maxUv = weatherModel.getUvLevelMax();
            minUv = weatherModel.getUvLevelMin();
            curUv = weatherModel.getUvLevel();
        } else {
            Logger.info("ComplicationUv", "[UV LEV] preview mode");

            maxUv = previewWeather.getStepSize();
            minUv = previewWeather.getStartIndex();
            curUv = previewWeather.getUnitMode();
        }

        // Keeps the current level within the reported range
        if (curUv != WeatherModel.NO_VALUE.intValue()) {
            if (curUv < minUv) {
                curUv = minUv;
            }
            if (curUv > maxUv) {
                curUv = maxUv;
            }
        }

        Logger.info("ComplicationUv", "[UV LEV] minLev =  " + minUv + " maxLev =  " + maxUv + " curLev =  " + curUv);

        // Runs after both branches, so the description is set on every load.
        setScreenReaderDescription(weatherModel.getUvDescription());
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    public final void updateAngle() {
        // Returns before the division below when there is no level or the range has zero width,
        // leaving the needle where it was.
        if (curUv == WeatherModel.NO_VALUE.intValue() || (minUv == maxUv)) {
            visibleReady = true;

            return;
        }
        // For example, minAngle 0, maxAngle 180, a range of 0 to 10 and a level of 4 give 0 + 4 *
        // 180 / 10 = 72; results past either end snap to that end.
        visibleReady = false;

        // Maps the value linearly onto the arc between minAngle and maxAngle
        float fAngle = minAngle + ((curUv - minUv) * Math.abs(maxAngle - minAngle) / (maxUv - minUv));
        if (fAngle <= minAngle) {
            fAngle = minAngle;
        } else if (fAngle >= maxAngle) {
            fAngle = maxAngle;
        }

        Logger.info("ComplicationUv", "val = " + curUv + " angle = " + fAngle);
        pinImage.setOrientation(fAngle);
    }

    @Override
    public void onStateChanged(boolean ambient) {
        super.onStateChanged(ambient);
    }

    public final void updateVisibility() {
        boolean isAnimatedComplication = style.isAnimated();

        // Animated styles show the mono and overlay images and hide the single gauge image; other
        // styles show only the gauge.
        monoGauge.setVisible(isAnimatedComplication);
        overlayGauge.setVisible(isAnimatedComplication);

        gauge.setVisible(!isAnimatedComplication);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
