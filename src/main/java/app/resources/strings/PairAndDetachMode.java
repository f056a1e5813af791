/*
 * Decides whether a complication provider should be hidden, returning true only when
 * isPhoneDetached holds and the package or service matches one of three lists. Phone-related
 * packages are exempted on models whose number passes isLteModel2. The model number and detached
 * flag are each computed on first use, under the class lock, and cached in static fields for later
 * calls.
 */
package app.resources.strings;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

import app.log.Logger;

public class PairAndDetachMode {
    /**
     * Hidden only while detached and only when isLteModel2 is false.
     */
    public static final List<String> phonePackages = Arrays.asList(
            "com.samsung.android.watch.watchface.complication.basic.phone",
            "com.samsung.android.app.contacts",
            "com.samsung.android.messaging");
    public static final List<String> filteredPackages = Arrays.asList(
            "com.samsung.android.watch.watchface.complication.basic.calendar",
            "com.samsung.android.watch.weather",
            "com.samsung.android.bixby.agent",
            "com.samsung.android.mediacontroller",
            "com.samsung.android.shealthmonitor");

    public static final List<String> filteredServices = Arrays.asList(
            "com.samsung.android.wear.shealth.complications.food.FoodComplicationProviderService",
            "com.samsung.android.wear.shealth.complications.womenhealth.WomenHealthComplicationProviderService",
            "com.samsung.android.wear.shealth.complications.together.TogetherComplicationProviderService",
            "com.samsung.android.wear.shealth.complications.sleep.SleepComplicationProviderService");

    /**
     * Null means not yet computed; each is filled on first use.
     */
    public static Integer modelNumber;
    public static Boolean phoneDetached;

    public static boolean shouldFilter(Context context, String packageName, String className) {
        if (isPhoneDetached(context)) {
            // Rules are tried in order and the first match returns true; a package in no list is
            // kept.
            if (!isLteModel2() && phonePackages.contains(packageName)) {
                Logger.info("PairAndDetachModeUtil", "filtered package:" + packageName);
                return true;
            } else if (filteredPackages.contains(packageName)) {
                Logger.info("PairAndDetachModeUtil", "filtered package:" + packageName);
                return true;
            } else if ("com.samsung.android.wear.shealth".equals(packageName) && filteredServices.contains(className)) {
                Logger.info("PairAndDetachModeUtil", "filtered class:" + className);
                return true;
            }
        }
        return false;
    }

    // Parses the first run of digits in the device model name
    public static synchronized int getModelNumber() {
        // Example: "AB-C123X" yields 123; scanning stops at the first non-digit after digits
        // start, so "A12-34" yields 12, and a name with no digits yields 0.
        if (modelNumber == null) {
            modelNumber = 0;
            int prefixZeroCnt = 0;
            String model = Build.MODEL;

            for (int i = 0; i < model.length(); i++) {
                char c = model.charAt(i);
                if ('0' <= c && c <= '9') {
                    prefixZeroCnt++;
                } else if (prefixZeroCnt != 0) {
                    break;
                }

                if (prefixZeroCnt != 0) {
                    // Leading zeros vanish in the arithmetic, so "X0125" gives 125.
                    modelNumber = modelNumber * 10 + c - '0';
                }
            }

            Logger.info("PairAndDetachModeUtil","modelNumber:" + modelNumber);
        }
        return modelNumber != null ? modelNumber : 0;
    }

    public static boolean isLteModel2() {
        String numberString = String.valueOf(getModelNumber());
        // A number with fewer than three digits, such as 0 or 42, is logged and returns false.
        if(numberString.length() < 3) {
            Logger.error("PairAndDetachModeUtil","isLteModel(): modelNumber = [" + numberString + "]");
            return false;
        } else {
            // Checks the third digit of the decimal number: 125 gives true, 123 gives false.
            return '5' == numberString.charAt(2);
        }
    }

    public static synchronized boolean isPhoneDetached(Context context) {
        if (phoneDetached == null) {
            // Evaluated once; later calls return the stored value without calling again.
            phoneDetached = c.b0.c.a.a.b(context) == 3;
            Logger.info("PairAndDetachModeUtil","phoneDetached:" + phoneDetached);
        }
        return phoneDetached;
    }
}
