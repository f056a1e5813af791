// Stand-in for the world clock data service that the world clock models bind
// (com.samsung.android.watch.watchface.complicationhelper/.WorldClockComplicationDataService): a
// Messenger that answers a city request (what 400 with "city_id") and a timezone request (what 200
// with "timezone_path") with the matching city, arg2 1 when one is found. The cities are the rows
// kept at content://com.samsung.android.watch.worldclock/cities (city_id, city, country, city_gmt,
// timezone_path), as the world clock app holds them.
package outside;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class WorldClockService extends Handler {

    public static final ComponentName COMPONENT = new ComponentName(
            "com.samsung.android.watch.watchface.complicationhelper",
            "com.samsung.android.watch.watchface.complicationhelper.WorldClockComplicationDataService");
    public static final Uri CITIES = Uri.parse("content://com.samsung.android.watch.worldclock/cities");

    private final Context context;

    private WorldClockService(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    /** The binder that binding the service hands out. */
    public static IBinder binder(Context context) {
        return new Messenger(new WorldClockService(context)).getBinder();
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle request = msg.getData();
        String column = msg.what == 400 ? "city_id" : "timezone_path";
        String value = msg.what == 400 ? String.valueOf(request.getInt("city_id")) : request.getString("timezone_path");
        Bundle city = new Bundle();
        int found = 0;
        try (Cursor cursor = context.getContentResolver().query(CITIES, null, column + "=?", new String[] {value}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                found = 1;
                city.putInt("city_id", cursor.getInt(cursor.getColumnIndexOrThrow("city_id")));
                city.putString("city", cursor.getString(cursor.getColumnIndexOrThrow("city")));
                city.putString("country", cursor.getString(cursor.getColumnIndexOrThrow("country")));
                city.putFloat("city_gmt", cursor.getFloat(cursor.getColumnIndexOrThrow("city_gmt")));
                city.putString("timezone_path", cursor.getString(cursor.getColumnIndexOrThrow("timezone_path")));
            }
        }
        Message reply = Message.obtain(null, msg.what, 0, found);
        reply.setData(city);
        try {
            msg.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
