/*
 * Builds a view intent whose data is a deep-link URI with a fixed scheme, host and path, carrying
 * a required sc_id and optional destination and exercise.type query parameters. It also holds a
 * static table that maps line complication keys to destination values.
 */
package app.complication.bitmap;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class WeatherDeepLink {

    /**
     * Both fine-dust keys map to the same "aqi" destination, so several keys can share one target
     * value.
     */
    public static final HashMap<String, String> destinationMap = new HashMap<>();

    static {
        destinationMap.put("line_chance_of_rain", "probability");
        destinationMap.put("line_feel_like_temp", "feelslike");
        destinationMap.put("line_finedust", "aqi");
        destinationMap.put("line_sunrise", "sun");
        destinationMap.put("line_ultra_finedust", "aqi");
        destinationMap.put("line_weather", "weather");
    }

    /**
     * Only sc_id is always added; the other two parameters are added only when TextUtils reports
     * them non-empty, and values are appended as given. Example: ("x", "weather", null) gives
     * "...deepLink?sc_id=x&destination=weather".
     */
    public static Uri buildUri(String scid, String destination, String exType) {
        StringBuilder query = new StringBuilder();
        query.append("samsunghealth://shealth.samsung.com/wear/deepLink?");

        query.append("sc_id");
        query.append('=');
        query.append(scid);

        if (!TextUtils.isEmpty(destination)) {
            query.append('&');
            query.append("destination");
            query.append('=');
            query.append(destination);
        }

        if (!TextUtils.isEmpty(exType)) {
            query.append('&');
            query.append("exercise.type");
            query.append('=');
            query.append(exType);
        }

        return Uri.parse(query.toString());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start an activity from a context that is not an
     * activity.
     */
    public static Intent buildIntent(String scid, String des, String exType) {
        return new Intent().setAction(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(WeatherDeepLink.buildUri(scid, des, exType));
    }
}
