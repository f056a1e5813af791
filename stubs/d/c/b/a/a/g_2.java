// Stand-in for the analytics SDK's tracker (minified d.c.b.a.a.g_2). It sends nothing: every log
// and setting status registration is kept in memory and appended, one JSON object a line, to
// analytics_log.txt in the app's files dir, while the configuration has logging on.
package d.c.b.a.a;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class g_2 {
    public static final String LOG_FILE = "analytics_log.txt";
    private static g_2 instance;

    private final Context context;
    private final b_2 configuration;
    public final List<String> records = new ArrayList<>();

    private g_2(Context context, b_2 configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /** Sets the tracker up; a second call keeps the first tracker. */
    public static synchronized void e(Context context, b_2 configuration) {
        if (instance == null) {
            instance = new g_2(context.getApplicationContext() != null ? context.getApplicationContext() : context, configuration);
        }
    }

    /** The tracker, or null before e() has run. */
    public static synchronized g_2 a() {
        return instance;
    }

    /** Registers the setting status keys, by preferences file. */
    public void c(Map<String, Set<String>> keysByPreferences) {
        JSONObject keys = new JSONObject();
        try {
            for (Map.Entry<String, Set<String>> e : keysByPreferences.entrySet()) {
                keys.put(e.getKey(), new JSONArray(e.getValue()));
            }
        } catch (Exception ex) {
            Log.e("AnalyticsStandIn", "bad setting status keys", ex);
        }
        JSONObject record = new JSONObject();
        try {
            record.put("type", "setting_status_keys");
            record.put("keys", keys);
        } catch (Exception ex) {
            Log.e("AnalyticsStandIn", "bad setting status keys", ex);
        }
        record(record);
    }

    /** Records one log built by an event or screen view builder. */
    public void d(Map<String, String> log) {
        record(new JSONObject(log));
    }

    private synchronized void record(JSONObject record) {
        if (!configuration.enabled) {
            return;
        }
        try {
            record.put("tid", configuration.trackingId);
            record.put("av", configuration.version);
        } catch (Exception ex) {
            Log.e("AnalyticsStandIn", "bad record", ex);
        }
        String line = record.toString();
        records.add(line);
        try (Writer out = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true)) {
            out.write(line);
            out.write('\n');
        } catch (IOException ex) {
            Log.e("AnalyticsStandIn", "failed to write " + LOG_FILE, ex);
        }
    }
}
