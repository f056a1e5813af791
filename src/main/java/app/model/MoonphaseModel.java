package app.model;

import android.content.Context;

import app.log.Logger;
import app.resources2.StringIds;

/**
 * Phase of the moon for the current time, as one of eight steps: 0 new moon, 2 first quarter,
 * 4 full moon, 6 last quarter and the crescents and gibbous phases between. It follows the TIME
 * model of the same name and works the phase out again each hour; a new phase is sent as
 * MOONPHASE_TYPE.
 */
public class MoonphaseModel extends DataModel {
    private static final String TAG = "ModelMoonphase";
    // Mean length of a lunar month, and a new moon to count from (2000-01-06 18:14 UTC).
    private static final double SYNODIC_MONTH_DAYS = 29.530588853;
    private static final long REFERENCE_NEW_MOON_MILLIS = 947182440000L;
    private static final double DAY_MILLIS = 24.0 * 60 * 60 * 1000;

    private static final int[] PHASE_NAMES = {
            StringIds.moon_phase_new_moon,
            StringIds.moon_phase_waxing_crescent,
            StringIds.moon_phase_first_quarter,
            StringIds.moon_phase_waxing_gibbous,
            StringIds.moon_phase_full_moon,
            StringIds.moon_phase_waning_gibbous,
            StringIds.moon_phase_last_quarter,
            StringIds.moon_phase_waning_crescent,
    };

    public int phase = 0;
    public TimeModel timeModel = null;
    public final ValueListener hourListener = (message, value) -> updatePhase(timeModel.getTimeMillis());

    public MoonphaseModel(Context context, String name) {
        super(context, name);
    }

    /**
     * Example: 7.4 days after a new moon is a quarter of the month, step 2 (first quarter).
     */
    public static int phaseAt(long timeMillis) {
        double age = ((timeMillis - REFERENCE_NEW_MOON_MILLIS) / DAY_MILLIS) % SYNODIC_MONTH_DAYS;
        if (age < 0) {
            age += SYNODIC_MONTH_DAYS;
        }
        return (int) Math.floor(age / SYNODIC_MONTH_DAYS * 8 + 0.5) % 8;
    }

    public final void updatePhase(long timeMillis) {
        int newPhase = phaseAt(timeMillis);
        if (newPhase != phase) {
            phase = newPhase;
            Logger.info(TAG, "notify MOONPHASE_TYPE[" + phase + "]");
            notifyListeners(new UpdateMessage(DataField.MOONPHASE_TYPE), new DynamicValue(phase), false);
        }
    }

    public int getPhase() {
        return phase;
    }

    /**
     * Name of the phase, for the screen reader.
     */
    public String getLabel() {
        return context.getString(PHASE_NAMES[phase]);
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "create");
        timeModel = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME, name);
        timeModel.addListener(DataField.HOUR_0_23, hourListener);
        updatePhase(timeModel.getTimeMillis());
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
        timeModel.removeListener(DataField.HOUR_0_23, hourListener);
        timeModel = null;
    }

    @Override
    public void onVisible() {
        updatePhase(timeModel.getTimeMillis());
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onAmbientChanged(boolean inAmbient) {
    }

    @Override
    public void onChangeNotifyStarted() {
    }

    @Override
    public void onChangeNotifyStopped() {
    }

    @Override
    public void onDataSourceAdded(DataField field) {
    }

    @Override
    public void onDataSourceRemoved(DataField field) {
    }
}
