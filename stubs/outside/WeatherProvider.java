// Stand-in for the weather app's provider (content://com.samsung.android.watch.weather.provider
// and ...provider.level.dangerous: settings, weatherinfo, weatherinfo_hour, weatherinfo_daily,
// weatherinfo_life), kept as OutsideProvider keeps rows. Like the weather app after a sync, it
// also sends the WEATHER_DATA_SYNC broadcast when its data changes.
package outside;

import android.content.Intent;
import android.net.Uri;

public class WeatherProvider extends OutsideProvider {

    public WeatherProvider() {
    }

    @Override
    protected void changed(Uri uri) {
        super.changed(uri);
        getContext().sendBroadcast(new Intent("com.samsung.android.watch.weather.action.WEATHER_DATA_SYNC"));
    }
}
