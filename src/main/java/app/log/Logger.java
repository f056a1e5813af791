/*
 * Wraps android.util.Log, using one shared tag and prefixing each message with "[module] ". The
 * secure variants go through SemLog with a "#" marker. Two flags read once from system properties
 * at class load gate the lazy variants, so their message supplier is evaluated only when logging
 * is enabled.
 */
package app.log;

import android.os.SemSystemProperties;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.function.Supplier;

public class Logger {
    public static String tag = "Watchface";

    /**
     * Both flags are fixed at class initialisation; the static block below logs their values once.
     */
    public static final boolean debugEnabled = readSemLevel();
    public static final boolean secureEnabled = readSecLevel();

    static {
        Log.i("WFLog", "P D[" +  debugEnabled + "] S[" + secureEnabled +"]");
    }

    public static void debug(String module, String msg) {
        Log.d(tag,"[" + module +"] " + msg);
    }

    /**
     * Plain debug always logs, while this variant calls the supplier only when debugEnabled is
     * set.
     */
    public static void debugLazy(String module, Supplier<String> msgLazy) {
        if(debugEnabled) {
            debug(module, msgLazy.get());
        }
    }
    public static void error(String module, String msg) {
        Log.e(tag,"[" + module +"] " + msg);
    }

    public static void errorWithThrowable(String module, String msg, Throwable throwable) {
        Log.e(tag,"[" + module +"] " + msg, throwable);
    }

    public static void info(String module, String msg) {
        Log.i(tag, "[" + module + "] " + msg);
    }

    public static boolean isSecureEnabled() {
        return secureEnabled;
    }
    public static void secureDebug (String module, String msg) {
        SemLog.d(tag, "#[" + module + "] " + msg);
    }

    /**
     * Requires both the secure flag and the debug flag.
     */
    public static void secureDebugLazy (String module, Supplier<String> msgLazy) {
        if (isSecureEnabled() && debugEnabled) {
            secureDebug(module, msgLazy.get());
        }
    }

    public static void secureInfo (String module, String msg) {
        SemLog.i(tag, "#[" + module + "] " + msg);
    }

    public static void secureInfoLazy(String module, Supplier<String> msgLazy) {
        if(isSecureEnabled()) {
            secureInfo(module, msgLazy.get());
        }

    }

    public static void warn(String module, String msg) {
        Log.w(tag,"[" + module +"] " + msg);
    }

    public static void warnWithThrowable(String module, String msg, Throwable throwable) {
        Log.w(tag,"[" + module +"] " + msg, throwable);
    }

    /**
     * Enabled only when the property equals 1. A RuntimeException while reading it is treated as
     * enabled.
     */
    public static boolean readSecLevel() {
        try {
            return SemSystemProperties.getInt("persist.log.seclevel", 0) == 1;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public static boolean readSemLevel() {
        try {
            // With a null default, a missing property gives false, because equalsIgnoreCase
            // returns false for null.
            return "0xFFFFFFFF".equalsIgnoreCase(SemSystemProperties.get("persist.log.semlevel", null));
        } catch (RuntimeException e){
            return true;
        }
    }
}
