/*
 * Supplies fixed sample health data for a watch face preview: a ten-entry sleep binning list, a
 * step count and goal, and constant maxima, bounds and counts returned by plain getters. Time
 * ranges are anchored to the start of the preview day, found by letting TimePreviewModel adjust a
 * Calendar and then truncating it to midnight. The step count and goal are the only values that
 * change; create and destroy only log.
 */
package app.model;

import android.content.Context;
import android.icu.util.Calendar;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.RangedLongValue;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class PreviewHealthModel extends PreviewModel {

	/**
	 * Static, so one list is shared by every instance, and being public and an ArrayList, any
	 * caller can alter it.
	 */
	public static final ArrayList<ModelHealth.SleepBinningValue> sleepBinningValues;

	// sample preview data
	static {
		Arrays.asList(
				new ModelHealth.StepsBinningValue(0, 0, 0),
				new ModelHealth.StepsBinningValue(0, 3600000, 0),
				new ModelHealth.StepsBinningValue(0, 7200000, 0),
				new ModelHealth.StepsBinningValue(0, 10800000, 0),
				new ModelHealth.StepsBinningValue(0, 14400000, 0),
				new ModelHealth.StepsBinningValue(0, 18000000, 0),
				new ModelHealth.StepsBinningValue(600, 21600000, 0),
				new ModelHealth.StepsBinningValue(1000, 25200000, 0),
				new ModelHealth.StepsBinningValue(1200, 28800000, 0),
				new ModelHealth.StepsBinningValue(430, 32400000, 0),
				new ModelHealth.StepsBinningValue(207, 36000000, 0)
		);

		Arrays.asList(
				new ModelHealth.HeartRateBinningValue(0, 68, 78, 0,0),
				new ModelHealth.HeartRateBinningValue(0, 68, 92, 3600000,0),
				new ModelHealth.HeartRateBinningValue(0, 56, 110, 7200000,0),
				new ModelHealth.HeartRateBinningValue(0, 49, 112, 10800000,0),
				new ModelHealth.HeartRateBinningValue(0, 68, 110, 14400000,0),
				new ModelHealth.HeartRateBinningValue(0, 80, 100, 18000000,0),
				new ModelHealth.HeartRateBinningValue(0, 72, 89, 21600000,0),
				new ModelHealth.HeartRateBinningValue(0, 68, 98, 25200000,0),
				new ModelHealth.HeartRateBinningValue(0, 72, 94, 28800000,0),
				new ModelHealth.HeartRateBinningValue(0, 49, 128, 32400000,0),
				new ModelHealth.HeartRateBinningValue(0, 56, 110, 36000000,0)
		);

		sleepBinningValues = new ArrayList<>();
		// The bins touch end to end, each starting one millisecond after the previous one ends,
		// from -1,800,000 (30 minutes before the zero point) to 25,200,000 (7 hours after it).
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(1, -1800000, 2100000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(0, 2100001, 4800000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(3, 4800001, 6600000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(2, 6600001, 8700000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(3, 8700001, 10200000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(0, 10200001, 10800000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(3, 10800001, 15300000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(2, 15300001, 16800000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(3, 16800001, 19500000));
		sleepBinningValues.add(new ModelHealth.SleepBinningValue(1, 19500001, 25200000));

		Arrays.asList(
				new ModelHealth.SleepSessionData(- 1800000, 25200000, 27000000, 4, 86, 0, 0, sleepBinningValues)
		);
	}

	/**
	 * Default preview readings, 3457 steps of a 6000 goal; the setters replace them and the
	 * getters return them unchanged.
	 */
	public float currentSteps = 3457.0f;
	public float stepGoal = 6000.0f;

	public PreviewHealthModel(Context context, String commandName) {
		super(context, commandName);
	}

	/**
	 * The Calendar is passed to TimePreviewModel.setPreviewTime with false before hour, minute,
	 * second and millisecond are zeroed, so the result is midnight, in the Calendar's time zone,
	 * of whatever day that call leaves it on.
	 */
	public final long getStartOfToday() {
		Calendar calendar = Calendar.getInstance();
		TimePreviewModel.setPreviewTime(calendar, false);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public ArrayList<RangedLongValue> getTodayRanges() {
		ArrayList<RangedLongValue> result = new ArrayList<>();
		long todayStart = getStartOfToday();
		// One range from an hour before midnight (todayStart - 3,600,000) to 6 h 50 min after it
		// (todayStart + 21,600,000 + 3,000,000 = +24,600,000), with value 0; each product fits in
		// an int before it is added to the long.
		result.add(new RangedLongValue(todayStart - 1000*60*60, todayStart + (1000*60*60*6) + (1000*60*50), 00.0f));
		// clone makes a shallow copy, so the returned list shares the same RangedLongValue object
		// as the local list.
		return (ArrayList<RangedLongValue>) result.clone();
	}
	public float getMaxSteps() {
		return 350.0f;
	}

	public float getMaxHeartRate() {
		return 89.0f;
	}

	/**
	 * 28,200,000 ms is 7 h 50 min on the same millisecond scale as the sleep bins, whose last one
	 * ends at 7 h.
	 */
	public long getWakeTimeMillis() {
		return 28200000;
	}

	public float getMaxPercent() {
		return 100.0f;
	}

	public float getMinPercent() {
		return 0.0f;
	}

	/**
	 * A constant 95 that lies inside the 0 to 100 bounds returned by getMinValue and getMaxValue.
	 */
	public float getRangeValue() {
		return 95.0f;
	}

	public float getMaxValue() {
		return 100.0f;
	}

	public float getMinValue() {
		return 0.0f;
	}

	public float getStepSize() {
		return 10.0f;
	}

	public int getLevelCount() {
		return 3;
	}

	@Override
	public void onCreate() {
		// Only logs under the ModelPreviewHealth tag, matching the message onDestroy logs.
		Logger.info("ModelPreviewHealth", "create");
	}
	/**
	 * The sample data is fixed, so adding or removing a data source changes nothing here.
	 */
	@Override
	public void onDataSourceAdded(DataField type) {

	}

	@Override
	public void onDataSourceRemoved(DataField type) {

	}


	public float getStepGoal() {
		return stepGoal;
	}

	public float getCurrentSteps() {
		return currentSteps;
	}

	public void setStepGoal(float stepGoal) {
		this.stepGoal = stepGoal;
	}

	public void setCurrentSteps(float currentSteps) {
		this.currentSteps = currentSteps;
	}

	@Override
	public void onVisible() {

	}

	@Override
	public void onInvisible() {
	}

	@Override
	public void onDestroy() {
		Logger.info("ModelPreviewHealth", "destroy");
	}

	@Override
	public void onAmbientChanged(boolean isAmbient) {

	}

}
