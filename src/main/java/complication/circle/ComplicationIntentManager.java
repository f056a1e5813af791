/*
 * Routes a tap on a named circle complication to the matching app screen through the static
 * helpers of app.complication2.ComplicationIntentManager. That class shares this class's simple
 * name, so it is written fully qualified. Weather-type names and the default case first look up an
 * icon type with IconTypeMap.findType.
 */
package complication.circle;

import android.content.Context;

import d.c.a.a.a.c0.iconmap.IconTypeMap;
import app.log.Logger;

public class ComplicationIntentManager {
    public final Context context;

    public ComplicationIntentManager(Context context) {
        this.context = context;
    }

    public void launchIntentFor(String complicationName) {
        Logger.info("CircleComplicationIntentManager",
                "set intent for "+ complicationName);
        switch (complicationName) {
            // Every weather reading opens the weather screen, with the icon type found for the
            // name passed along.
            case "circle_sunrise":
            case "circle_uv_index":
            case "circle_wind":
            case "circle_weather":
            case "circle_finedust":
            case "circle_ultra_finedust":
            case "circle_chance_of_rain":
            case "circle_feel_like_temp":
                app.complication2.ComplicationIntentManager.startWeatherActivity(IconTypeMap.findType(complicationName), context);
                break;
            // Only circle_date opens the calendar directly; circle_calendar is not listed here and
            // reaches the default branch.
            case "circle_date":
                app.complication2.ComplicationIntentManager.startCalendar(context);
                break;
            case "circle_call_history":
                app.complication2.ComplicationIntentManager.startCallHistory(context);
                break;
            case "circle_bixby":
                app.complication2.ComplicationIntentManager.startBixby(context);
                break;

            /** Complications that are already handled, or having no intent */
            case "circle_moonphase":
            // CircleComplicationItem.onTap handles worldclock, timer, hour, minute, second and
            // media controller itself, so these names arrive here only when this method is called
            // directly; nothing is launched for any name in this group.
            case "circle_d_day":
            case "circle_hour":
            case "circle_min":
            case "circle_sec":
            case "circle_time":
            case "circle_timer":
            case "circle_photo":
            case "circle_worldclock":
            case "circle_barometer":
            case "circle_altimeter":
            case "circle_media_controller":
            case "circle_exercise_running":
            case "circle_pptcontroller":
                Logger.error("CircleComplicationIntentManager",
                        "Complications that are already handled, or having no intent!");
                break;
            // Any other name, for example circle_steps, is launched by the icon type found for it.
            default:
                app.complication2.ComplicationIntentManager.launchComplication(context,
                        IconTypeMap.findType(complicationName));
                break;
        }

    }
}
