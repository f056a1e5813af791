/*
 * Holds a day count and a title and pushes each one to listeners under its own DataField when the
 * count changes. onCreate runs refresh2, which sets both fields through updateTargetTime, and then
 * tries to register. onDestroy and onChangeNotifyStopped unregister, and onChangeNotifyStarted
 * registers again. The receiverRegistered flag keeps registration and unregistration from running
 * twice in a row.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

public class DayCounterModel extends DataModel {
    private static final String LOG_TAG = "ModelDayCounter";

    /**
     * True only between a registerReceiver call that passed its checks and the next
     * unregisterReceiver call.
     */
    public boolean receiverRegistered = false;

    public int dayCount;
    public String title;

    public int getDayCount() {
        return dayCount;
    }

    public String getTitle() {
        return title;
    }

    public DayCounterModel(final Context context, String displayName) {
        super(context, displayName);
    }

    public final void registerReceiver() {
        // Registers only once, and only while change notification is requested and the model is
        // visible. If either check fails, the call does nothing and waits for the next
        // registerReceiver call.
        if (!receiverRegistered && isChangeNotifyRequested() && isVisible()) {
            Logger.info(LOG_TAG, "registerReceiver");
            // write your code to register for receiver(s) here

            receiverRegistered = true;
        }
    }

    public final void unregisterReceiver() {
        // Any exception during unregistration is printed and swallowed, so onDestroy and
        // onChangeNotifyStopped still return normally.
        try {
            if (receiverRegistered) {
                Logger.info(LOG_TAG, "unregisterReceiver");
                // write your code to unregister for receiver(s) here
                receiverRegistered = false;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateTargetTime() {
        Logger.info(LOG_TAG, "targetRemainedTime[" + 56 + "]");

        // dayCount starts at the int default of 0, so the first call stores 56 and the fixed title
        // and sends both updates. Later calls find 56 already stored and send nothing.
        if (56 != dayCount) {
            Logger.info(LOG_TAG, "update targetRemainedTime");

            dayCount = 56;
            title = "TEST D-DAY ";

            // The count is sent before the title, and each is wrapped in a DynamicValue read back
            // through its getter.
            notifyListeners(new UpdateMessage(DataField.DAYCOUNT_DAY),
                    new DynamicValue(getDayCount()), false);
            notifyListeners(new UpdateMessage(DataField.DAYCOUNT_TITLE),
                    new DynamicValue(getTitle()), false);
        }
    }

    public void refresh2() {
        updateTargetTime();
    }

    @Override
    public void onCreate() {
        Logger.info(LOG_TAG, "create");
        refresh2();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        Logger.info(LOG_TAG, "destroy");
        unregisterReceiver();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDataSourceAdded(DataField field) {

    }

    @Override
    public void onAmbientChanged(boolean ambient) {

    }

    @Override
    public void onDataSourceRemoved(DataField field) {

    }

    @Override
    public void onChangeNotifyStopped() {
        unregisterReceiver();
    }

    @Override
    public void onChangeNotifyStarted() {
        registerReceiver();
    }

    @Override
    public void onVisible() {

    }

}
