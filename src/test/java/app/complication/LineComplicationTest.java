/*
 * Checks each line kind end to end through ComplicationHost: the kind is chosen by rewriting the
 * result XML and sending a reload, its screen-reader label is matched with and without outside
 * data, its slot pixels are compared with the item hidden and shown, and its tap's started intent
 * is checked. The single test builds its own host, and tearDown destroys it.
 */
package app.complication;

import static app.complication.ComplicationHost.LINE;
import static app.complication.ComplicationHost.RAIN;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The line slot (501): every line_* kind from its model to its label, pixels and tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineComplicationTest {
    /**
     * URI fragment that the taps of all the weather-based kinds below must contain.
     */
    private static final String WEATHER_MISSING = "extra_package_name=com.samsung.android.watch.weather";
    /**
     * Stays null if the constructor threw, so tearDown then has no face to destroy.
     */
    private ComplicationHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.destroy();
        }
    }

    @Test
    public void lineKindsShowTheirModelAndTapIntoTheirApp() throws Exception {
        host = new ComplicationHost();
        // Labels are regular expressions, so the calendar and alarm rows match any date or time,
        // while RAIN is fixed by the clock when the class loads.
        host.checkKinds(LINE, new String[][] {
                // kind, label with the sample data, label without data (null: reads none), tap
                {"line_battery", "76%", null, "com.samsung.android.watch.ACTION_BATTERY"},
                {"line_calendar", "Date \\d+ [A-Z]{3}", null, "package=com.samsung.android.calendar"},
                {"line_reminder", "3 reminders", "No reminders", "package=com.samsung.android.app.reminder"},
                {"line_hr", "Heart rate, 72", "Heart rate", "sc_id=tracker.heart_rate"},
                {"line_blood_oxygen", "Blood oxygen, 97%", "Blood oxygen", "sc_id=tracker.blood_oxygen"},
                {"line_sleep", "Sleep, 7 h 30 min", "Sleep", "sc_id=tracker.sleep"},
                {"line_steps", "Steps, 6240", "Steps", "sc_id=tracker.pedometer"},
                {"line_chance_of_rain", RAIN, "No info", WEATHER_MISSING},
                {"line_sunrise", "Sunrise 05:48 AM.Sunset 07:21 PM.", "No info", WEATHER_MISSING},
                {"line_feel_like_temp", "Feels like 20°. ", "No info", WEATHER_MISSING},
                {"line_finedust", "Fine dust. Low.", "Fine dust. No info.", WEATHER_MISSING},
                {"line_ultra_finedust", "Ultra fine dust. Moderate.", "Ultra fine dust. No info.", WEATHER_MISSING},
                {"line_weather", "Partly sunny and 21°. Feels like 20°. " + RAIN + "Wind: NW 12.0km/h", "No info", WEATHER_MISSING},
                {"line_alarm", "Alarm \\d\\d:\\d\\d [AP]M", "Alarm", "package=com.samsung.android.watch.alarm"},
                {"line_timer", "Timer 5 minutes ", "Timer", "package=com.samsung.android.watch.timer"},
        });
    }
}
