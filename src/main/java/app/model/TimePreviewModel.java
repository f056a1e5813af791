/*
 * Supplies a fixed preview time for a watch face: the current year and month with day 28 at
 * 10:08:30, or 10:08:32 when alternateSeconds is set. onCreate subscribes to year-month updates
 * from the shared time model and then calls applyPreviewTime, which writes these fields into
 * calendar; each such update applies them again, so the year and month follow the real clock. The
 * getters read hour and minute from calendar but return fixed seconds and zero milliseconds.
 */
package app.model;

import android.content.Context;
import android.icu.util.Calendar;

import app.log.Logger;

public class TimePreviewModel extends PreviewModel {

	public boolean alternateSeconds;
	public TimeModel dataSource;
	public ValueListener listener;

	public Calendar calendar;

	public TimePreviewModel(Context context, String name) {
		super(context, name);
		alternateSeconds = false;
		dataSource = null;
		listener = new ValueListener(){
			@Override
			public void onValueChanged(UpdateMessage message, DynamicValue value) {
				if (message.isType(DataField.YEAR_MONTH)) {
					applyPreviewTime();
				}
			}
		};
		calendar = Calendar.getInstance();
	}

	/**
	 * Keeps the year and month of the current time and overwrites the day, hour, minute, second
	 * and millisecond.
	 */
	public static void setPreviewTime(Calendar cal, boolean alternateSeconds) {
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, (alternateSeconds) ? 32 : 30);
		cal.set(Calendar.MINUTE, 8);
		cal.set(Calendar.HOUR_OF_DAY, 10);
		cal.set(Calendar.DATE, 28);
		// forces the calendar to recompute its fields
		cal.getTime();
	}

	public int getHour12() {
		int hour = calendar.get(Calendar.HOUR);
		return (hour == 12)? 0 : hour;
	}

	/**
	 * Example: 10 + 8/60 ≈ 10.13 hours.
	 */
	public float getHourProgress() {
		return (float) getHour12() + (float) getMinute() / 60f;
	}

	public int getHour24() {
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		return (hour == 24)? 0 : hour;
	}

	public int getMillisecond() {
		return 0;
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	/**
	 * Example: 8 + 30/60 = 8.5 minutes.
	 */
	public float getMinuteProgress() {
		return (float) getMinute() + (float) getSecond() / 60f;
	}

	public int getPreviewDay() {
		return 28;
	}

	public int getSecond() {
		return (alternateSeconds)? 32 : 30;
	}

	public float getSecondProgress() {
		return (float) getSecond() + (float) getMillisecond() / 1000f;
	}

	public long getTimeMillis() {
		return calendar.getTimeInMillis();
	}

	@Override
	public void onAmbientChanged(boolean ambientMode) {
		// nothing to do
	}

	@Override
	public void onCreate() {
		Logger.info("ModelPreviewTime", "create");
		// Uses the time model registered under the same name; the listener added here is removed
		// again in onDestroy.
		dataSource = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME, name);
		dataSource.addListener(DataField.YEAR_MONTH, listener);

		applyPreviewTime();
	}

	@Override
	public void onDataSourceAdded(DataField type) {
		// nothing to do
	}

	@Override
	public void onDataSourceRemoved(DataField type) {
		// nothing to do
	}

	@Override
	public void onDestroy() {
		Logger.info("ModelPreviewTime", "destroy");
		dataSource.removeListener(DataField.YEAR_MONTH, listener);
		dataSource = null;
	}

	@Override
	public void onInvisible() {
		// nothing to do
	}

	@Override
	public void onVisible() {
		// nothing to do
	}

	public void applyPreviewTime() {
		setPreviewTime(calendar, alternateSeconds);
	}
}
