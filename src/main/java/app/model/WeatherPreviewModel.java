/*
 * Supplies fixed weather values for preview. Each getter returns a constant, and the lifecycle
 * hooks only log or do nothing, so nothing is refreshed or sent to listeners. The only computed
 * values are the sunrise and sunset times: nextOccurrence turns fixed local clock strings into the
 * epoch millis of their next occurrence. The level getters take their value from
 * WeatherModel.LifeIndexLevel instead of a literal.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherPreviewModel extends PreviewModel {
    public WeatherPreviewModel(Context context, String displayName) {
        super(context, displayName);
    }

    private static final String LOG_TAG = "ModelPreviewWeather";

    /**
     * Formats today's date as yyMMdd text, appends the given time and parses the pair in the
     * default time zone, which gives today's timestamp at that clock time. If that moment has
     * already passed, one day is added. For example, at 08:00 "06:30" gives 06:30 tomorrow and
     * "19:30" gives 19:30 today.
     */
    public static long nextOccurrence(final String sTime) {
        // Both formatters use the default locale and are created on each call, since
        // SimpleDateFormat instances are not thread-safe to share.
        final SimpleDateFormat sdformat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        final SimpleDateFormat sdformatc = new SimpleDateFormat("yyMMdd HH:mm", Locale.getDefault());
        final Calendar now = Calendar.getInstance();
        long time = 0L;
        Date compDate;
        try {
            // sTime is expected in HH:mm form. A ParseException is logged and not rethrown.
            compDate = sdformatc.parse(sdformat.format(now.getTime()) + ' ' + sTime);
            if (compDate != null) {
                time = compDate.getTime();
            }
        } catch (ParseException ex) {
            Logger.warn(LOG_TAG, "exception when generating sunrise time");
        }
        // The day added is a fixed 86,400,000 ms, not a calendar day.
        if (time < System.currentTimeMillis()) {
            time += 24*60*60*1000; // add one day
        }
        return time;
    }

    /**
     * Only logs; no values are pushed, and the sunrise and sunset getters recompute their times on
     * each call.
     */
    @Override
    public void onCreate() {
        Logger.info(LOG_TAG, "create");
    }

    @Override
    public void onDestroy() {
        Logger.info(LOG_TAG, "destroy");
    }

    public int getThreshold() {
        return 30;
    }

    public int getHumidityLimit() {
        return 24;
    }

    public int getStepSize() {
        return 10;
    }

    public int getStartIndex() {
        return 0;
    }

    public int getRefreshInterval() {
        return 15;
    }

    public int getUnitMode() {
        return 1;
    }

    public int getMinLevel() {
        final WeatherModel.LifeIndexLevel metric = WeatherModel.LifeIndexLevel.fromIconNumber(125);
        return metric.getLevel();
    }

    public int getMaxLevel() {
        final WeatherModel.LifeIndexLevel metric = WeatherModel.LifeIndexLevel.fromIconNumber(125);
        return metric.getLevel();
    }

    /**
     * Returns a boxed Integer, unlike the int getters around it.
     */
    public Integer getDefaultCount() {
        return 1;
    }

    public float getMidTemperature() {
        return 27.0f;
    }

    public float getHighThreshold() {
        return 23.0f;
    }

    public int getLowThreshold() {
        return 30;
    }

    public int getPressureLimit() {
        return 100;
    }

    public int getCacheLimit() {
        return 100;
    }

    public long getSunriseTime() {
        // The next 06:30 in local time: today if that is still ahead, otherwise tomorrow.
        return nextOccurrence("06:30");
    }

    public long getSunsetTime() {
        // The next 19:30 in local time; before 19:30 this is today.
        return nextOccurrence("19:30");
    }

    static {
        Arrays.asList(
                new WeatherModel.HourlyForecast(0L, 0, 14.0F, 2, 0),
                new WeatherModel.HourlyForecast(7200000L, 0, 14.0F, 2, 0),
                new WeatherModel.HourlyForecast(14400000L, 0, 15.0F, 2, 10),
                new WeatherModel.HourlyForecast(21600000L, 0, 17.0F, 2, 10),
                new WeatherModel.HourlyForecast(28800000L, 0, 18.0F, 1, 30),
                new WeatherModel.HourlyForecast(36000000L, 1, 20.0F, 1, 50),
                new WeatherModel.HourlyForecast(43200000L, 2, 23.0F, 1, 55),
                new WeatherModel.HourlyForecast(50400000L, 4, 22.0F, 1, 80),
                new WeatherModel.HourlyForecast(57600000L, 2, 22.0F, 1, 40),
                new WeatherModel.HourlyForecast(64800000L, 0, 18.0F, 1, 10),
                new WeatherModel.HourlyForecast(72000000L, 0, 16.0F, 2, 10),
                new WeatherModel.HourlyForecast(79200000L, 1, 15.0F, 2, 0),
                new WeatherModel.HourlyForecast(86400000L, 0, 14.0F, 2, 0),
                new WeatherModel.HourlyForecast(93600000L, 0, 14.0F, 2, 0),
                new WeatherModel.HourlyForecast(100800000L, 0, 15.0F, 2, 10),
                new WeatherModel.HourlyForecast(108000000L, 0, 17.0F, 2, 10),
                new WeatherModel.HourlyForecast(115200000L, 0, 18.0F, 1, 30),
                new WeatherModel.HourlyForecast(122400000L, 1, 20.0F, 1, 50),
                new WeatherModel.HourlyForecast(129600000L, 2, 23.0F, 1, 55),
                new WeatherModel.HourlyForecast(136800000L, 4, 22.0F, 1, 80),
                new WeatherModel.HourlyForecast(144000000L, 2, 22.0F, 1, 40),
                new WeatherModel.HourlyForecast(151200000L, 0, 18.0F, 1, 10),
                new WeatherModel.HourlyForecast(158400000L, 0, 16.0F, 2, 10),
                new WeatherModel.HourlyForecast(165600000L, 1, 15.0F, 2, 0)
        );
        Arrays.asList(
                new WeatherModel.DailyForecast(0L, 2, WeatherModel.NO_VALUE.intValue(), WeatherModel.NO_VALUE.intValue(), 0),
                new WeatherModel.DailyForecast(0L, 2, 23.0F, 23.0F, 0),
                new WeatherModel.DailyForecast(0L, 2, 23.0F, 13.0F, 0),
                new WeatherModel.DailyForecast(0L, 1, 24.0F, 14.0F, 0),
                new WeatherModel.DailyForecast(0L, 2, 24.0F, 14.0F, 0),
                new WeatherModel.DailyForecast(0L, 4, 22.0F, 12.0F, 0),
                new WeatherModel.DailyForecast(0L, 2, 23.0F, 12.0F, 0),
                new WeatherModel.DailyForecast(0L, 1, 23.0F, 13.0F, 0)
        );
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
    public void onVisible() {

    }

}
