/*
 * Drives a gauge complication for a stress reading. It takes the current, minimum and maximum
 * stress from the live health model in normal mode, or from the preview health model otherwise,
 * and turns the current value into a needle angle on the arc. acquireModels registers for the
 * three stress fields and releaseModels undoes that, and a change to any of them triggers refresh.
 * Two gauge looks are stacked as image widgets with the same geometry: a tinted mono image with an
 * optional overlay for animated styles, or six separately colored segment images otherwise.
 * updateVisibility picks which set shows before updateColors tints it.
 */
package app.watchface.complication.gauge;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.display.DisplayMode;
import complication.circle.ColorRes;
import complication.circle.ComplicationColorIds;
import complication.circle.ComplicationStyle;

public class StressComplication extends ComplicationGaugeBase implements ValueListener {
    /**
     * All three values start at the model's no-value sentinel, so updateAngle treats the gauge as
     * empty until loadValues has run.
     */
    public float curStress = ModelHealth.NO_VALUE.intValue();
    public float minStress = ModelHealth.NO_VALUE.intValue();
    public float maxStress = ModelHealth.NO_VALUE.intValue();

    public ModelHealth healthModel;
    public PreviewHealthModel previewHealth;

    public ImageWidget monoGauge;
    public ImageWidget overlayGauge;

    /**
     * Six segment images are drawn over one another, and updateColors tints each with the matching
     * entry of the stress gauge color array.
     */
    public ImageWidget gaugeSegment1, gaugeSegment2, gaugeSegment3,
            gaugeSegment4, gaugeSegment5, gaugeSegment6;

    public StressComplication(InstanceContext instanceContext, DisplayMode renderMode, Rect bounds, Size parentSize, ComplicationStyle currentComplicationStyle) {
        super(instanceContext, renderMode, bounds, parentSize, currentComplicationStyle);
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue val) {
        // Reacts only to the three stress fields registered in acquireModels and ignores other
        // fields from the same model.
        if (msg.isType(DataField.HEALTH_STRESS_VALUE) || msg.isType(DataField.HEALTH_STRESS_VALUE_MIN) || msg.isType(DataField.HEALTH_STRESS_VALUE_MAX)) {
            refresh();
        }
    }

    @Override
    public void buildWidgets() {
        super.buildWidgets();

        iconImage.setImage(imageLoader.loadImage("Complications icon/Health icon/stress.png"));
    }

