/*
 * Feeds the shared gauge with the battery percentage, read from the live battery model in normal
 * mode and from a preview model otherwise. Both models are acquired in createPreviewModel and
 * released in releasePreviewModel. A battery-percent change triggers a full refresh, and a tap
 * opens the battery settings activity. The number is always drawn, because isTextVisible is forced
 * false.
 */
package app.gauge.complication;

import android.content.Intent;

import app.display.DisplayMode;
import app.log.Logger;
import app.model.BatteryModel;
import app.model.BatteryPreviewModel;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.watchface.boldindex.BoldIndexColorStorage;

public class GaugeComplicationBattery extends GaugeComplicationBase implements ValueListener {

    // battery
    public BatteryModel batteryModel;
    public BatteryPreviewModel previewBattery;

    // value
    public float batteryLevel;

    public GaugeComplicationBattery(InstanceContext face, DisplayMode renderMode, BoldIndexColorStorage colorStorage) {
        super(face, renderMode, colorStorage);
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
    }

    @Override
    public void updateValue() {
        // The percent maps straight through: a level of 57 gives graphValue 57.0 and textValue 57,
        // and any fraction is truncated for the text.
        graphValue = 1 * (batteryLevel / 100) * 100;
        textValue = (int) graphValue;
        Logger.debug("GaugeComplicationBattery", "fixedGraphVal = " + graphValue + "/ textVal = " + textValue);
    }

    @Override
    public void updateModelValues() {
        // Live data is used only in normal, non-preview mode; every other mode reads the preview
        // battery level.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            batteryLevel = batteryModel.getBatteryPercent();
            setScreenReaderDescription(batteryModel.getBatteryPercentText());
        } else {
            batteryLevel = previewBattery.getBatteryLevel();
        }
        Logger.debug("GaugeComplicationBattery", "battery Val = " + batteryLevel);
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        if (message.isType(DataField.BATTERY_PERCENT)) {
            refreshAll();
        }
    }

    @Override
    public void createPreviewModel() {
        super.createPreviewModel();
        Logger.debug("GaugeComplicationBattery", "createDataModel");
        batteryModel = (BatteryModel) DataManager.getInstance().getDataModel(ModelType.BATTERY);
        // Change notifications are requested only in normal mode, matched by
        // releaseChangeNotifyIfNormal on release.
        DataModel.requestChangeNotifyIfNormal(batteryModel, renderMode);
        batteryModel.addListener(DataField.BATTERY_PERCENT, this);

        previewBattery = (BatteryPreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_BATTERY);
        previewBattery.acquire();
    }

    @Override
    public void createGraph() {
        super.createGraph();
    }

    @Override
    public void releasePreviewModel() {
        Logger.debug("GaugeComplicationBattery" , "destroyDataModel");
        // Releases the base preview model first, then the battery models; each is nulled so a
        // repeat call skips it.
        super.releasePreviewModel();
        if (batteryModel != null) {
            DataModel.releaseChangeNotifyIfNormal(batteryModel, renderMode);
            batteryModel.removeListener(DataField.BATTERY_PERCENT , this);
            batteryModel = null;
        }
        if (previewBattery != null) {
            previewBattery.release();
            previewBattery = null;
        }
    }

    @Override
    public void onTap() {
        // Explicit action limited to a single package, with FLAG_ACTIVITY_NEW_TASK so the activity
        // starts in its own task.
        Intent intent = new Intent()
                .setAction("com.samsung.android.watch.ACTION_BATTERY")
                .setPackage("com.samsung.android.batterysavingsettings")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        face.startActivity(intent);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        // Set after the base widgets exist.
        setComplication(ComplicationCatalog.ComplicationType.BATTERY);
    }

    @Override
    public boolean isTextVisible() {
        // Always false, so neither the no-data nor the locked state hides the number, and the
        // extra dot stays hidden.
        return false;
    }

    @Override
    public void setImagePaths() {
        super.setImagePaths();
        iconPath = "Bold_Index/icon/bold_index_ic_battery.png";
    }
}
