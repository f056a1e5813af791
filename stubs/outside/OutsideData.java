// Loader for the stand-ins of other apps' providers (OutsideProvider and its subclasses): fills
// them from one JSON data file. Format, one object:
//   "content://authority/path": [ {"column": value, ...}, ... ]   rows served under that path
//   "call:content://authority#method": {"key": value, ...}        Bundle that call(method) returns
//   "sticky:ACTION": {"extra": value, ...}   a sticky system broadcast (the battery state), with
//                                            int, boolean or string extras
//   "sensor:NAME": ...                       a sensor reading, which the watch host sends, not this
// Row values: strings, numbers or null. A call value that is not a string is put as its JSON text
// (so the health provider's "data" can be written as a JSON object). A string "@now" or "@today"
// (local midnight), followed by terms like "+2h", "-30m", "+1d+7h", anywhere in a row or a call
// value, is a time in epoch milliseconds taken when the file is loaded, so the sample data is
// always about today.
package outside;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OutsideData {

    private static final Pattern TIME = Pattern.compile("@(now|today)((?:[+-]\\d+[dhms])*)");
    private static final Pattern TIME_TERM = Pattern.compile("([+-])(\\d+)([dhms])");

    private OutsideData() {
    }

    /**
     * Fills the providers registered for the file's authorities; each path and method named in the
     * file replaces what its provider held, and the provider announces the change.
     */
    public static void load(Context context, String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        try {
            JSONObject data = new JSONObject(text);
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.startsWith("sensor:")) {
                    continue;
                } else if (key.startsWith("sticky:")) {
                    context.sendStickyBroadcast(toIntent(key.substring("sticky:".length()), data.getJSONObject(key)));
                } else if (key.startsWith("call:")) {
                    Uri uri = Uri.parse(key.substring("call:".length()));
                    providerOf(context, uri).setCallResult(uri.getFragment(), toBundle(data.getJSONObject(key)));
                } else {
                    Uri uri = Uri.parse(key);
                    providerOf(context, uri).setRows(uri, toRows(data.getJSONArray(key)));
                }
            }
        } catch (JSONException e) {
            throw new IOException("bad data file " + path + ": " + e.getMessage(), e);
        }
    }

    private static OutsideProvider providerOf(Context context, Uri uri) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri.getAuthority());
        ContentProvider provider = null;
        if (client != null) {
            provider = client.getLocalContentProvider();
            client.close();
        }
        if (!(provider instanceof OutsideProvider)) {
            throw new IllegalStateException("no outside stand-in registered for " + uri.getAuthority());
        }
        return (OutsideProvider) provider;
    }

    private static List<Map<String, Object>> toRows(JSONArray array) throws JSONException {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Map<String, Object> row = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String column = keys.next();
                row.put(column, toValue(object.get(column)));
            }
            rows.add(row);
        }
        return rows;
    }

    private static Object toValue(Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            Long time = toTime((String) value);
            return time != null ? time : value;
        }
        return value.toString();
    }

    private static Intent toIntent(String action, JSONObject extras) throws JSONException {
        Intent intent = new Intent(action);
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
        return intent;
    }

    private static Bundle toBundle(JSONObject object) throws JSONException {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = withTimes(object.get(key));
            bundle.putString(key, value == JSONObject.NULL ? null : value.toString());
        }
        return bundle;
    }

    // The value with every "@now"/"@today" string in it, at any depth, turned into its time.
    private static Object withTimes(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JSONObject result = new JSONObject();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, withTimes(object.get(key)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray result = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                result.put(withTimes(array.get(i)));
            }
            return result;
        }
        if (value instanceof String) {
            Long time = toTime((String) value);
            return time != null ? time : value;
        }
        return value;
    }

    private static Long toTime(String text) {
        Matcher m = TIME.matcher(text);
        if (!m.matches()) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        if (m.group(1).equals("today")) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        Matcher term = TIME_TERM.matcher(m.group(2));
        while (term.find()) {
            int amount = Integer.parseInt(term.group(2)) * (term.group(1).equals("-") ? -1 : 1);
            switch (term.group(3)) {
                case "d":
                    calendar.add(Calendar.DATE, amount);
                    break;
                case "h":
                    calendar.add(Calendar.HOUR_OF_DAY, amount);
                    break;
                case "m":
                    calendar.add(Calendar.MINUTE, amount);
                    break;
                default:
                    calendar.add(Calendar.SECOND, amount);
                    break;
            }
        }
        return calendar.getTimeInMillis();
    }
}
