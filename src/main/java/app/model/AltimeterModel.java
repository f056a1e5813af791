/*
 * Keeps the pressure and altitude units chosen in a settings content provider and publishes them
 * as ALTIMETER_PRESSURE_UNIT and ALTIMETER_ALTITUDE_UNIT. Queries run on the single worker thread
 * lent by DataModel. Each task reads one unit and posts it to UnitHandler on the main looper with
 * code 100 for pressure or 101 for altitude; the handler clears the matching running flag and
 * applies the value. While change notification is requested, two ContentObservers restart the
 * queries. Changes made while the model is invisible are queued in pendingUnitChanges and sent by
 * onVisible.
 */
package app.model;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AltimeterModel extends DataModel {

    /**
     * These defaults match what the readers return when the provider gives no usable row.
     */
    public String pressureUnit = "hPa";
    public String altitudeUnit = "m";
    public boolean receiversRegistered = false;
    /**
     * Holds each field at most once, because both update methods check contains before adding.
     */
    public List<DataField> pendingUnitChanges = new ArrayList<>();
    /**
     * Set once the task is handed to the executor and cleared by UnitHandler when the result
     * arrives; while it is set, new starts are skipped, so at most one pressure query is
     * outstanding.
     */
    public boolean pressureQueryRunning = false;
    public boolean altitudeQueryRunning = false;
    public static final Uri pressureUnitUri = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/pressure_unit");
    public static final Uri altitudeUnitUri = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/altitude_unit");
    public final UnitHandler handler = new UnitHandler(this);

    /**
     * Dispatched through handler on the main looper, so startPressureQuery reads and sets the
     * running flag on the main thread.
     */
    public ContentObserver pressureObserver = new ContentObserver(handler){
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            Logger.debug("ModelAltimeter", "onChange");

            startPressureQuery();
        }
    };

    public ContentObserver altitudeObserver = new ContentObserver(handler){
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            Logger.debug("ModelAltimeter", "onChange");

            startAltitudeQuery();
        }
    };

    // Delivers unit query results from the worker thread back to the main thread
    public static class UnitHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the model alive; if the model is
         * gone, the result is dropped.
         */
        public WeakReference<AltimeterModel> owner;

        public UnitHandler(AltimeterModel model) {
            super(Looper.getMainLooper());
            owner = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AltimeterModel model = owner.get();

            if (model != null) {
                switch (msg.what) {
                    // Clearing the flag lets the next observer change start a fresh query.
                    case 100: {
                        model.pressureQueryRunning = false;
                        model.updatePressureUnit((String) msg.obj);
                        break;
                    }
                    case 101: {
                        model.altitudeQueryRunning = false;
                        model.updateAltitudeUnit((String) msg.obj);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs on the worker thread and only reads the provider; the model fields are changed later on
     * the main thread by UnitHandler.
     */
    public final Runnable pressureQueryTask = new Runnable() {
        @Override
        public void run() {
            String unit = readPressureUnit();
            Message message = AltimeterModel.this.handler.obtainMessage(100);
            message.obj = unit;
            handler.sendMessage(message);
        }
    };

    public final Runnable altitudeQueryTask = new Runnable() {
        @Override
        public void run() {
            String unit = readAltitudeUnit();
            Message message = AltimeterModel.this.handler.obtainMessage(101);
            message.obj = unit;
            handler.sendMessage(message);
        }
    };

    public AltimeterModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onVisible() {
        // Sends the current unit, not the value at the time of the change, with one message for
        // each queued field.
        for (int i = 0; i < pendingUnitChanges.size(); i++) {
            DataField field = pendingUnitChanges.get(i);
            switch (field) {
                case ALTIMETER_PRESSURE_UNIT:
                    notifyListeners(new UpdateMessage(field), new DynamicValue(getPressureUnit()), false);
                    break;
                case ALTIMETER_ALTITUDE_UNIT:
                    notifyListeners(new UpdateMessage(field), new DynamicValue(getAltitudeUnit()), false);
                    break;
            }
        }

        pendingUnitChanges.clear();
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onAmbientChanged(boolean b) {
    }

    @Override
    public void onDataSourceAdded(DataField dataField) {
    }

    @Override
    public void onChangeNotifyStopped() {
        unregisterObservers();
    }

    @Override
    public void onChangeNotifyStarted() {
        // Observers are registered first, then both queries start, so the units are re-read each
        // time notification starts.
        registerObservers();

        startPressureQuery();
        startAltitudeQuery();
    }

    @Override
    public void onDataSourceRemoved(DataField dataField) {
    }

    public final String readPressureUnit() {
        // Any value other than "inHg" or "mmHg", null included, maps to "hPa".
        String returnPressureUnit = "hPa";

        Cursor cursor = context.getContentResolver().query(pressureUnitUri, null, null, null, null);

        if (cursor == null) {
            Logger.error("ModelAltimeter", "cursor is null!!");
            return returnPressureUnit;
        }

        if (cursor.moveToFirst()) {
            // Only the "settings" column of the first row is used.
            int id = cursor.getColumnIndex("settings");
            Logger.debug("ModelAltimeter", "data from url: id = " + id + ", pressureUnit = " + cursor.getString(id));

            String pressureSetInHost = cursor.getString(id);

            if ("inHg".equals(pressureSetInHost)) {
                returnPressureUnit = "inHg";
            } else if ("mmHg".equals(pressureSetInHost)) {
                returnPressureUnit = "mmHg";
            }

            Logger.debug("ModelAltimeter", "unit:" + returnPressureUnit);
        } else {
            Logger.error("ModelAltimeter", "cursor.moveToFirst failed!!");
        }

        cursor.close();
        return returnPressureUnit;
    }

    public String getPressureUnit() {
        return pressureUnit;
    }

    public String getAltitudeUnit() {
        return altitudeUnit;
    }

    public final void registerObservers() {
        // Registration needs both a clear flag and an active change-notification request.
        if (receiversRegistered == false && isChangeNotifyRequested() == true) {
            receiversRegistered = true;
            context.getContentResolver().registerContentObserver(pressureUnitUri, false, pressureObserver);
            context.getContentResolver().registerContentObserver(altitudeUnitUri, false, altitudeObserver);
        }
    }

    public final void unregisterObservers() {
        if (receiversRegistered == true) {
            receiversRegistered = false;
            context.getContentResolver().unregisterContentObserver(pressureObserver);
            context.getContentResolver().unregisterContentObserver(altitudeObserver);
        }
    }

    public final void startPressureQuery() {
        if (this.pressureQueryRunning) {
            Logger.info("ModelAltimeter", "previous query still running!!");
            return;
        }
        // acquireExecutor creates the shared executor on first use and counts this model once,
        // however many tasks it submits.
        acquireExecutor().execute(pressureQueryTask);
        pressureQueryRunning = true;
    }

    public final void updatePressureUnit(String unit) {
        // Only a different unit is stored; it is sent at once when visible, or else queued once
        // for onVisible.
        if (!pressureUnit.equals(unit)) {
            Logger.info("ModelAltimeter", "pressureUnit changed!! [" + pressureUnit + "] -> [" + unit + "]");
            pressureUnit = unit;

            if (isVisible()) {
                notifyListeners(new UpdateMessage(DataField.ALTIMETER_PRESSURE_UNIT), new DynamicValue(getPressureUnit()), false);
            } else if (!pendingUnitChanges.contains(DataField.ALTIMETER_PRESSURE_UNIT)) {
                pendingUnitChanges.add(DataField.ALTIMETER_PRESSURE_UNIT);
            }
        }
    }

    public final void startAltitudeQuery() {
        // Same guard as startPressureQuery, using the altitude flag that UnitHandler clears on
        // code 101.
        if (altitudeQueryRunning) {
            Logger.info("ModelAltimeter", "previous query still running!!");
            return;
        }
        acquireExecutor().execute(altitudeQueryTask);
        altitudeQueryRunning = true;
    }

    public final void updateAltitudeUnit(String unit) {
        // Mirrors updatePressureUnit for the altitude field.
        if (!altitudeUnit.equals(unit)) {
            Logger.info("ModelAltimeter", "altitudeUnit changed!! [" + altitudeUnit + "] -> [" + unit + "]");
            altitudeUnit = unit;

            if (isVisible()) {
                notifyListeners(new UpdateMessage(DataField.ALTIMETER_ALTITUDE_UNIT), new DynamicValue(getAltitudeUnit()), false);
            } else if (!pendingUnitChanges.contains(DataField.ALTIMETER_ALTITUDE_UNIT)) {
                pendingUnitChanges.add(DataField.ALTIMETER_ALTITUDE_UNIT);
            }
        }
    }

    public final String readAltitudeUnit() {
        String returnAltitudeUnit = "m";

        Cursor cursor = context.getContentResolver().query(altitudeUnitUri, null, null, null, null);

        if (cursor == null) {
            Logger.error("ModelAltimeter", "cursor is null!!");
            return returnAltitudeUnit;
        }

        if (cursor.moveToFirst()) {
            int id = cursor.getColumnIndex("settings");
            Logger.debug("ModelAltimeter", "data from url: id = " + id + ", altitudeUnit = " + cursor.getString(id));
            String altitudeSetInHost = cursor.getString(id);

            // Only "ft" switches the unit; every other value, null included, yields "m".
            if ("ft".equals(altitudeSetInHost)) {
                returnAltitudeUnit = "ft";
            }

            Logger.debug("ModelAltimeter", "unit:" + returnAltitudeUnit);
        } else {
            Logger.error("ModelAltimeter", "cursor.moveToFirst failed!!");
        }

        cursor.close();
        return returnAltitudeUnit;
    }

    /**
     * Example: 100 m gives 100 × 3.28084 = 328.084 ft.
     */
    public static float metersToFeet(float altitude) {
        return altitude * 3.28084f;
    }

}
