/*
 * Mirrors the system battery state (level, scale, charging and low flag) and notifies listeners
 * per DataField whenever one of these values changes. onCreate reads the sticky
 * ACTION_BATTERY_CHANGED intent once. After that, a receiver keeps the values current only while
 * change notification is requested and the model is visible. Going invisible or releasing
 * notification unregisters the receiver. The percent is derived from level and scale and is sent
 * whenever either of them changes.
 */
package app.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.log.Logger;
import app.resource.MathUtils;
import app.resources2.StringIds;

import java.util.Locale;

public class BatteryModel extends DataModel {

    public boolean receiverRegistered = false;
    public boolean charging;
    /**
     * Both start at 0 until the first intent; while the scale is 0, getBatteryPercent returns 0.
     */
    public int batteryScale;
    public int batteryLevel;
    public boolean batteryLow = false;

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.info("ModelBattery", "action:" + action);

            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                handleBatteryIntent(intent);
            }
        }
    };

    public BatteryModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate() {
        Logger.info("ModelBattery", "create");

        refreshBattery();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        Logger.info("ModelBattery", "destroy");

        unregisterReceiver();
    }

    @Override
    public void onVisible() {
        // Registers again only if some listener exists; registerReceiver still requires an active
        // request.
        if (hasDataSources()) {
            registerReceiver();
        }
    }

    @Override
    public void onInvisible() {
        unregisterReceiver();
    }

    @Override
    public void onAmbientChanged(boolean b) {

    }

    @Override
    public void onDataSourceAdded(DataField dataField) {

    }

    @Override
    public void onDataSourceRemoved(DataField dataField) {

    }

    @Override
    public void onChangeNotifyStopped() {
        unregisterReceiver();
    }

    @Override
    public void onChangeNotifyStarted() {
        registerReceiver();
    }

    public boolean isCharging() {
        return charging;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryPercent() {
        // Example: level 45 and scale 50 give 45 × 100 / 50 = 90, which is rounded and then passed
        // to MathUtils.clamp with bounds 0 and 100.
        return batteryScale == 0 ? 0 : (int) MathUtils.clamp(0.0F, 100.0F, (int) Math.round(getBatteryLevel() * 100.0D / batteryScale));
    }

    public String getBatteryPercentText() {
        // Charging selects a different resource format; both receive the percent as an integer
        // argument.
        return isCharging() ? String.format(Locale.getDefault(), context.getString(StringIds.compl_battery_percent_charging), getBatteryPercent()) :
                String.format(Locale.getDefault(), context.getString(StringIds.compl_battery_percent), getBatteryPercent());
    }

    public boolean isBatteryLow() {
        return batteryLow;
    }

    public final void registerReceiver() {
        // All three conditions are needed, so onChangeNotifyStarted registers nothing while the
        // model is invisible; onVisible registers later if data sources exist.
        if (receiverRegistered != true && isChangeNotifyRequested() == true && isVisible() == true) {
            Logger.info("ModelBattery", "registerReceiver");

            receiverRegistered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, filter);
        }
    }

    public final void unregisterReceiver() {
        if (receiverRegistered != true) {
            return;
        }

        Logger.info("ModelBattery", "unregisterReceiver");

        receiverRegistered = false;
        context.unregisterReceiver(batteryReceiver);
    }

    public void refreshBattery() {
        // A null receiver only returns the current sticky intent; if that is null,
        // handleBatteryIntent ignores it.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        handleBatteryIntent(batteryIntent);
    }

    public final void handleBatteryIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Missing extras read as -1 (or false) and are stored like any other value.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean batteryLow = intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false);
        // A full battery also counts as charging.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        Logger.info("ModelBattery", "scale[" + scale + "] level[" + level + "] status[" + status + "] isCharging[" + isCharging + "] batteryLow[" + batteryLow + "]");

        boolean needNotifyBatteryPercent = false;

        // A scale change alone sends no level message; it only triggers the percent message.
        if (scale != batteryScale) {
            batteryScale = scale;
            needNotifyBatteryPercent = true;
        }

        if (level != batteryLevel) {
            batteryLevel = level;
            Logger.info("ModelBattery", "notify BATTERY_LEVEL[" + level + "]");
            notifyListeners(new UpdateMessage(DataField.BATTERY_LEVEL), new DynamicValue(getBatteryLevel()), false);

            needNotifyBatteryPercent = true;
        }

        if (isCharging != charging) {
            charging = isCharging;
            Logger.info("ModelBattery", "notify BATTERY_CHARGING_STATUS[" + isCharging() + "]");
            notifyListeners(new UpdateMessage(DataField.BATTERY_CHARGING_STATUS), new DynamicValue(isCharging()), false);
        }

        if (batteryLow != this.batteryLow) {
            this.batteryLow = batteryLow;
            Logger.info("ModelBattery", "notify BATTERY_LOW_STATUS[" + isBatteryLow() + "]");
            notifyListeners(new UpdateMessage(DataField.BATTERY_LOW_STATUS), new DynamicValue(isBatteryLow()), false);
        }

        // The percent message is sent last, after level, charging and low, so it reflects the new
        // level and scale.
        if (needNotifyBatteryPercent) {
            Logger.info("ModelBattery", "notify BATTERY_PERCENT[" + getBatteryPercent() + "]");
            notifyListeners(new UpdateMessage(DataField.BATTERY_PERCENT), new DynamicValue(getBatteryPercent()), false);
        }
    }

}
