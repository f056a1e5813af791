/*
 * Builds a blood-oxygen gauge on ComplicationGaugeBase. It reads the SpO2 value, minimum and
 * maximum from the live health model in normal render mode, or from the preview health model
 * otherwise, and turns the value into a rotation for the base class's main pin. Listeners on the
 * three SpO2 fields refresh the item whenever one of them changes. Depending on whether the style
 * is animated, it shows either a tinted mono gauge with an overlay or three separately coloured
 * gauge segments. With no value, or with a minimum equal to the maximum, it sets visibleReady so
 * the base class hides the pin outside preview.
 */
package app.watchface.complication.gauge;

import android.graphics.Rect;
import android.util.Size;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import complication.circle.ComplicationColorIds;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import app.complication2.StringRes;

import app.complication2.ComplicationCatalog;

public class ComplicationOxygen extends ComplicationGaugeBase implements ValueListener {

    public ModelHealth healthModel;
    public PreviewHealthModel previewHealthModel;
    /**
     * All four start as NO_VALUE; loadValues replaces them on every refresh.
     */
    public float spo2Value = ModelHealth.NO_VALUE;
    /**
     * loadValues sets this to 3.36 × (value − 70), and updateGaugeAngle then maps it between min
     * and max.
     */
    public float gaugeAngle = ModelHealth.NO_VALUE;
    public float spo2Min = ModelHealth.NO_VALUE;
    public float spo2Max = ModelHealth.NO_VALUE;

    public ImageWidget gaugeBackground;
    public ImageWidget overlayGauge;
    /**
     * Three coloured segments; updateColors tints them from entries 0, 2 and 4 of the
     * style-adjusted colour array.
     */
    public ImageWidget gauge01, gauge02, gauge03;

    public ComplicationOxygen(InstanceContext instanceContext, DisplayMode renderMode, Rect rect, Size size, ComplicationStyle complicationStyle) {
        super(instanceContext, renderMode, rect, size, complicationStyle);
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue model) {
        // A change to any of the three SpO2 fields triggers a full refresh.
        if (message.isType(DataField.HEALTH_SPO2_VALUE) ||
                message.isType(DataField.HEALTH_SPO2_VALUE_MIN) ||
                message.isType(DataField.HEALTH_SPO2_VALUE_MAX)) {
            refresh();
        }
    }

    @Override
    public void buildWidgets() {
        super.buildWidgets();
        // Runs after super.buildWidgets, which creates iconImage.
        iconImage.setImage(imageLoader.load("Complications icon/Health icon/oxygen_saturation.png"));
    }

