/*
 * Feeds the shared gauge with daily activity calories against their goal from the health model, or
 * with a fixed 500 of 500 outside normal mode. Health updates and lock changes both rerun
 * refreshAll, because the lock state decides whether the number is hidden. A tap opens the
 * activity tracker through a deep link, and falls back to an install prompt when no activity
 * handles the link.
 */
package app.gauge.complication;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.samsung.android.watch.watchface.boldindex.R;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup;

import app.complication.bitmap.WeatherDeepLink;
import app.complication2.ComplicationCatalog;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.context.InstanceContext;
import app.watchface.boldindex.BoldIndexColorStorage;

public class GaugeComplicationCalories extends GaugeComplicationBase implements ValueListener {

    public ModelHealth healthModel;

    public float calorieValue;
    public float calorieTarget;

    public GaugeComplicationCalories(InstanceContext face, DisplayMode renderMode, BoldIndexColorStorage colorStorage) {
        super(face, renderMode, colorStorage);
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
    }

    @Override
    public void updateValue() {
        // While isTextVisible holds (no data or locked, outside preview) the gauge shows zero.
        // Otherwise graphValue is the percent of the goal: 250 of 500 gives 50, and anything above
        // the goal exceeds 100.
        if (isTextVisible()) {
            graphValue = 0;
            textValue = 0;
        } else {
            graphValue = (calorieValue / calorieTarget) * 100;
            textValue = (int) calorieValue;
        }
    }

    @Override
    public void updateModelValues() {
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            Logger.debug("BoldIndexGaugeComplication", "[calorie]normal mode");
            calorieTarget = healthModel.getDailyActivityCaloriesGoal();
            calorieValue = healthModel.getDailyActivityCalories();
            setScreenReaderDescription(healthModel.getDailyActivityLabel(true));
        } else {
            Logger.debug("BoldIndexGaugeComplication", "[calorie]preview mode");
            // The preview values give a full 100 percent gauge.
            calorieTarget = 500;
            calorieValue = 500;
        }
        // && binds tighter than ||, so a negative value always counts as no data, while a no_data
        // error counts only outside preview. The health model is read here in every mode.
        if (calorieValue < 0 || healthModel.getDailyActivityError().equals("no_data") && !isPreview()) {
            noData = true;
        } else {
            noData = false;
        }
        Logger.debug("BoldIndexGaugeComplication", "[target :" + renderMode + "] calorieCurVal = " + calorieValue + "/ calorieTargetVal = " + calorieTarget);
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        if (message.isType(DataField.HEALTH_DAILY_ACTIVITY)) {
            refreshAll();
        }
    }

    @Override
    public void createPreviewModel() {
        super.createPreviewModel();

        healthModel = (ModelHealth) DataManager.getInstance().getDataModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        // The listener registered here is removed in releasePreviewModel.
        healthModel.addListener(DataField.HEALTH_DAILY_ACTIVITY , this);
    }

    @Override
    public void createGraph() {
        super.createGraph();
    }

    @Override
    public void releasePreviewModel() {
        super.releasePreviewModel();

        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_DAILY_ACTIVITY, this);
            healthModel = null;
        }
    }

    @Override
    public void onTap() {
        Intent intent = WeatherDeepLink.buildIntent("tracker.daily_activity", "main", null);
        // ActivityNotFoundException means nothing handles the link, so an install prompt for the
        // health app opens instead.
        try {
            face.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            GalaxyStoreAppInstallPopup.launch(face, R.string.app_name_samsung_health, "com.samsung.android.wear.shealth");
        }
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.DAILY_ACTIVITY);
    }

    @Override
    public void setImagePaths() {
        super.setImagePaths();
        iconPath = "Bold_Index/icon/bold_index_ic_calories.png";
    }

    @Override
    public void onStateChanged(boolean locked) {
        // Locking changes isTextVisible, so the values and the drawing are recomputed.
        super.onStateChanged(locked);
        refreshAll();
    }
}