    @Override
    public void releaseModels() {
        // The null checks let this run before acquireModels, or a second time, without touching a
        // model twice; clearing the fields lets the next acquire start fresh.
        if(healthModel != null) {
            // Undoes the requestChangeNotifyIfNormal call made in acquireModels, using the same
            // render mode.
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);

            healthModel.removeListener(DataField.HEALTH_STRESS_VALUE, this);
            healthModel.removeListener(DataField.HEALTH_STRESS_VALUE_MIN, this);
            healthModel.removeListener(DataField.HEALTH_STRESS_VALUE_MAX, this);
            healthModel = null;
        }
        if(previewHealth != null) {
            previewHealth.release();
            previewHealth = null;
        }
    }

    @Override
    public void updateLabels() {
        super.updateLabels();

        // The needle and screen reader text are recomputed whenever the labels are, so they follow
        // the values last read by loadValues.
        updateAngle();
    }

    @Override
    public void acquireModels() {
        healthModel = (ModelHealth) DataManager.getInstance().getModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);

        // These three listeners must match the removals in releaseModels, or the model keeps
        // calling this complication after release.
        healthModel.addListener(DataField.HEALTH_STRESS_VALUE, this);
        healthModel.addListener(DataField.HEALTH_STRESS_VALUE_MIN, this);
        healthModel.addListener(DataField.HEALTH_STRESS_VALUE_MAX, this);

        previewHealth = (PreviewHealthModel) DataManager.getInstance().getModel(ModelType.PREVIEW_HEALTH);
        // The preview model is acquired whatever the render mode, so loadValues can read from it
        // whenever it is not in live normal mode.
        previewHealth.acquire();
    }

    @Override
    public void createGaugeWidgets() {
        monoGauge = new ImageWidget();
        monoGauge.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        monoGauge.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_gauge_mono.png"));
        container.add(monoGauge);

        overlayGauge = new ImageWidget();
        overlayGauge.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        overlayGauge.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_overlay_gauge.png"));
        container.add(overlayGauge);

        gaugeSegment1 = new ImageWidget();
        gaugeSegment1.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gaugeSegment1.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_gauge_01.png"));
        container.add(gaugeSegment1);

        gaugeSegment2 = new ImageWidget();
        gaugeSegment2.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gaugeSegment2.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_gauge_02.png"));
        container.add(gaugeSegment2);

        gaugeSegment3 = new ImageWidget();
        gaugeSegment3.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gaugeSegment3.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_gauge_03.png"));
        container.add(gaugeSegment3);

        gaugeSegment4 = new ImageWidget();
        gaugeSegment4.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gaugeSegment4.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_gauge_04.png"));
        container.add(gaugeSegment4);

        gaugeSegment5 = new ImageWidget();
        gaugeSegment5.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gaugeSegment5.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_gauge_05.png"));
        container.add(gaugeSegment5);

        gaugeSegment6 = new ImageWidget();
        gaugeSegment6.setGeometry(gaugeX, gaugeY, gaugeWidth, gaugeHeight);
        gaugeSegment6.setImage(imageLoader.loadImage("Complications BG/Gauge/stress_gauge_06.png"));
        container.add(gaugeSegment6);
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();
    }

    @Override
    public void updateColors() {
        // Visibility is set first so the animated branch below can then override the overlay
        // according to the inverted flag.
        updateVisibility();

        if (style.isAnimated()) {
            overlayGauge.setVisible(style.isInverted());
            monoGauge.setColor(style.getPadding());

            gaugeColor = style.getNoneValue();
        } else {
            // After adjustValues the array must hold at least six entries, because indices 0 to 5
            // are read below.
            gaugeColors = style.adjustValues(face.getResources().getIntArray(ComplicationColorIds.complication_stress_gauge_colors));
            gaugeColor = style.toComplicationColor(face.getColor(ColorRes.complication_icon_stress_color));

            gaugeSegment1.setColor(gaugeColors[0]);
            gaugeSegment2.setColor(gaugeColors[1]);
            gaugeSegment3.setColor(gaugeColors[2]);
            gaugeSegment4.setColor(gaugeColors[3]);
            gaugeSegment5.setColor(gaugeColors[4]);
            gaugeSegment6.setColor(gaugeColors[5]);
        }

        iconImage.setColor(gaugeColor);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.STRESS);
    }

    @Override
    public void loadValues() {
        // Live readings are used only in normal mode outside preview; every other case reads the
        // preview model.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            curStress = healthModel.getStressValue();
            minStress = healthModel.getStressMin();
            maxStress = healthModel.getStressMax();
        } else {
            curStress = previewHealth.getStepSize();
            minStress = previewHealth.getMinValue();
            maxStress = previewHealth.getMaxValue();
        }
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    public final void updateAngle() {
        // With no current value, or with a zero-width range that would divide by zero below, the
        // needle is left where it was and the label is requested with false instead of true.
        if (curStress == ModelHealth.NO_VALUE.intValue() || (minStress == maxStress)) {
            visibleReady = true;

            setScreenReaderDescription(healthModel.getStressLabel(false));
            return;
        }
        // For example, minAngle -120, maxAngle 120, a range of 0 to 100 and a current value of 25
        // give -120 + 25 * 240 / 100 = -60; results past either end are clamped to that end below.
        visibleReady = false;

        // Maps the value linearly onto the arc between minAngle and maxAngle
        float fAngle = minAngle + ((curStress - minStress) * Math.abs(maxAngle - minAngle) / (maxStress - minStress));
        if (fAngle <= minAngle) {
            fAngle = minAngle;
        } else if (fAngle >= maxAngle) {
            fAngle = maxAngle;
        }

        pinImage.setOrientation(fAngle);
        setScreenReaderDescription(healthModel.getStressLabel(true));
    }

    @Override
    public void onStateChanged(boolean ambient) {
        super.onStateChanged(ambient);
    }

    public final void updateVisibility() {
        boolean isAnimatedComplication = style.isAnimated();

        // Animated styles show the mono and overlay images and hide all six segments; other styles
        // do the reverse.
        monoGauge.setVisible(isAnimatedComplication);
        overlayGauge.setVisible(isAnimatedComplication);

        gaugeSegment1.setVisible(!isAnimatedComplication);
        gaugeSegment2.setVisible(!isAnimatedComplication);
        gaugeSegment3.setVisible(!isAnimatedComplication);
        gaugeSegment4.setVisible(!isAnimatedComplication);
        gaugeSegment5.setVisible(!isAnimatedComplication);
        gaugeSegment6.setVisible(!isAnimatedComplication);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
