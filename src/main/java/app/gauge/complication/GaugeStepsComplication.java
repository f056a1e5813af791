/*
 * Drives a steps gauge: updateModelValues copies the step count and goal from the health model for
 * live data, or from the preview model otherwise, and updateValue turns them into a gauge
 * percentage and an integer text value. createPreviewModel fetches the health model and subscribes
 * to three step fields. releasePreviewModel, which onDestroyWidgets also calls, undoes both. A
 * change to any of those fields triggers refreshAll. A tap opens the pedometer screen through a
 * deep-link intent and falls back to an install prompt when no activity handles it.
 */
package app.gauge.complication;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.samsung.android.watch.watchface.boldindex.R;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup;

import app.complication.bitmap.WeatherDeepLink;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.watchface.boldindex.BoldIndexColorStorage;

public class GaugeStepsComplication extends GaugeComplicationBase implements ValueListener {
    /**
     * Null until createPreviewModel runs and again after releasePreviewModel; updateModelValues
     * reads it in both branches, so it must only run while the model is held.
     */
    public ModelHealth healthModel;
    /**
     * Raw count kept as a float so updateValue divides in floating point; a negative count marks
     * noData.
     */
    public float stepsValue;
    public float stepsGoal;

    public GaugeStepsComplication(InstanceContext context, DisplayMode renderMode, BoldIndexColorStorage colorStorage) {
        super(context, renderMode, colorStorage);
    }

    @Override
    public void updateValue() {
        // When isTextVisible returns true both outputs are forced to zero and the stored steps are
        // ignored.
        if (isTextVisible()) {
            this.graphValue = 0.0f;
            this.textValue = 0;
        } else {
            // Example: 4500 steps with a goal of 6000 gives 75.0 for the gauge and 4500 for the
            // text; the int cast drops any fraction, so 4500.9 shows as 4500.
            this.graphValue = (this.stepsValue / this.stepsGoal) * 100.0f;
            this.textValue = (int) this.stepsValue;
        }
        Logger.debug("GaugeComplicationSteps", "fixedGraphVal = " + this.graphValue + "/ textVal = " + this.textValue);
    }

    @Override
    public void updateModelValues() {
        // Live health data is used only in NORMAL mode outside preview; every other case reads the
        // preview model, and only the live branch updates the screen-reader description.
        if (this.renderMode == DisplayMode.NORMAL && !isPreview()) {
            this.stepsValue = this.healthModel.getStepsValue();
            this.stepsGoal = this.healthModel.getStepsGoal();
            setScreenReaderDescription(this.healthModel.getStepsLabel(true, true));
        } else {
            this.stepsValue = this.previewModel.getCurrentSteps();
            this.stepsGoal = this.previewModel.getStepGoal();
        }
        // A negative count such as -1 sets noData in every mode; the "no_data" error string sets
        // it only outside preview.
        this.noData = this.stepsValue < 0.0f || (this.healthModel.getStepsError().equals("no_data") && !isPreview());
        // graphValue and textValue are not recomputed here, so this log shows the values from the
        // last updateValue call.
        Logger.debug("GaugeComplicationSteps", "[target :" + this.renderMode + "] graphVal = " + this.graphValue + "/ textVal = " + this.textValue);
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue model) {
        // Only the three fields registered in createPreviewModel trigger a refresh; any other
        // message is ignored.
        if (message.isType(DataField.HEALTH_STEPS_VALUE) || message.isType(DataField.HEALTH_STEPS_ERROR) || message.isType(DataField.HEALTH_STEPS_GOAL)) {
            Logger.debug("GaugeComplicationSteps", "update notify");
            refreshAll();
        }
    }

    @Override
    public void createPreviewModel() {
        Logger.debug("GaugeComplicationSteps", "setDataModel");
        super.createPreviewModel();
        this.healthModel = (ModelHealth) DataManager.getInstance().getModel(ModelType.HEALTH);
        // Paired with releaseChangeNotifyIfNormal in releasePreviewModel, both given the same
        // renderMode.
        DataModel.requestChangeNotifyIfNormal(this.healthModel, this.renderMode);
        // These registrations must match the checks in onValueChanged and the removals in
        // releasePreviewModel; adding a field means changing all three.
        this.healthModel.addListener(DataField.HEALTH_STEPS_VALUE, this);
        this.healthModel.addListener(DataField.HEALTH_STEPS_GOAL, this);
        this.healthModel.addListener(DataField.HEALTH_STEPS_ERROR, this);
    }

    @Override
    public void createGraph() {
        super.createGraph();
    }

    @Override
    public void releasePreviewModel() {
        Logger.debug("GaugeComplicationSteps", "releaseDataModel");
        super.releasePreviewModel();
        // The null check lets release run twice, for example explicitly and again from
        // onDestroyWidgets, without touching a missing model.
        if (this.healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(this.healthModel, this.renderMode);
            this.healthModel.removeListener(DataField.HEALTH_STEPS_VALUE, this);
            this.healthModel.removeListener(DataField.HEALTH_STEPS_GOAL, this);
            this.healthModel.removeListener(DataField.HEALTH_STEPS_ERROR, this);
            this.healthModel = null;
        }
    }

    @Override
    public void onTap() {
        Intent intent = WeatherDeepLink.buildIntent("tracker.pedometer", "main", (String) null);
        try {
            this.face.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Samsung Health is missing: offer to install it from the Galaxy Store
            GalaxyStoreAppInstallPopup.launch(this.face, R.string.app_name_samsung_health, "com.samsung.android.wear.shealth");
        }
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.STEPS);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Destroying widgets also drops the health-model listeners, so no further change messages
        // reach this instance.
        releasePreviewModel();
    }

    @Override
    public void onStateChanged(boolean isMuted) {
        super.onStateChanged(isMuted);
        // A mute-state change forces a full refresh after the base handler runs.
        refreshAll();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void setImagePaths() {
        super.setImagePaths();
        // Set after the base call so this icon replaces any path the base class assigned.
        this.iconPath = "Bold_Index/icon/bold_index_ic_steps.png";
    }
}
