// Stand-in for the content providers of other apps on the watch that the models read: the weather
// app's provider, the health data provider, the companion helper's provider, the ticking sound
// package's settings provider, the calendar provider and the call log. It keeps the rows it is
// given per path and the call results it is given per method, and answers queries (AND of
// "col op ?" / "col op literal" terms, and the "COL=" form meaning "COL=?") and calls from them.
// Every change is announced with notifyChange on the changed uri.
package outside;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OutsideProvider extends ContentProvider {

    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*(>=|<=|!=|<>|==|=|<|>)\\s*(.*?)\\s*");

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Bundle> callResults = new HashMap<>();
    private String authority;

    public OutsideProvider() {
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        authority = info.authority;
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Replaces the rows under the uri's path and announces the change.
     */
    public void setRows(Uri uri, List<Map<String, Object>> rows) {
        synchronized (this) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                copy.add(new LinkedHashMap<>(row));
            }
            tables.put(pathOf(uri), copy);
        }
        changed(uri);
    }

    /**
     * Sets what call(method, ...) returns, and announces the change on content://authority/method,
     * the uri that callers of a method-per-type provider watch.
     */
    public void setCallResult(String method, Bundle result) {
        synchronized (this) {
            callResults.put(method, new Bundle(result));
        }
        changed(Uri.parse("content://" + authority + "/" + method));
    }

    protected void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (sortOrder != null) {
            throw new IllegalArgumentException("sort order not supported: " + sortOrder);
        }
        List<Map<String, Object>> rows = tables.get(pathOf(uri));
        if (rows == null) {
            rows = new ArrayList<>();
        }
        String[] columns = projection;
        if (columns == null) {
            Set<String> names = new LinkedHashSet<>();
            for (Map<String, Object> row : rows) {
                names.addAll(row.keySet());
            }
            columns = names.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            if (matches(row, selection, selectionArgs)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        synchronized (this) {
            Bundle result = callResults.get(method);
            return result == null ? null : new Bundle(result);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only: " + uri);
    }

    /**
     * Rows of the uri's path, for subclasses that change their own data.
     */
    protected List<Map<String, Object>> rowsOf(Uri uri) {
        return tables.get(pathOf(uri));
    }

    private static String pathOf(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        return path.replaceAll("^/+|/+$", "");
    }

    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        int argIndex = 0;
        for (String term : selection.split("(?i)\\s+AND\\s+")) {
            Matcher m = TERM.matcher(term);
            if (!m.matches()) {
                throw new IllegalArgumentException("unsupported selection: " + selection);
            }
            String operand = m.group(3);
            if (operand.isEmpty() || operand.equals("?")) {
                if (args == null || argIndex >= args.length) {
                    throw new IllegalArgumentException("missing selection argument in: " + selection);
                }
                operand = args[argIndex++];
            } else if (operand.length() >= 2 && operand.startsWith("'") && operand.endsWith("'")) {
                operand = operand.substring(1, operand.length() - 1).replace("''", "'");
            }
            Object value = row.get(m.group(1));
            if (value == null || operand == null || !holds(compare(value, operand), m.group(2))) {
                return false;
            }
        }
        return true;
    }

    // Numbers compare as numbers, anything else as text.
    private static int compare(Object value, String operand) {
        Double left = number(value.toString());
        Double right = number(operand);
        if (left != null && right != null) {
            return Double.compare(left, right);
        }
        return value.toString().compareTo(operand);
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean holds(int c, String op) {
        switch (op) {
            case ">=":
                return c >= 0;
            case "<=":
                return c <= 0;
            case ">":
                return c > 0;
            case "<":
                return c < 0;
            case "!=":
            case "<>":
                return c != 0;
            default:
                return c == 0;
        }
    }
}