    @Override
    public void releaseModels() {
        // Undoes acquireModels. Each model is nulled after release, so a second call does nothing.
        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_SPO2_VALUE, this);
            healthModel.removeListener(DataField.HEALTH_SPO2_VALUE_MIN, this);
            healthModel.removeListener(DataField.HEALTH_SPO2_VALUE_MAX, this);
            healthModel = null;
        }
        if (previewHealthModel != null) {
            previewHealthModel.release();
            previewHealthModel = null;
        }
    }

    @Override
    public void updateLabels() {
        super.updateLabels();
        updateGaugeAngle();
    }

    @Override
    public void acquireModels() {
        // Both the live model and the preview model are acquired whatever the render mode;
        // loadValues picks one on each refresh.
        this.healthModel = (ModelHealth) DataManager.getInstance().getModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_SPO2_VALUE, this);
        healthModel.addListener(DataField.HEALTH_SPO2_VALUE_MIN, this);
        healthModel.addListener(DataField.HEALTH_SPO2_VALUE_MAX, this);
        previewHealthModel = (PreviewHealthModel) DataManager.getInstance().getModel(ModelType.PREVIEW_HEALTH);
        previewHealthModel.acquire();
    }

    @Override
    public void createGaugeWidgets() {
        // All five widgets share the gauge rectangle from applySizeLayout and are stacked in the
        // container. updateGaugeVisibility shows either the mono pair or the three segments.
        gaugeBackground = new ImageWidget();
        gaugeBackground.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gaugeBackground.setImage(imageLoader.load( "Complications BG/Gauge/oxygen_gauge_mono.png"));
        container.add(gaugeBackground);

        overlayGauge = new ImageWidget();
        overlayGauge.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        overlayGauge.setImage(imageLoader.load( "Complications BG/Gauge/oxygen_overlay_gauge_mono.png"));
        container.add(overlayGauge);

        gauge01 = new ImageWidget();
        gauge01.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gauge01.setImage(imageLoader.load( "Complications BG/Gauge/oxygen_gauge_01.png"));
        container.add(gauge01);

        gauge02 = new ImageWidget();
        gauge02.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gauge02.setImage(imageLoader.load( "Complications BG/Gauge/oxygen_gauge_02.png"));
        container.add(gauge02);

        gauge03 = new ImageWidget();
        gauge03.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gauge03.setImage(imageLoader.load( "Complications BG/Gauge/oxygen_gauge_03.png"));
        container.add(gauge03);
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();
    }

    @Override
    public void updateColors() {
        // Visibility is set first; the animated branch then changes the overlay so it shows only
        // for inverted styles.
        updateGaugeVisibility();

        if (style.isAnimated()) {
            overlayGauge.setVisible(style.isInverted());
            gaugeBackground.setColor(style.getPadding());
            gaugeColor = style.getNoneValue();
        } else {
            // The colour array needs at least five entries, because indices 0, 2 and 4 are read.
            gaugeColors = style.adjustValues(face.getResources().getIntArray(ComplicationColorIds.complication_spo_gauge_colors));
            gaugeColor = style.toComplicationColor(face.getColor(ColorRes.complication_icon_oxygen_saturation_color));

            gauge01.setColor(gaugeColors[0]);
            gauge02.setColor(gaugeColors[2]);
            gauge03.setColor(gaugeColors[4]);
        }
        // The icon takes the gauge colour from whichever branch ran.
        iconImage.setColor(gaugeColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        // super.createWidgets has already refreshed once, and that refresh set a spoken label in
        // updateGaugeAngle. The name set below replaces that label until the next refresh.
        setComplication(ComplicationCatalog.ComplicationType.OXYGEN_SATURATION);
        setScreenReaderDescription(this.face.getString(StringRes.compl_name_blood_oxygen));
    }

    @Override
    public void loadValues() {
        // Live data is used only in normal render mode outside preview; any other mode, or a
        // preview, reads the preview model.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            spo2Value = healthModel.getSpO2Value();
            spo2Min = healthModel.getSpO2Min();
            spo2Max = healthModel.getSpO2Max();
        } else {
            spo2Value = previewHealthModel.getRangeValue();
            spo2Min = previewHealthModel.getMinPercent();
            spo2Max = previewHealthModel.getMaxPercent();
        }
        // For example, a value of 95 gives 3.36 × 25 = 84, a value of 70 gives 0 and a value of
        // 100 gives 100.8. This runs even for NO_VALUE, but updateGaugeAngle checks the value
        // before using the result.
        gaugeAngle = 3.36f * (spo2Value - 70);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    // Maps the value within min..max onto the pin's angle range, clamped to its ends
    public final void updateGaugeAngle() {
        // Equal min and max would divide by zero below. In that case, or with no value, the pin
        // keeps its last angle, and visibleReady lets updateStressVisibility hide it.
        if (spo2Value == ModelHealth.NO_VALUE || (spo2Min == spo2Max)) {
            visibleReady = true;
            setScreenReaderDescription(healthModel.getSpO2Label(false));
        } else {
            visibleReady = false;
            // With min 70, max 100 and a value of 95: (84 − 70) × 166 / 30 ≈ 77.47, so the pin is
            // set to −83 + 77.47 ≈ −5.53 degrees.
            float deltaAngle = (gaugeAngle - spo2Min) * Math.abs(maxAngle - minAngle) / (spo2Max - spo2Min);
            float pinAngle = minAngle + deltaAngle;
            if (pinAngle <= minAngle) {
                pinAngle = minAngle;
            } else if (pinAngle >= maxAngle) {
                pinAngle = maxAngle;
            }
            pinImage.setOrientation(pinAngle);
            setScreenReaderDescription(healthModel.getSpO2Label(true));
        }
    }


    @Override
    public void onStateChanged(boolean active) {
        super.onStateChanged(active);
    }


    public final void updateGaugeVisibility(){
        // Animated styles show the mono gauge and its overlay; all other styles show the three
        // coloured segments.
        boolean isAnimated = style.isAnimated();
        gaugeBackground.setVisible(isAnimated);
        overlayGauge.setVisible(isAnimated);
        gauge01.setVisible(!isAnimated);
        gauge02.setVisible(!isAnimated);
        gauge03.setVisible(!isAnimated);
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
