/*
 * Caches readings for several health categories from a content provider and tells DataModel
 * listeners when cached fields change. Provider work runs on one worker thread: the first request
 * for a type calls the provider's /call URI with "register", later requests query the base URI,
 * and each Bundle's JSON string is parsed with Gson into a typed snapshot. Parsed snapshots are
 * posted to a main-looper Handler, keyed by the HealthType ordinal, which passes them to apply
 * methods that compare them with the cached objects before notifying. Whether a type is fetched
 * depends on the active set, which data-source additions and removals change, and on visibility,
 * change-notify requests and a readiness monitor. The provider selector and both URIs are static
 * and shared by every instance.
 */
package com.samsung.android.watch.watchface.data;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.resources2.StringIds;
import app.resources2.TextIds;
import app.log.Logger;
import app.model.ContentProviderSelector;
import app.model.DataField;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.resource.SystemReadyMonitor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Lifecycle callbacks below decide when each health type is registered with the provider,
 * refreshed or released, while the getters expose the cached snapshot fields and build label text
 * from them.
 */
public class ModelHealth extends DataModel {
    private static final String TAG = "ModelHealth";
    /**
     * Sentinel for a reading that has not arrived. It is a boxed Integer, so comparing it with a
     * float or int field unboxes it and compares numerically: a float field holding -1.0f counts
     * as equal. Main value fields start at it, so the label getters leave the number out until a
     * parsed result replaces it.
     */
    public static final Integer NO_VALUE = -1;
    /**
     * Produced by getHeartRateMeasureMode from the measure_mode string of the heart-rate detail
     * data; any string it does not recognise maps to CONTINUOUS.
     */
    public enum HeartRateMeasureMode {
        CONTINUOUS,
        FREQUENT,
        MANUAL
    }

    /**
     * Shared by every instance. initProvider creates it only on the first construction, and each
     * instance binds and unbinds it through connectProvider and disconnectProvider.
     */
    private static ContentProviderSelector healthProvider = null;
    /**
     * Built from the selector's authority on first use and kept in this static field from then on.
     */
    private static Uri baseUri = null;
    /**
     * Same authority as baseUri with a /call path; only the register and unregister calls use it,
     * while plain fetches go to the base URI.
     */
    private static Uri callUri = null;
    /**
     * Single worker thread created in onCreate. Every provider call runs here in submission order,
     * so a register, fetch or unregister for one type cannot overlap another. onDestroy shuts it
     * down, after which onChange and onRefresh stop submitting.
     */
    private ExecutorService executor2;
    /**
     * Handed to the content observer, so onChange runs on the main thread and reads visibility and
     * active types there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ContentObserver contentObserver = null;
    /**
     * True only after the observer was registered and the provider bound without a
     * SecurityException. registerType and unregisterType do nothing while it is false, and
     * onVisible retries the setup.
     */
    private boolean observing = false;

    /**
     * Each constant pairs the provider's type string, used as the call method name and matched
     * against notified URI paths, with a half-open range [from, to) of DataField indices that
     * belong to it. getId returns the ordinal, which is also the Message what code the update
     * handler switches on: NONE is 0, BODY_COMPOSITION 1, and so on up to SLEEP_TODAY_DETAIL 15.
     * Reordering or inserting constants changes that dispatch.
     */
    public enum HealthType {
        /**
         * Fallback for an unknown source or type string. from and to are both DataField.NONE, so
         * its range is empty and matchesSource never selects it. isAvailable is false, which keeps
         * it out of registerType, unregisterType and onDestroy.
         */
        NONE("", DataField.NONE, DataField.NONE) {
            @Override
            public boolean isAvailable() {
                return false;
            }
        },
        BODY_COMPOSITION("bia",    DataField.HEALTH_BODY_COMPOSITION, DataField.HEALTH_BODY_COMPOSITION_MAX),
        SPO2("spo2",       DataField.HEALTH_SPO2,             DataField.HEALTH_SPO2_MAX),
        FOOD("food",       DataField.HEALTH_FOOD,             DataField.HEALTH_FOOD_MAX),
        HEART_RATE("heart_rate", DataField.HEALTH_HEART_RATE, DataField.HEALTH_HEART_RATE_MAX),
        SLEEP("sleep",     DataField.HEALTH_SLEEP,            DataField.HEALTH_SLEEP_MAX),
        STRESS("stress",   DataField.HEALTH_STRESS,           DataField.HEALTH_STRESS_MAX),
        STEPS("steps",     DataField.HEALTH_STEPS,            DataField.HEALTH_STEPS_MAX),
        WATER("water",     DataField.HEALTH_WATER,            DataField.HEALTH_WATER_MAX),
        DAILY_ACTIVITY("daily_activity", DataField.HEALTH_DAILY_ACTIVITY, DataField.HEALTH_DAILY_ACTIVITY_MAX),
        TOGETHER("together", DataField.HEALTH_TOGETHER, DataField.HEALTH_TOGETHER_MAX),
        FLOOR("floor", DataField.HEALTH_FLOOR, DataField.HEALTH_FLOOR_MAX),
        /**
         * The only constant overriding isAlwaysUpdated. onInvisible therefore leaves it
         * registered, and the observer still fetches it while the face is not visible.
         */
        ONGOING("ongoing", DataField.HEALTH_ONGOING, DataField.HEALTH_ONGOING_MAX){
            @Override
            public boolean isAlwaysUpdated() {
                return true;
            }
        },
        /**
         * These type strings contain dots. updateType drops only the leading slash of the notified
         * path, so a change on /steps.today.hourly resolves to this constant.
         */
        STEPS_TODAY_HOURLY("steps.today.hourly",       DataField.HEALTH_STEPS_TODAY_HOURLY,       DataField.HEALTH_STEPS_TODAY_HOURLY_MAX),
        HEART_RATE_TODAY_DETAIL("heart_rate.today.hourly",       DataField.HEALTH_HEART_RATE_TODAY_DETAIL,       DataField.HEALTH_HEART_RATE_TODAY_DETAIL_MAX),
        SLEEP_TODAY_DETAIL("sleep.today.detail",       DataField.HEALTH_SLEEP_TODAY_DETAIL,       DataField.HEALTH_SLEEP_TODAY_DETAIL_MAX);

        /**
         * Passed as the method name to ContentResolver.call, and compared exactly by
         * fromTypeString.
         */
        final String typeString;
        /**
         * Bounds of the DataField index range owned by this type: from inclusive, to exclusive.
         */
        final DataField from, to;

        /**
         * Used with getToKey by onDataSourceRemoved to ask whether any listener is still attached
         * anywhere in this type's field range.
         */
        public static DataField getFromKey(HealthType healthType) {
            return healthType.from;
        }

        public static DataField getToKey(HealthType healthType) {
            return healthType.to;
        }

        /**
         * Linear scan in declaration order that returns the first type whose range holds the
         * source. For example, a field whose index lies between HEALTH_SPO2 and HEALTH_SPO2_MAX
         * yields SPO2. An index outside every range logs a warning and yields NONE, which
         * registerType and unregisterType never act on.
         */
        public static HealthType fromDataField(DataField source) {
            for (HealthType type : values()) {
                if (type.matchesSource(source)) {
                    return type;
                }
            }
            Logger.warn(TAG, "getType: invalid source: " + source);
            return NONE;
        }

        /**
         * Exact, case-sensitive comparison against each constant's type string: "heart_rate"
         * yields HEART_RATE, while "Heart_Rate" or "heart_rate/x" log a warning and yield NONE.
         */
        public static HealthType fromTypeString(String typeString) {
            for (HealthType type : values()) {
                if (type.getTypeString().equals(typeString)) {
                    return type;
                }
            }
            Logger.warn(TAG, "getType: invalid typeString: " + typeString);
            return NONE;
        }

        /**
         * Range test with from included and to excluded. With from at index 10 and to at index 20,
         * indices 10 and 19 match and 20 does not, so each *_MAX field lies outside its own type's
         * range.
         */
        boolean matchesSource(DataField source) {
            return from.getIndex() <= source.getIndex() && source.getIndex() < to.getIndex();
        }

        /**
         * The ordinal doubles as Message.what; the switch in HealthUpdateDataHandler depends on
         * it.
         */
        public int getId () {
            return this.ordinal();
        }

        public String getTypeString() {
            return typeString;
        }

        HealthType(String type, DataField from, DataField to) {
            this.typeString = type;
            this.from = from;
            this.to = to;
        }

        /**
         * Only NONE overrides this to false.
         */
        public boolean isAvailable() {
            return true;
        }

        /**
         * Only ONGOING overrides this to true; the observer and onInvisible consult it to keep
         * that type live while the face is not visible.
         */
        public boolean isAlwaysUpdated() {
            return false;
        }
    }

    /**
     * Common base of every parsed payload. error and link come from the Bundle next to the JSON
     * and replace any JSON value when the Bundle has them. The private no-argument constructors
     * here and in the subclasses are still usable by Gson, which calls them reflectively, so
     * initial values such as NO_VALUE remain for keys missing from the JSON.
     */
    public static class HealthData {
        /**
         * Most apply methods send a dedicated *_ERROR update when this string changes.
         */
        public String error = "";
        /**
         * Copied into the cache by the detail apply methods but never sent to listeners.
         */
        public String link = "";

        private HealthData() {
        }
    }

    /**
     * Snapshot for the body-composition type. Field names double as JSON keys because Gson maps by
     * field name, so renaming a field breaks parsing. The static accessors take the instance as an
     * argument and are what the apply method and getters use.
     */
    public static class BodyCompositionData extends HealthData {
        public float value = NO_VALUE;
        public float diff;
        public float min;
        public float max;
        /**
         * Compared as a set in applyBodyComposition and sorted there after being adopted, so the
         * provider's element order does not matter.
         */
        public ArrayList<RangedFloatValue> ranges = new ArrayList<>();

        private BodyCompositionData() {
        }

        static float getValue(BodyCompositionData data) {
            return data.value;
        }

        static void setValue(BodyCompositionData data, float value) {
            data.value = value;
        }

        static float getDiff(BodyCompositionData data) {
            return data.diff;
        }

        static void setDiff(BodyCompositionData data, float diff) {
            data.diff = diff;
        }

        static float getMin(BodyCompositionData data) {
            return data.min;
        }

        static void setMin(BodyCompositionData data, float min) {
            data.min = min;
        }

        static float getMax(BodyCompositionData data) {
            return data.max;
        }

        static void setMax(BodyCompositionData data, float max) {
            data.max = max;
        }

        static ArrayList<RangedFloatValue> getRanges(BodyCompositionData data) {
            return data.ranges;
        }

        static void setRanges(BodyCompositionData data, ArrayList<RangedFloatValue> ranges) {
            data.ranges = ranges;
        }

        @NonNull
        @Override
        public String toString() {
            return "BodyCompositionData{" +
                    "value=" + value +
                    ", diff=" + diff +
                    ", min=" + min +
                    ", max=" + max +
                    ", ranges=" + ranges +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the blood-oxygen type; value is truncated to int by getSpO2Label when formatted
     * as a percentage.
     */
    public static class SpO2Data extends HealthData {
        public float value = NO_VALUE;
        public float min;
        public float max;
        /**
         * Handled like the body-composition ranges: compared as a set and sorted after a change.
         */
        public ArrayList<RangedFloatValue> ranges = new ArrayList<>();

        private SpO2Data() {
        }

        static float getValue(SpO2Data data) {
            return data.value;
        }

        static void setValue(SpO2Data data, float value) {
            data.value = value;
        }

        static float getMin(SpO2Data data) {
            return data.min;
        }

        static void setMin(SpO2Data data, float min) {
            data.min = min;
        }

        static float getMax(SpO2Data data) {
            return data.max;
        }

        static void setMax(SpO2Data data, float max) {
            data.max = max;
        }

        static ArrayList<RangedFloatValue> getRanges(SpO2Data data) {
            return data.ranges;
        }

        static void setRanges(SpO2Data data, ArrayList<RangedFloatValue> ranges) {
            data.ranges = ranges;
        }

        @NonNull
        @Override
        public String toString() {
            return "SpO2Data{" +
                    "value=" + value +
                    ", min=" + min +
                    ", max=" + max +
                    ", ranges=" + ranges +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the food type; getFoodLabel truncates value to int.
     */
    public static class FoodData extends HealthData {
        public float value = NO_VALUE;
        public float goal;

        private FoodData() {
        }

        static float getValue(FoodData data) {
            return data.value;
        }

        static void setValue(FoodData data, float value) {
            data.value = value;
        }

        static float getGoal(FoodData data) {
            return data.goal;
        }

        static void setGoal(FoodData data, float goal) {
            data.goal = goal;
        }

        @NonNull
        @Override
        public String toString() {
            return "FoodData{" +
                    "value=" + value +
                    ", goal=" + goal +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the heart-rate type with current value plus min and max, each sent as its own
     * update field.
     */
    public static class HeartrateData extends HealthData {
        public float value = NO_VALUE;
        public float min;
        public float max;

        private HeartrateData() {
        }

        static float getValue(HeartrateData data) {
            return data.value;
        }

        static void setValue(HeartrateData data, float value) {
            data.value = value;
        }

        static float getMin(HeartrateData data) {
            return data.min;
        }

        static void setMin(HeartrateData data, float min) {
            data.min = min;
        }

        static float getMax(HeartrateData data) {
            return data.max;
        }

        static void setMax(HeartrateData data, float max) {
            data.max = max;
        }

        @NonNull
        @Override
        public String toString() {
            return "HeartrateData{" +
                    "value=" + value +
                    ", min=" + min +
                    ", max=" + max +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the sleep type. value is treated as a duration in milliseconds by
     * getSleepTimeLabel, which splits it into hours and minutes.
     */
    public static class SleepData extends HealthData {
        public long value = NO_VALUE;
        /**
         * Compared as a set and sorted in applySleep, the same way as the ranges lists of the
         * other types.
         */
        public ArrayList<RangedLongValue> sessions = new ArrayList<>();

        private SleepData() {
        }

        static long getValue(SleepData data) {
            return data.value;
        }

        static void setValue(SleepData data, long value) {
            data.value = value;
        }

        static ArrayList<RangedLongValue> getSessions(SleepData data) {
            return data.sessions;
        }

        static void setSessions(SleepData data, ArrayList<RangedLongValue> sessions) {
            data.sessions = sessions;
        }

        @NonNull
        @Override
        public String toString() {
            return "SleepData{" +
                    "value=" + value +
                    ", sessions=" + sessions +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the stress type; getStressLabel truncates value to int before formatting.
     */
    public static class StressData extends HealthData {
        public float value = NO_VALUE;
        public float min;
        public float max;

        private StressData() {
        }

        static float getValue(StressData data) {
            return data.value;
        }

        static void setValue(StressData data, float value) {
            data.value = value;
        }

        static float getMin(StressData data) {
            return data.min;
        }

        static void setMin(StressData data, float min) {
            data.min = min;
        }

        static float getMax(StressData data) {
            return data.max;
        }

        static void setMax(StressData data, float max) {
            data.max = max;
        }

        @NonNull
        @Override
        public String toString() {
            return "StressData{" +
                    "value=" + value +
                    ", min=" + min +
                    ", max=" + max +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the steps type; getStepsLabel rounds value and goal to the nearest int.
     */
    public static class StepsData extends HealthData {
        public float value = NO_VALUE;
        public float goal;
        /**
         * Compared with List.equals in applySteps, so a reordered list counts as a change, unlike
         * the ranges and sessions lists.
         */
        public ArrayList<String> achieved = new ArrayList<>();

        private StepsData() {
        }

        static float getValue(StepsData data) {
            return data.value;
        }

        static void setValue(StepsData data, float value) {
            data.value = value;
        }

        static float getGoal(StepsData data) {
            return data.goal;
        }

        static void setGoal(StepsData data, float goal) {
            data.goal = goal;
        }

        static ArrayList<String> getAchieved(StepsData data) {
            return data.achieved;
        }

        static void setAchieved(StepsData data, ArrayList<String> achieved) {
            data.achieved = achieved;
        }

        @NonNull
        @Override
        public String toString() {
            return "StepsData{" +
                    "value=" + value +
                    ", goal=" + goal +
                    ", achieved=" + achieved +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the water type; unlike most types it holds ints, so no rounding happens when
     * labels print it.
     */
    public static class WaterData extends HealthData {
        public int value = NO_VALUE;
        public int goal;

        private WaterData() {
        }

        static int getValue(WaterData data) {
            return data.value;
        }

        static void setValue(WaterData data, int value) {
            data.value = value;
        }

        static int getGoal(WaterData data) {
            return data.goal;
        }

        static void setGoal(WaterData data, int goal) {
            data.goal = goal;
        }

        @NonNull
        @Override
        public String toString() {
            return "WaterData{" +
                    "value=" + value +
                    ", goal=" + goal +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the daily-activity type. Only steps_current starts at NO_VALUE; the others
     * start at 0.
     */
    public static class DailyActivityData extends HealthData {
        public float steps_current = NO_VALUE;
        public float steps_goal;
        /**
         * Held in milliseconds: getDailyActivityMins divides by 60,000, so 1,800,000 reads as 30
         * minutes. mins_goal is returned unconverted.
         */
        public float mins_current;
        public float mins_goal;
        public float calories_current;
        public float calories_goal;

        private DailyActivityData() {
        }

        static float getStepsCurrent(DailyActivityData data) {
            return data.steps_current;
        }

        static void setStepsCurrent(DailyActivityData data, float stepsCurrent) {
            data.steps_current = stepsCurrent;
        }

        static float getStepsGoal(DailyActivityData data) {
            return data.steps_goal;
        }

        static void setStepsGoal(DailyActivityData data, float stepsGoal) {
            data.steps_goal = stepsGoal;
        }

        static float getMinsCurrent(DailyActivityData data) {
            return data.mins_current;
        }

        static void setMinsCurrent(DailyActivityData data, float minsCurrent) {
            data.mins_current = minsCurrent;
        }

        static float getMinsGoal(DailyActivityData data) {
            return data.mins_goal;
        }

        static void setMinsGoal(DailyActivityData data, float minsGoal) {
            data.mins_goal = minsGoal;
        }

        static float getCaloriesCurrent(DailyActivityData data) {
            return data.calories_current;
        }

        static void setCaloriesCurrent(DailyActivityData data, float caloriesCurrent) {
            data.calories_current = caloriesCurrent;
        }

        static float getCaloriesGoal(DailyActivityData data) {
            return data.calories_goal;
        }

        static void setCaloriesGoal(DailyActivityData data, float caloriesGoal) {
            data.calories_goal = caloriesGoal;
        }

        @NonNull
        @Override
        public String toString() {
            return "DailyActivityData{" +
                    "steps_current=" + steps_current +
                    ", steps_goal=" + steps_goal +
                    ", mins_current=" + mins_current +
                    ", mins_goal=" + mins_goal +
                    ", calories_current=" + calories_current +
                    ", calories_goal=" + calories_goal +
                    ", error='" + error + '\'' +
                    '}';
        }

        /**
         * Compares only the six numeric fields, leaving error and link out. applyDailyActivity
         * uses it to decide whether to copy the snapshot and notify.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || DailyActivityData.class != o.getClass()) {
                return false;
            }
            DailyActivityData that = (DailyActivityData) o;
            return (steps_current == that.steps_current &&
                    steps_goal == that.steps_goal &&
                    mins_current == that.mins_current &&
                    mins_goal == that.mins_goal &&
                    calories_current == that.calories_current &&
                    calories_goal == that.calories_goal);
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields equals compares, so equal objects share a hash.
            return Objects.hash(steps_current, steps_goal, mins_current, mins_goal, calories_current, calories_goal);
        }
    }

    /**
     * Snapshot for the together type. steps starts at NO_VALUE while rival_steps starts at 0;
     * getTogetherLabel checks both against NO_VALUE before building text.
     */
    public static class TogetherData extends HealthData {
        public String title = "";
        public int steps = NO_VALUE;
        public int goal;
        public int rank;
        public int participant;
        public String rival_name = "";
        public int rival_steps;
        public String status = "";

        private TogetherData() {
        }

        static String getTitle(TogetherData data) {
            return data.title;
        }

        static void setTitle(TogetherData data, String title) {
            data.title = title;
        }

        static int getSteps(TogetherData data) {
            return data.steps;
        }

        static void setSteps(TogetherData data, int steps) {
            data.steps = steps;
        }

        static int getGoal(TogetherData data) {
            return data.goal;
        }

        static void setGoal(TogetherData data, int goal) {
            data.goal = goal;
        }

        static int getRank(TogetherData data) {
            return data.rank;
        }

        static void setRank(TogetherData data, int rank) {
            data.rank = rank;
        }

        static int getParticipant(TogetherData data) {
            return data.participant;
        }

        static void setParticipant(TogetherData data, int participant) {
            data.participant = participant;
        }

        static String getRivalName(TogetherData data) {
            return data.rival_name;
        }

        static void setRivalName(TogetherData data, String rivalName) {
            data.rival_name = rivalName;
        }

        static int getRivalSteps(TogetherData data) {
            return data.rival_steps;
        }

        static void setRivalSteps(TogetherData data, int rivalSteps) {
            data.rival_steps = rivalSteps;
        }

        static String getStatus(TogetherData data) {
            return data.status;
        }

        static void setStatus(TogetherData data, String status) {
            data.status = status;
        }

        @NonNull
        @Override
        public String toString() {
            return "TogetherData{" +
                    "title='" + title + '\'' +
                    ", steps=" + steps +
                    ", goal=" + goal +
                    ", rank=" + rank +
                    ", participant=" + participant +
                    ", rival_name='" + rival_name + '\'' +
                    ", rival_steps=" + rival_steps +
                    ", status='" + status + '\'' +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot for the floor type, with a single value and the shared error.
     */
    public static class FloorData extends HealthData {
        public float value = NO_VALUE;

        private FloorData() {
        }

        static float getValue(FloorData data) {
            return data.value;
        }

        static void setValue(FloorData data, float value) {
            data.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "FloorData{" +
                    "value=" + value +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * One bin of the hourly steps list. It has no no-argument constructor, so Gson builds list
     * elements without running one, and fields absent from the JSON stay at Java defaults rather
     * than NO_VALUE.
     */
    public static class StepsBinningValue {
        public int stepCount = NO_VALUE;
        public long time;
        public long timeOffset;

        public StepsBinningValue(int stepCount, long time, long timeOffset) {
            this.stepCount = stepCount;
            this.time = time;
            this.timeOffset = timeOffset;
        }
    }

    /**
     * Snapshot for the hourly steps breakdown; getStepsTodayHourly hands out a shallow clone of
     * this list.
     */
    public static class StepsTodayHourlyData extends HealthData {
        public ArrayList<StepsBinningValue> value = new ArrayList<>();

        private StepsTodayHourlyData() {
        }

        static ArrayList<StepsBinningValue> getValue(StepsTodayHourlyData data) {
            return data.value;
        }

        static void setValue(StepsTodayHourlyData data, ArrayList<StepsBinningValue> value) {
            data.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "StepsTodayHourlyData{" +
                    "value=" + value.toString() +
                    "}";
        }
    }

    /**
     * One bin of the heart-rate detail list. Like StepsBinningValue it lacks a no-argument
     * constructor, so Gson fills only the fields present in the JSON.
     */
    public static class HeartRateBinningValue {
        public int average = NO_VALUE;
        public int min;
        public int max;
        public long time;
        public long timeOffset;

        public HeartRateBinningValue(int average, int min, int max, long time, long timeOffset) {
            this.average = average;
            this.min = min;
            this.max = max;
            this.time = time;
            this.timeOffset = timeOffset;
        }
    }

    /**
     * Read through getRestingRange, which copies min and max into a new RangedLongValue on each
     * call.
     */
    public static class HeartRateRestingRange {
        public int min;
        public int max;

        private HeartRateRestingRange() {
        }
    }

    /**
     * Snapshot for the heart-rate detail type. The initial resting_range instance means
     * getRestingRange has min and max to read even before any data arrives.
     */
    public static class HeartRateTodayDetailData extends HealthData {
        public ArrayList<HeartRateBinningValue> value = new ArrayList<>();
        /**
         * Matched case-sensitively against "continuous", "frequent" and "manual" by
         * getHeartRateMeasureMode.
         */
        public String measure_mode = "";
        public HeartRateRestingRange resting_range = new HeartRateRestingRange();

        private HeartRateTodayDetailData() {
        }

        static ArrayList<HeartRateBinningValue> getValue(HeartRateTodayDetailData data) {
            return data.value;
        }

        static void setValue(HeartRateTodayDetailData data, ArrayList<HeartRateBinningValue> value) {
            data.value = value;
        }

        static String getMeasureMode(HeartRateTodayDetailData data) {
            return data.measure_mode;
        }

        static void setMeasureMode(HeartRateTodayDetailData data, String measureMode) {
            data.measure_mode = measureMode;
        }

        static HeartRateRestingRange getRestingRange(HeartRateTodayDetailData data) {
            return data.resting_range;
        }

        static void setRestingRange(HeartRateTodayDetailData data, HeartRateRestingRange restingRange) {
            data.resting_range = restingRange;
        }

        @NonNull
        @Override
        public String toString() {
            return "HeartRateTodayDetailData{" +
                    "value=" + value +
                    ", measure_mode='" + measure_mode + '\'' +
                    ", resting_range=" + resting_range +
                    '}';
        }
    }

    /**
     * Snapshot for the ongoing type; getOngoingValue maps a null or empty value to "none".
     */
    public static class OngoingData extends HealthData {
        public String value = "";

        private OngoingData() {
        }

        static String getValue(OngoingData data) {
            return data.value;
        }

        static void setValue(OngoingData data, String value) {
            data.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "OnGoingData{" +
                    "value=" + value +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * One category span of a sleep session, with from and to copied as the provider sent them.
     */
    public static class SleepBinningValue {
        public int category;
        public long from;
        public long to;

        public SleepBinningValue(int category, long from, long to) {
            this.category = category;
            this.from = from;
            this.to = to;
        }

        @NonNull
        @Override
        public String toString() {
            return "SleepBinningValue{" +
                    "category=" + category +
                    ", from=" + from +
                    ", to=" + to +
                    '}';
        }
    }

    /**
     * One sleep session of the detail data; field names such as bedTime and binningData are the
     * JSON keys Gson expects. There is no no-argument constructor, so missing keys leave Java
     * defaults.
     */
    public static class SleepSessionData {
        public long bedTime;
        public long wakeupTime;
        public long duration;
        public int level;
        public int score;
        public int efficiency;
        public long timeOffset;
        public ArrayList<SleepBinningValue> binningData = new ArrayList<>();

        public SleepSessionData (long bedTime, long wakeupTime, long duration, int level, int score, int efficiency, long timeOffset, ArrayList<SleepBinningValue>binningData) {
            this.bedTime = bedTime;
            this.wakeupTime = wakeupTime;
            this.duration = duration;
            this.level = level;
            this.score = score;
            this.efficiency = efficiency;
            this.timeOffset = timeOffset;
            this.binningData = binningData;
        }

        @NonNull
        @Override
        public String toString() {
            return "SleepSessionData{" +
                    "bedTime=" + bedTime +
                    ", wakeupTime=" + wakeupTime +
                    ", duration=" + duration +
                    ", level=" + level +
                    ", score=" + score +
                    ", efficiency=" + efficiency +
                    ", timeOffset=" + timeOffset +
                    ", binningData=" + binningData +
                    '}';
        }
    }

    /**
     * Snapshot for the sleep detail type; getSleepTodayDetailSessions returns a shallow clone of
     * sessions.
     */
    public static class SleepTodayDetailData extends HealthData {
        public ArrayList<SleepSessionData> sessions = new ArrayList<>();

        private SleepTodayDetailData() {
        }

        static ArrayList<SleepSessionData> getSessions(SleepTodayDetailData data) {
            return data.sessions;
        }

        static void setSessions(SleepTodayDetailData data, ArrayList<SleepSessionData> sessions) {
            data.sessions = sessions;
        }

        @NonNull
        @Override
        public String toString() {
            return "SleepTodayDetailData{"
                    + "sessions=" + sessions.toString()
                    + "}";
        }
    }

    /**
     * Types some listener has asked for. applyTypeState, called from onDataSourceAdded and
     * onDataSourceRemoved, toggles it, and isTypeEnabled consults it before any register, fetch or
     * unregister is queued. Visibility changes do not touch it.
     */
    private final EnumSet<HealthType> activeTypes = EnumSet.noneOf(HealthType.class);
    /**
     * Types the provider accepted a register call for. It is read and written only through the
     * synchronized isRegisteredType and setRegisteredType, and it decides whether
     * RegisterAndUpdateRunnable registers or just fetches.
     */
    private final EnumSet<HealthType> registeredTypes = EnumSet.noneOf(HealthType.class);

    /**
     * Non-static inner class that lets the static runnables reach this instance's synchronized
     * registration methods.
     */
    private class RegisteredHealthTypeWrapper {
        boolean isRegistered (HealthType healthType) {
            return isRegisteredType(healthType);
        }

        void setRegistered (HealthType healthType, boolean registered) {
            setRegisteredType(healthType, registered);
        }
    }

    private final RegisteredHealthTypeWrapper registeredTypeWrapper = new RegisteredHealthTypeWrapper();

    /**
     * Cached snapshots that each parsed result is compared with. The references are final, so
     * apply methods change fields in place, and the public getters read these objects.
     */
    private final BodyCompositionData bodyCompositionData = new BodyCompositionData();
    private final SpO2Data spO2Data = new SpO2Data();
    private final FoodData foodData = new FoodData();
    private final HeartrateData heartrateData = new HeartrateData();
    private final SleepData sleepData = new SleepData();
    private final StressData stressData = new StressData();
    private final StepsData stepsData = new StepsData();
    private final WaterData waterData = new WaterData();
    private final DailyActivityData dailyActivityData = new DailyActivityData();
    private final TogetherData togetherData = new TogetherData();
    private final FloorData floorData = new FloorData();
    private final OngoingData ongoingData = new OngoingData();
    private final StepsTodayHourlyData stepsTodayHourlyData = new StepsTodayHourlyData();
    private final HeartRateTodayDetailData heartRateTodayDetailData = new HeartRateTodayDetailData();
    private final SleepTodayDetailData sleepTodayDetailData = new SleepTodayDetailData();

    /**
     * Posts parsed results back to the main thread; its WeakReference is what lets a destroyed
     * model be collected while messages are pending.
     */
    private final HealthUpdateDataHandler updateHandler = new HealthUpdateDataHandler(this);

    /**
     * Readiness gate for all provider traffic. It is created in onCreate, so onVisible,
     * registerType, onRefresh and the observer read it only after onCreate has run.
     */
    private SystemReadyMonitor setupWizard = null;

    private static synchronized Uri getBaseUri() {
        if (baseUri == null) {
            baseUri = Uri.parse("content://" + healthProvider.getAuthority() + "/");
        }
        return baseUri;
    }

            /**
             * Same lazy scheme with a /call path, used only by the register and unregister
             * runnables.
             */
            private static synchronized Uri getCallUri() {
        if (callUri == null) {
            callUri = Uri.parse("content://" + healthProvider.getAuthority() + "/call");
        }
        return callUri;
    }

            /**
             * Creates the shared provider selector on first construction; binding and observer
             * registration wait for onCreate.
             */
            public ModelHealth(Context context, String id) {
        super(context, id);
        initProvider(context);
    }

    /**
     * Sets things up in a fixed order: executor, readiness monitor, observer, then observer
     * registration and provider binding. The observer's onChange reads executor2 and setupWizard,
     * so both must exist before the observer is registered.
     */
    @Override
    public void onCreate() {
        Logger.info(TAG, "create");
        // One core thread, one maximum thread and an unbounded deque: tasks are not rejected for
        // lack of space and run strictly one at a time, in the order queued.
        executor2 = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        // When the monitor reports readiness, this callback queues registration for every type;
        // registerType itself filters out unavailable, disabled or invisible cases.
        setupWizard = new SystemReadyMonitor(context, () -> {
            for (HealthType healthType : HealthType.values()) {
                registerType(healthType);
            }
        });
        setupWizard.start();
        // Observer callbacks are delivered through mainHandler, so they run on the main looper.
        contentObserver = new ContentObserver(mainHandler) {
            // Refreshes every enabled type; only the always-updated ONGOING type while invisible
            private void updateAllTypes() {
                // Visibility is checked on each notification rather than cached, so the decision
                // follows the model's current state.
                if (!ModelHealth.this.isVisible()) {
                    if (isTypeEnabled(HealthType.ONGOING)) {
                        executor2.execute(new UpdateRunnable(context, updateHandler, HealthType.ONGOING));
                    }
                    return;
                }
                for (HealthType healthType : HealthType.values()) {
                    if (isTypeEnabled(healthType)) {
                        executor2.execute(new UpdateRunnable(context, updateHandler, healthType));
                    }
                }
            }

            // The changed type is the last path segment of the notified uri
            private void updateType(Uri uri) {
                // Removes the first character of the whole path: /heart_rate gives heart_rate. A
                // deeper path such as /a/b keeps the inner slash, and fromTypeString then gives
                // NONE.
                String typeString = uri.getPath().substring(1);
                Logger.secureDebugLazy(TAG, () -> "notified type:" + typeString);
                HealthType healthType = HealthType.fromTypeString(typeString);
                // Notifications for types no listener wants are dropped here, and NONE always is,
                // since isTypeEnabled has no case for it.
                if (!isTypeEnabled(healthType)) {
                    return;
                }
                // While invisible, only a type whose isAlwaysUpdated is true is fetched; the
                // others are refreshed when onVisible queues their registration again.
                if (ModelHealth.this.isVisible() || healthType.isAlwaysUpdated()) {
                    executor2.execute(new UpdateRunnable(context, updateHandler, healthType));
                }
            }

            // The older single-argument callback carries no URI and is routed to the two-argument
            // form with null, which refreshes every enabled type.
            @Override
            public void onChange(boolean selfChange) {
                onChange(selfChange, null);
            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // After onDestroy shuts the executor down, execute would throw
                // RejectedExecutionException, so notifications that arrive late are dropped here.
                if (executor2.isShutdown()) {
                    return;
                }
                // Nothing is fetched until listeners have requested change notification and the
                // setup monitor reports ready.
                if (ModelHealth.this.isChangeNotifyRequested() && setupWizard.isReady()) {
                    // A URI with a path names one type; without one, every enabled type is
                    // refreshed.
                    if (uri != null && uri.getPath() != null) {
                        updateType(uri);
                    } else {
                        updateAllTypes();
                    }
                }
            }
        };
        try {
            // notifyForDescendants is true, so a change at any path below the base URI, such as
            // /steps, reaches onChange.
            context.getContentResolver().registerContentObserver(getBaseUri(), true, contentObserver);
            connectProvider();
            // Set only when both registration and binding succeed; a SecurityException from either
            // leaves it false so that onVisible can try again.
            observing = true;
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * On each visibility gain it makes sure the observer and binding are in place, then queues
     * registration, which also refreshes the cache.
     */
    @Override
    public void onVisible() {
        // If the monitor is not ready it is asked for its state, and the ready callback created in
        // onCreate registers the types later.
        if (!setupWizard.isReady()) {
            Logger.info(TAG,"SetupWizard is not done yet!! request it later!!");
            setupWizard.requestSetupWizardState();
            return;
        }
        // Retries the setup that may have failed in onCreate with a SecurityException.
        if (!observing) {
            try {
                context.getContentResolver().registerContentObserver(getBaseUri(), true, contentObserver);
                connectProvider();
                observing = true;
            }
            catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // Types that are already registered become plain fetches inside RegisterAndUpdateRunnable,
        // so becoming visible refreshes every enabled type.
        for (HealthType healthType : HealthType.values()) {
            registerType(healthType);
        }
    }

    /**
     * Releases provider registrations for every enabled type except those with isAlwaysUpdated.
     * activeTypes stays as it is, so onVisible can register them again.
     */
    @Override
    public void onInvisible() {
        for (HealthType healthType : HealthType.values()) {
            // ONGOING keeps its registration, matching the observer, which still fetches it while
            // invisible.
            if (!healthType.isAlwaysUpdated()) {
                unregisterType(healthType);
            }
        }
    }

    /**
     * Marks the owning type active before calling registerType, because registerType checks
     * isTypeEnabled. In the other order, registration would be skipped until the next onVisible.
     */
    @Override
    public void onDataSourceAdded(DataField source) {
        // A source outside every range resolves to NONE, which applyTypeState and registerType
        // leave alone.
        HealthType healthType = HealthType.fromDataField(source);
        Logger.info(TAG, "onAddListener: " + healthType);
        applyTypeState(healthType, true);
        registerType(healthType);
    }

    /**
     * One type covers a whole range of fields, so it stays active while hasListenerBetween reports
     * a listener anywhere in that range.
     */
    @Override
    public void onDataSourceRemoved(DataField source) {
        HealthType healthType = HealthType.fromDataField(source);
        if (hasListenerBetween(HealthType.getFromKey(healthType), HealthType.getToKey(healthType))) {
            Logger.debug(TAG, "onDeleteListener: other sources are connected");
            return;
        }
        Logger.info(TAG, "onDeleteListener: " + healthType);
        // unregisterType runs before the type is marked inactive because it also checks
        // isTypeEnabled and would do nothing afterwards.
        unregisterType(healthType);
        applyTypeState(healthType, false);
    }

    /**
     * Only TOGETHER is refreshed here, under the same shutdown, change-notify, visibility,
     * readiness and active-type checks used elsewhere; the other types rely on provider change
     * notifications.
     */
    @Override
    public void onRefresh() {
        if (!executor2.isShutdown() && isChangeNotifyRequested() && isVisible() && setupWizard.isReady() && isTypeEnabled(HealthType.TOGETHER)) {
            executor2.execute(new UpdateRunnable(
                    context,
                    updateHandler,
                    HealthType.TOGETHER
            ));
        }
    }

    /**
     * Ambient changes have no effect on health fetching.
     */
    @Override
    public void onAmbientChanged(boolean ambient) {

    }

    /**
     * Queues an unregister for every available type regardless of activeTypes. Each runnable
     * checks registeredTypes, so only types the provider accepted get an unregister call.
     * ThreadPoolExecutor.shutdown still runs tasks already queued, so those calls take place after
     * this method returns.
     */
    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
        setupWizard.stop();
        // When the setup in onCreate or onVisible never succeeded there is nothing to release, and
        // only the executor is shut down.
        if (observing) {
            for (HealthType healthType : HealthType.values()) {
                if (healthType.isAvailable()) {
                    executor2.execute(new UnRegisterRunnable(context, healthType, registeredTypeWrapper));
                }
            }
            disconnectProvider();
            context.getContentResolver().unregisterContentObserver(contentObserver);
            observing = false;
        }
        // Once this has run, onChange and onRefresh see isShutdown and stop submitting work.
        executor2.shutdown();
    }

    /**
     * Stopping change notification needs no action here; the observer already checks
     * isChangeNotifyRequested on each change.
     */
    @Override
    public void onChangeNotifyStopped() {

    }

    /**
     * Static class that holds the model only through a WeakReference, so queued messages do not
     * keep a destroyed model reachable. It is bound to the main looper, so every apply method and
     * notifyListeners call runs on the main thread.
     */
    private static class HealthUpdateDataHandler extends Handler {
        private final WeakReference<ModelHealth> mWeakReference;

        HealthUpdateDataHandler(ModelHealth healthInstance) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(healthInstance);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A collected model means the message is dropped silently.
            ModelHealth modelHealth = mWeakReference.get();
            if (modelHealth != null) {
                // obj is null when fetchHealthData caught a provider exception; that case is
                // logged and ignored.
                HealthData data = (HealthData)msg.obj;
                if (data == null) {
                    Logger.error(TAG, "HealthData is null");
                    return;
                }

                // what is the HealthType ordinal from getId, so 1 is BODY_COMPOSITION through 15
                // for SLEEP_TODAY_DETAIL, in enum declaration order.
                switch (msg.what) {
                    case 1:
                        updateBodyComposition(modelHealth, data);
                        break;
                    case 2:
                        updateSpO2(modelHealth, data);
                        break;
                    case 3:
                        updateFood(modelHealth, data);
                        break;
                    case 4:
                        updateHeartrate(modelHealth, data);
                        break;
                    case 5:
                        updateSleep(modelHealth, data);
                        break;
                    case 6:
                        updateStress(modelHealth, data);
                        break;
                    case 7:
                        updateSteps(modelHealth, data);
                        break;
                    case 8:
                        updateWater(modelHealth, data);
                        break;
                    case 9:
                        updateDailyActivity(modelHealth, data);
                        break;
                    case 10:
                        updateTogether(modelHealth, data);
                        break;
                    case 11:
                        updateFloor(modelHealth, data);
                        break;
                    case 12:
                        updateOngoing(modelHealth, data);
                        break;
                    case 13:
                        updateStepsTodayHourly(modelHealth, data);
                        break;
                    case 14:
                        updateHeartRateTodayDetail(modelHealth, data);
                        break;
                    case 15:
                        updateSleepTodayDetail(modelHealth, data);
                        break;
                    // NONE, ordinal 0, would land here, but the runnables are never created for it
                    // because it is neither available nor enabled.
                    default:
                        throw new IllegalStateException("Unexpected value: " + msg.what);
                }
            }
        }
    }

    // region active type
    public void setBodyCompositionActive(boolean active) {
        // Each setter and getter pair in this region only edits or reads activeTypes; queuing
        // provider work is left to registerType and unregisterType.
        setTypeActive(HealthType.BODY_COMPOSITION, active);
    }

    public boolean isBodyCompositionActive() {
        return activeTypes.contains(HealthType.BODY_COMPOSITION);
    }

    public void setSpO2Active(boolean active) {
        setTypeActive(HealthType.SPO2, active);
    }

    public boolean isSpO2Active() {
        return activeTypes.contains(HealthType.SPO2);
    }

    public void setFoodActive(boolean active) {
        setTypeActive(HealthType.FOOD, active);
    }

    public boolean isFoodActive() {
        return activeTypes.contains(HealthType.FOOD);
    }

    public void setHeartrateActive(boolean active) {
        setTypeActive(HealthType.HEART_RATE, active);
    }

    public boolean isHeartrateActive() {
        return activeTypes.contains(HealthType.HEART_RATE);
    }

    public void setSleepActive(boolean active) {
        setTypeActive(HealthType.SLEEP, active);
    }

    public boolean isSleepActive() {
        return activeTypes.contains(HealthType.SLEEP);
    }

    public void setStressActive(boolean active) {
        setTypeActive(HealthType.STRESS, active);
    }

    public boolean isStressActive() {
        return activeTypes.contains(HealthType.STRESS);
    }

    public void setStepsActive(boolean active) {
        setTypeActive(HealthType.STEPS, active);
    }

    public boolean isStepsActive() {
        return activeTypes.contains(HealthType.STEPS);
    }

    public void setWaterActive(boolean active) {
        setTypeActive(HealthType.WATER, active);
    }

    public boolean isWaterActive() {
        return activeTypes.contains(HealthType.WATER);
    }

    public void setDailyActivityActive(boolean active) {
        setTypeActive(HealthType.DAILY_ACTIVITY, active);
    }

    public boolean isDailyActivityActive() {
        return activeTypes.contains(HealthType.DAILY_ACTIVITY);
    }

    public void setTogetherActive(boolean active) {
        setTypeActive(HealthType.TOGETHER, active);
    }

    public boolean isTogetherActive() {
        return activeTypes.contains(HealthType.TOGETHER);
    }

    public void setFloorActive(boolean active) {
        setTypeActive(HealthType.FLOOR, active);
    }

    public boolean isFloorActive() {
        return activeTypes.contains(HealthType.FLOOR);
    }

    public void setOngoingActive(boolean active) {
        setTypeActive(HealthType.ONGOING, active);
    }

    public boolean isOngoingActive() {
        return activeTypes.contains(HealthType.ONGOING);
    }

    public void setStepsTodayHourlyActive(boolean active) {
        setTypeActive(HealthType.STEPS_TODAY_HOURLY, active);
    }

    public boolean isStepsTodayHourlyActive() {
        return activeTypes.contains(HealthType.STEPS_TODAY_HOURLY);
    }

    public void setHeartRateTodayDetailActive(boolean active) {
        setTypeActive(HealthType.HEART_RATE_TODAY_DETAIL, active);
    }

    public boolean isHeartRateTodayDetailActive() {
        return activeTypes.contains(HealthType.HEART_RATE_TODAY_DETAIL);
    }

    public void setSleepTodayDetailActive(boolean active) {
        setTypeActive(HealthType.SLEEP_TODAY_DETAIL, active);
    }

    public boolean isSleepTodayDetailActive() {
        return activeTypes.contains(HealthType.SLEEP_TODAY_DETAIL);
    }

            /**
             * EnumSet add and remove ignore duplicates and absences, so repeating a call with the
             * same flag leaves the set unchanged.
             */
            private void setTypeActive(HealthType healthType, boolean active) {
        if (active) {
            activeTypes.add(healthType);
        } else {
            activeTypes.remove(healthType);
        }
    }

    /**
     * Maps each type to its public getter, which reads activeTypes; NONE has no case and falls
     * through to false.
     */
    private boolean isTypeEnabled(HealthType healthType) {
        switch (healthType) {
            case BODY_COMPOSITION:
                return isBodyCompositionActive();
            case SPO2:
                return isSpO2Active();
            case FOOD:
                return isFoodActive();
            case HEART_RATE:
                return isHeartrateActive();
            case SLEEP:
                return isSleepActive();
            case STRESS:
                return isStressActive();
            case STEPS:
                return isStepsActive();
            case WATER:
                return isWaterActive();
            case DAILY_ACTIVITY:
                return isDailyActivityActive();
            case TOGETHER:
                return isTogetherActive();
            case FLOOR:
                return isFloorActive();
            case ONGOING:
                return isOngoingActive();
            case STEPS_TODAY_HOURLY:
                return isStepsTodayHourlyActive();
            case HEART_RATE_TODAY_DETAIL:
                return isHeartRateTodayDetailActive();
            case SLEEP_TODAY_DETAIL:
                return isSleepTodayDetailActive();
        }
        return false;
    }

            /**
             * Routes through the public setters, so the effect is the same as setTypeActive; NONE
             * is not listed and stays untouched.
             */
            private void applyTypeState(HealthType healthType, boolean active) {
        switch (healthType) {
            case BODY_COMPOSITION:
                setBodyCompositionActive(active);
                break;
            case SPO2:
                setSpO2Active(active);
                break;
            case FOOD:
                setFoodActive(active);
                break;
            case HEART_RATE:
                setHeartrateActive(active);
                break;
            case SLEEP:
                setSleepActive(active);
                break;
            case STRESS:
                setStressActive(active);
                break;
            case STEPS:
                setStepsActive(active);
                break;
            case WATER:
                setWaterActive(active);
                break;
            case DAILY_ACTIVITY:
                setDailyActivityActive(active);
                break;
            case TOGETHER:
                setTogetherActive(active);
                break;
            case FLOOR:
                setFloorActive(active);
                break;
            case ONGOING:
                setOngoingActive(active);
                break;
            case STEPS_TODAY_HOURLY:
                setStepsTodayHourlyActive(active);
                break;
            case HEART_RATE_TODAY_DETAIL:
                setHeartRateTodayDetailActive(active);
                break;
            case SLEEP_TODAY_DETAIL:
                setSleepTodayDetailActive(active);
                break;
        }
    }
    // endregion
    // region registerType

            private synchronized boolean isRegisteredType(HealthType healthType) {
        // Called from the worker thread through RegisteredHealthTypeWrapper; synchronized on this
        // model together with setRegisteredType.
        return registeredTypes.contains(healthType);
    }

            /**
             * Logs every change, so the log shows when each type's registration state flips.
             */
            private synchronized void setRegisteredType(HealthType healthType, boolean registered) {
        Logger.info(TAG,"healthType:"+healthType+" registered:"+registered);
        if (registered) {
            registeredTypes.add(healthType);
        } else {
            registeredTypes.remove(healthType);
        }
    }

    /**
     * Either registers the type with the provider and takes the returned Bundle as its first
     * reading, or, once registered, fetches a fresh reading. Both paths post the parsed data to
     * the main-thread handler.
     */
    private static class RegisterAndUpdateRunnable implements Runnable {
        private final Context context;
        private final HealthUpdateDataHandler handler;
        private final HealthType type;
        private final RegisteredHealthTypeWrapper registeredHealthTypeWrapper;

        public RegisterAndUpdateRunnable(Context context, HealthUpdateDataHandler handler, HealthType type, RegisteredHealthTypeWrapper registeredHealthTypeWrapper) {
            this.context = context;
            this.handler = handler;
            this.type = type;
            this.registeredHealthTypeWrapper = registeredHealthTypeWrapper;
        }

        @Override
        public void run() {
            try {
                HealthData data;
                // The registration check and the call are not atomic, but every instance is run on
                // the single worker thread, so no two checks interleave.
                if (!registeredHealthTypeWrapper.isRegistered(type)) {
                    Logger.info(TAG,"run::registerHealthData = " + type);
                    // ContentResolver.call with the type string as method and "register" as
                    // argument on the /call URI; the returned Bundle carries the error, link and
                    // data keys that parseBundle reads.
                    Bundle bundle = context.getContentResolver().call(getCallUri(), type.getTypeString(), "register", null);
                    // The flag is set as soon as the call returns, before parsing. If the call
                    // itself throws, this line is skipped and the next run tries to register
                    // again.
                    registeredHealthTypeWrapper.setRegistered(type, true);

                    Logger.debugLazy(TAG, () -> "returned bundle : " + bundle);
                    // A null Bundle makes parseBundle throw NullPointerException, which the catch
                    // below logs; the type is then already marked registered, so the next run
                    // fetches.
                    data = parseBundle(type, bundle);
                } else {
                    Logger.info(TAG,"Begin fetching health data!! " + type);
                    // fetchHealthData catches its own provider exceptions and may return null,
                    // which the handler logs and drops.
                    data = fetchHealthData(context.getContentResolver(), type);
                }

                Logger.info(TAG, "Send health data to main thread!!");
                // what is the type ordinal the handler switch depends on, and obj may be null.
                Message msg = handler.obtainMessage(type.getId(), data);
                handler.sendMessage(msg);
            }
            catch (NullPointerException | IllegalArgumentException e) {
                // These two exception types are treated as the provider not being ready; nothing
                // is posted for this run.
                Logger.error(TAG, "health content provider is not ready " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Queues work only when observing, the type is available and enabled, listeners asked for
     * change notification, the model is visible and the monitor is ready. In any other case the
     * call does nothing, and a later onVisible or ready callback tries again.
     */
    private void registerType(HealthType healthType) {
        if (observing && healthType.isAvailable() && isChangeNotifyRequested() && isVisible() && setupWizard.isReady() && isTypeEnabled(healthType)) {
            executor2.execute(new RegisterAndUpdateRunnable(
                    context,
                    updateHandler,
                    healthType,
                    registeredTypeWrapper
                )
            );
        }
    }

    /**
     * Sends "unregister" only for a type marked registered, then clears the mark even if the
     * provider call threw, so a failed unregister is not retried.
     */
    private static class UnRegisterRunnable implements Runnable {
        private final Context context;
        private final HealthType type;
        private final RegisteredHealthTypeWrapper registeredHealthTypeWrapper;

        public UnRegisterRunnable(Context context, HealthType type, RegisteredHealthTypeWrapper registeredHealthTypeWrapper) {
            this.context = context;
            this.type = type;
            this.registeredHealthTypeWrapper = registeredHealthTypeWrapper;
        }

        @Override
        public void run() {
            // onDestroy queues this for every available type, so this check is what keeps
            // unregistered types from reaching the provider.
            if (registeredHealthTypeWrapper.isRegistered(type)) {
                Logger.info(TAG,"run::unregisterHealthData = " + type);
                try {
                    // Same call shape as registration: the type string as method, "unregister" as
                    // argument, on the /call URI.
                    context.getContentResolver().call(getCallUri(),type.getTypeString(), "unregister",null);
                }
                catch (NullPointerException | IllegalArgumentException e) {
                    Logger.error(TAG, "health content provider is not ready " + e.getLocalizedMessage());
                }
                registeredHealthTypeWrapper.setRegistered(type, false);
            }
        }
    }

    /**
     * Fetch-only path used by the observer and onRefresh. It never registers, so a type without a
     * registration is simply queried through the base URI.
     */
    private static class UpdateRunnable implements Runnable {
        private final Context context;
        private final HealthUpdateDataHandler handler;
        private final HealthType type;

        public UpdateRunnable(Context context, HealthUpdateDataHandler handler, HealthType type) {
            this.context = context;
            this.handler = handler;
            this.type = type;
        }

        @Override
        public void run() {
            try {
                Logger.info(TAG,"Begin fetching health data!! " + type);
                // May yield null; the handler logs and discards a null payload.
                HealthData data = fetchHealthData(context.getContentResolver(), type);

                Logger.info(TAG, "Send health data to main thread!!");
                Message msg = handler.obtainMessage(type.getId(), data);
                handler.sendMessage(msg);
            }
            catch (NullPointerException | IllegalArgumentException e) {
                Logger.error(TAG, "health content provider is not ready " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Skips disabled types, so onDataSourceRemoved has to call it while the type is still active.
     */
    private void unregisterType(HealthType healthType) {
        if (observing && healthType.isAvailable() && isTypeEnabled(healthType)) {
            executor2.execute(new UnRegisterRunnable(
                    context,
                    healthType,
                    registeredTypeWrapper
                )
            );
        }
    }
    // endregion
    // region value
    public float getBodyCompositionValue() {
        // Getters in this region read the cached snapshots. Scalars keep their initial values,
        // NO_VALUE or 0, until the first parsed update is applied.
        return BodyCompositionData.getValue(bodyCompositionData);
    }

    public float getBodyCompositionDiff() {
        return BodyCompositionData.getDiff(bodyCompositionData);
    }

    public String getBodyCompositionError() {
        return bodyCompositionData.error;
    }

    public float getBodyCompositionMin() {
        return BodyCompositionData.getMin(bodyCompositionData);
    }

    public float getBodyCompositionMax() {
        return BodyCompositionData.getMax(bodyCompositionData);
    }

    public ArrayList<RangedFloatValue> getBodyCompositionRanges() {
        // Returns a shallow clone, so callers can add or remove elements without changing the
        // cached list, while the element objects stay shared.
        return (ArrayList<RangedFloatValue>) BodyCompositionData.getRanges(bodyCompositionData).clone();
    }

    public float getSpO2Value() {
        return SpO2Data.getValue(spO2Data);
    }

    public float getSpO2Min() {
        return SpO2Data.getMin(spO2Data);
    }

    public float getSpO2Max() {
        return SpO2Data.getMax(spO2Data);
    }

    public ArrayList<RangedFloatValue> getSpO2Ranges() {
        // Shallow clone, as for the body-composition ranges.
        return (ArrayList<RangedFloatValue>) SpO2Data.getRanges(spO2Data).clone();
    }

    public String getSpO2Error() {
        return spO2Data.error;
    }

    public long getSleepValue() {
        return SleepData.getValue(sleepData);
    }

    public ArrayList<RangedLongValue> getSleepSessions() {
        // Shallow clone of the sorted session list.
        return (ArrayList<RangedLongValue>) SleepData.getSessions(sleepData).clone();
    }

    public String getSleepError() {
        return sleepData.error;
    }

    public float getHeartrateValue() {
        return HeartrateData.getValue(heartrateData);
    }

    public float getHeartrateMin() {
        return HeartrateData.getMin(heartrateData);
    }

    public float getHeartrateMax() {
        return HeartrateData.getMax(heartrateData);
    }

    public String getHeartrateError() {
        return heartrateData.error;
    }

    public float getFoodValue() {
        return FoodData.getValue(foodData);
    }

    public float getFoodGoal() {
        return FoodData.getGoal(foodData);
    }

    public String getFoodError() {
        return foodData.error;
    }

    public int getWaterValue() {
        return WaterData.getValue(waterData);
    }

    public int getWaterGoal() {
        return WaterData.getGoal(waterData);
    }

    public String getWaterError() {
        return waterData.error;
    }

    public float getStepsValue() {
        return StepsData.getValue(stepsData);
    }

    public float getStepsGoal() {
        return StepsData.getGoal(stepsData);
    }

    public ArrayList<String> getStepsAchieved() {
        // Shallow clone, so the cached list keeps the provider's order untouched by callers.
        return (ArrayList<String>) StepsData.getAchieved(stepsData).clone();
    }

    public String getStepsError() {
        return stepsData.error;
    }

    public float getStressValue() {
        return StressData.getValue(stressData);
    }

    public float getStressMin() {
        return StressData.getMin(stressData);
    }

    public float getStressMax() {
        return StressData.getMax(stressData);
    }

    public String getStressError() {
        return stressData.error;
    }

    public float getDailyActivitySteps() {
        return DailyActivityData.getStepsCurrent(dailyActivityData);
    }

    public float getDailyActivityStepsGoal() {
        return DailyActivityData.getStepsGoal(dailyActivityData);
    }

    public float getDailyActivityMins() {
        // Converts the stored milliseconds to minutes: 1,800,000 / 60,000 gives 30.0 and 90,000
        // gives 1.5. The result is a float, and getDailyActivityLabel truncates it.
        return DailyActivityData.getMinsCurrent(dailyActivityData) / (60 * 1000f);
    }

    public float getDailyActivityMinsGoal() {
        return DailyActivityData.getMinsGoal(dailyActivityData);
    }

    public float getDailyActivityCalories() {
        return DailyActivityData.getCaloriesCurrent(dailyActivityData);
    }

    public float getDailyActivityCaloriesGoal() {
        return DailyActivityData.getCaloriesGoal(dailyActivityData);
    }

    public String getDailyActivityError() {
        return dailyActivityData.error;
    }

    public float getFloorValue() {
        return FloorData.getValue(floorData);
    }

    public String getFloorError() {
        return floorData.error;
    }

    public ArrayList<StepsBinningValue> getStepsTodayHourly() {
        // Shallow clone of the bins.
        return (ArrayList<StepsBinningValue>)StepsTodayHourlyData.getValue(stepsTodayHourlyData).clone();
    }

    public ArrayList<HeartRateBinningValue> getHeartRateTodayDetailValues() {
        return (ArrayList<HeartRateBinningValue>)HeartRateTodayDetailData.getValue(heartRateTodayDetailData).clone();
    }

    /**
     * Case-sensitive match with CONTINUOUS as the default, so any unrecognised string, such as
     * "Manual", also yields CONTINUOUS.
     */
    public HeartRateMeasureMode getHeartRateMeasureMode() {
        HeartRateMeasureMode measureMode = HeartRateMeasureMode.CONTINUOUS;
        if ("continuous".equals(HeartRateTodayDetailData.getMeasureMode(heartRateTodayDetailData))) {
            measureMode = HeartRateMeasureMode.CONTINUOUS;
        }
        else if ("frequent".equals(HeartRateTodayDetailData.getMeasureMode(heartRateTodayDetailData))) {
            measureMode = HeartRateMeasureMode.FREQUENT;
        }
        else if ("manual".equals(HeartRateTodayDetailData.getMeasureMode(heartRateTodayDetailData))) {
            measureMode = HeartRateMeasureMode.MANUAL;
        }
        return measureMode;
    }

    public RangedLongValue getRestingRange() {
        // Builds a new RangedLongValue from the cached min and max on every call, so callers
        // cannot change the cache through it.
        return new RangedLongValue(HeartRateTodayDetailData.getRestingRange(heartRateTodayDetailData).min, HeartRateTodayDetailData.getRestingRange(heartRateTodayDetailData).max, 0.0F);
    }

    public ArrayList<SleepSessionData> getSleepTodayDetailSessions() {
        // Shallow clone of the sessions.
        return (ArrayList<SleepSessionData>)SleepTodayDetailData.getSessions(sleepTodayDetailData).clone();
    }

    public String getTogetherTitle() {
        return TogetherData.getTitle(togetherData);
    }

    public String getTogetherStatus() {
        return TogetherData.getStatus(togetherData);
    }

    public int getTogetherRivalSteps() {
        return TogetherData.getRivalSteps(togetherData);
    }

    public int getTogetherSteps() {
        return TogetherData.getSteps(togetherData);
    }

    public int getTogetherParticipant() {
        return TogetherData.getParticipant(togetherData);
    }

    public int getTogetherRank() {
        return TogetherData.getRank(togetherData);
    }

    public int getTogetherGoal() {
        return TogetherData.getGoal(togetherData);
    }

    public String getTogetherRivalName() {
        return TogetherData.getRivalName(togetherData);
    }

    public String getTogetherError() {
        return togetherData.error;
    }

    public String getOngoingValue() {
        // Null or empty values become the literal "none", and applyOngoing notifies through this
        // getter, so listeners of HEALTH_ONGOING_VALUE see "none" rather than an empty value.
        if (OngoingData.getValue(ongoingData) != null && !OngoingData.getValue(ongoingData).isEmpty()) {
            return OngoingData.getValue(ongoingData);
        }
        else {
            return "none";
        }
    }

    public String getOngoingError() {
        return ongoingData.error;
    }
    // endregion

    private static HealthData parseBundle(HealthType type, Bundle bundle) {
        // A null Bundle throws NullPointerException here, which the calling runnable or
        // queryHealthData catches. A missing key gives null, and the parse methods then keep their
        // defaults.
        String error = bundle.getString("error");
        String link = bundle.getString("link");
        String json = bundle.getString("data");
        Logger.info(TAG,"TYPE = " + type);
        // The JSON is logged only through the secure lazy debug call, so the string is built only
        // when that level is on.
        Logger.secureDebugLazy(TAG, () -> " json = " + json);
        // The switch has no case for NONE, which therefore yields null.
        HealthData data = null;
        switch (type) {
            case BODY_COMPOSITION:
                data = parseBodyComposition(json, error, link);
                break;
            case SPO2:
                data = parseSpO2(json, error, link);
                break;
            case FOOD:
                data = parseFood(json, error, link);
                break;
            case HEART_RATE:
                data = parseHeartrate(json, error, link);
                break;
            case SLEEP:
                data = parseSleep(json, error, link);
                break;
            case STRESS:
                data = parseStress(json, error, link);
                break;
            case STEPS:
                data = parseSteps(json, error, link);
                break;
            case WATER:
                data = parseWater(json, error, link);
                break;
            case DAILY_ACTIVITY:
                data = parseDailyActivity(json, error, link);
                break;
            case TOGETHER:
                data = parseTogether(json, error, link);
                break;
            case FLOOR:
                data = parseFloor(json, error, link);
                break;
            case ONGOING:
                data = parseOngoing(json, error, link);
                break;
            case STEPS_TODAY_HOURLY:
                data = parseStepsTodayHourly(json, error, link);
                break;
            case HEART_RATE_TODAY_DETAIL:
                data = parseHeartRateTodayDetail(json, error, link);
                break;
            case SLEEP_TODAY_DETAIL:
                data = parseSleepTodayDetail(json, error, link);
                break;
        }
        return data;
    }

    /**
     * Binds the shared selector; onCreate and onVisible call it right after registering the
     * observer.
     */
    private static void connectProvider() {
        healthProvider.bindProvider();
    }

    /**
     * Called from onDestroy only while observing is true.
     */
    private static void disconnectProvider() {
        healthProvider.unbindProvider();
    }

    /**
     * Runs only while the static selector is null, so later instances reuse the first selector and
     * the context it was built with.
     */
    private static void initProvider(Context context) {
        if (healthProvider == null) {
            // Two candidate authorities are handed to the selector: the first also names a service
            // component, the second only an authority. Choosing between them is left to
            // ContentProviderSelector.
            List<ContentProviderSelector.ProviderAuthority> providers = Arrays.asList(
                    ContentProviderSelector.ProviderAuthority.ofComponent("com.samsung.android.watch.watchface.complication.health", new ComponentName("com.samsung.android.watch.watchface.complicationhelper", "com.samsung.android.watch.watchface.complicationhelper.HealthComplicationProviderObserverService")),
                    ContentProviderSelector.ProviderAuthority.ofAuthority("com.samsung.android.wear.shealth.healthdataprovider")
            );
            healthProvider = new ContentProviderSelector(context, providers);
        }
    }

    /**
     * Static bridges from the handler switch to the instance apply methods; each apply method
     * checks the runtime class and ignores data of another type.
     */
    private static void updateBodyComposition(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyBodyComposition(data);
    }

    private static void updateSpO2(ModelHealth modelHealth, HealthData data) {
        modelHealth.applySpO2(data);
    }

    private static void updateFood(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyFood(data);
    }

    private static void updateHeartrate(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyHeartrate(data);
    }

    private static void updateSleep(ModelHealth modelHealth, HealthData data) {
        modelHealth.applySleep(data);
    }

    private static void updateStress(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyStress(data);
    }

    private static void updateSteps(ModelHealth modelHealth, HealthData data) {
        modelHealth.applySteps(data);
    }

    private static void updateWater(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyWater(data);
    }

    private static void updateDailyActivity(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyDailyActivity(data);
    }

    private static void updateTogether(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyTogether(data);
    }

    private static void updateFloor(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyFloor(data);
    }

    private static void updateOngoing(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyOngoing(data);
    }

    private static void updateStepsTodayHourly(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyStepsTodayHourly(data);
    }

    private static void updateHeartRateTodayDetail(ModelHealth modelHealth, HealthData data) {
        modelHealth.applyHeartRateTodayDetail(data);
    }

    private static void updateSleepTodayDetail(ModelHealth modelHealth, HealthData data) {
        modelHealth.applySleepTodayDetail(data);
    }

    /**
     * Compares each field of the parsed snapshot with the cache, copies changed fields into the
     * cached object and collects one update per changed field; when every field matches, listeners
     * hear nothing. Updates are sent only after all fields are copied, so a listener that reads
     * another getter already sees the whole new snapshot.
     */
    private void applyBodyComposition(HealthData data) {
        if (data instanceof BodyCompositionData) {
            BodyCompositionData newData = (BodyCompositionData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            // Plain float comparison: 23.5 against a cached 23.5 sends nothing, while 23.6 stores
            // the new value and queues HEALTH_BODY_COMPOSITION_VALUE.
            if (BodyCompositionData.getValue(bodyCompositionData) != BodyCompositionData.getValue(newData)) {
                BodyCompositionData.setValue(bodyCompositionData, BodyCompositionData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_BODY_COMPOSITION_VALUE), new DynamicValue(getBodyCompositionValue()));
            }
            if (BodyCompositionData.getDiff(bodyCompositionData) != BodyCompositionData.getDiff(newData)) {
                BodyCompositionData.setDiff(bodyCompositionData, BodyCompositionData.getDiff(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_BODY_COMPOSITION_DIFF), new DynamicValue(getBodyCompositionDiff()));
            }
            if (BodyCompositionData.getMin(bodyCompositionData) != BodyCompositionData.getMin(newData)) {
                BodyCompositionData.setMin(bodyCompositionData, BodyCompositionData.getMin(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_BODY_COMPOSITION_VALUE_MIN), new DynamicValue(getBodyCompositionMin()));
            }
            if (BodyCompositionData.getMax(bodyCompositionData) != BodyCompositionData.getMax(newData)) {
                BodyCompositionData.setMax(bodyCompositionData, BodyCompositionData.getMax(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_BODY_COMPOSITION_VALUE_MAX), new DynamicValue(getBodyCompositionMax()));
            }
            // Mutual containsAll compares the lists as sets using the elements' equals, so [a, b]
            // against [b, a] or [a, a, b] counts as unchanged, while adding c counts as changed.
            if (!(BodyCompositionData.getRanges(bodyCompositionData).containsAll(BodyCompositionData.getRanges(newData))
                    && BodyCompositionData.getRanges(newData).containsAll(BodyCompositionData.getRanges(bodyCompositionData)))) {
                // The cache adopts the parsed list object itself rather than a copy.
                BodyCompositionData.setRanges(bodyCompositionData, BodyCompositionData.getRanges(newData));
                // Sorts the adopted list in place, which requires RangedFloatValue to be
                // Comparable; the notified value is a clone taken after sorting.
                Collections.sort(BodyCompositionData.getRanges(bodyCompositionData));
                updates.put(new UpdateMessage(DataField.HEALTH_BODY_COMPOSITION_RANGE), new DynamicValue(getBodyCompositionRanges()));
            }
            // Error text is compared by content, and a change queues
            // HEALTH_BODY_COMPOSITION_ERROR.
            if (!bodyCompositionData.error.equals(newData.error)) {
                bodyCompositionData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_BODY_COMPOSITION_ERROR), new DynamicValue(getBodyCompositionError()));
            }

            // HashMap iteration has no fixed order, so listeners must not depend on which field
            // arrives first.
            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same compare, copy and collect pattern for blood oxygen: value, min, max, ranges and error
     * each produce their own update field.
     */
    private void applySpO2(HealthData data) {
        if (data instanceof SpO2Data) {
            SpO2Data newData = (SpO2Data) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (SpO2Data.getValue(spO2Data) != SpO2Data.getValue(newData)) {
                SpO2Data.setValue(spO2Data, SpO2Data.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_SPO2_VALUE), new DynamicValue(getSpO2Value()));
            }
            if (SpO2Data.getMin(spO2Data) != SpO2Data.getMin(newData)) {
                SpO2Data.setMin(spO2Data, SpO2Data.getMin(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_SPO2_VALUE_MIN), new DynamicValue(getSpO2Min()));
            }
            if (SpO2Data.getMax(spO2Data) != SpO2Data.getMax(newData)) {
                SpO2Data.setMax(spO2Data, SpO2Data.getMax(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_SPO2_VALUE_MAX), new DynamicValue(getSpO2Max()));
            }
            // Set-like comparison as in applyBodyComposition; an adopted list is sorted before the
            // clone is sent.
            if (!(SpO2Data.getRanges(spO2Data).containsAll(SpO2Data.getRanges(newData))
                    && SpO2Data.getRanges(newData).containsAll(SpO2Data.getRanges(spO2Data)))) {
                SpO2Data.setRanges(spO2Data, SpO2Data.getRanges(newData));
                Collections.sort(SpO2Data.getRanges(spO2Data));
                updates.put(new UpdateMessage(DataField.HEALTH_SPO2_RANGE), new DynamicValue(getSpO2Ranges()));
            }
            if (!spO2Data.error.equals(newData.error)) {
                spO2Data.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_SPO2_ERROR), new DynamicValue(getSpO2Error()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for the sleep duration, sessions and error; sessions use the set-like
     * containsAll check and are sorted after adoption.
     */
    private void applySleep(HealthData data) {
        if (data instanceof SleepData) {
            SleepData newData = (SleepData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (SleepData.getValue(sleepData) != SleepData.getValue(newData)) {
                SleepData.setValue(sleepData, SleepData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_SLEEP_VALUE), new DynamicValue(getSleepValue()));
            }
            // For example, sessions [s1, s2] against [s2, s1] counts as unchanged and sends
            // nothing.
            if (!(SleepData.getSessions(sleepData).containsAll(SleepData.getSessions(newData))
                    && SleepData.getSessions(newData).containsAll(SleepData.getSessions(sleepData)))) {
                SleepData.setSessions(sleepData, SleepData.getSessions(newData));
                Collections.sort(SleepData.getSessions(sleepData));
                updates.put(new UpdateMessage(DataField.HEALTH_SLEEP_SESSIONS), new DynamicValue(getSleepSessions()));
            }
            if (!sleepData.error.equals(newData.error)) {
                sleepData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_SLEEP_ERROR), new DynamicValue(getSleepError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Only the hourly list produces an update; error and link are stored without notifying anyone.
     */
    private void applyStepsTodayHourly(HealthData data) {
        if (data instanceof StepsTodayHourlyData) {
            StepsTodayHourlyData newData = (StepsTodayHourlyData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            // Compares list references; every parse builds a new list, so each applied result
            // replaces the cache and notifies.
            if (StepsTodayHourlyData.getValue(stepsTodayHourlyData) != StepsTodayHourlyData.getValue(newData)) {
                StepsTodayHourlyData.setValue(stepsTodayHourlyData, StepsTodayHourlyData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_STEPS_TODAY_HOURLY), new DynamicValue(getStepsTodayHourly()));
            }
            if (!stepsTodayHourlyData.error.equals(newData.error)) {
                stepsTodayHourlyData.error = newData.error;
            }
            if (!stepsTodayHourlyData.link.equals(newData.link)) {
                stepsTodayHourlyData.link = newData.link;
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Sends separate updates for the bin list, the measure mode and the resting range; error and
     * link are stored silently.
     */
    private void applyHeartRateTodayDetail(HealthData data) {
        if (data instanceof HeartRateTodayDetailData) {
            HeartRateTodayDetailData newData = (HeartRateTodayDetailData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            // Reference comparison, as in applyStepsTodayHourly: a freshly parsed list always
            // replaces the cached one.
            if (HeartRateTodayDetailData.getValue(heartRateTodayDetailData) != HeartRateTodayDetailData.getValue(newData)) {
                HeartRateTodayDetailData.setValue(heartRateTodayDetailData, HeartRateTodayDetailData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_HEART_RATE_TODAY_DETAIL), new DynamicValue(getHeartRateTodayDetailValues()));
            }

            // Measure mode is compared by content, and the update carries the enum from
            // getHeartRateMeasureMode rather than the raw string.
            if (!HeartRateTodayDetailData.getMeasureMode(heartRateTodayDetailData).equals(HeartRateTodayDetailData.getMeasureMode(newData))) {
                HeartRateTodayDetailData.setMeasureMode(heartRateTodayDetailData, HeartRateTodayDetailData.getMeasureMode(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_HEART_RATE_TODAY_DETAIL_MEASURE_MODE), new DynamicValue(getHeartRateMeasureMode()));
            }

            // The resting range is also compared by reference, and the update carries a new
            // RangedLongValue built from it.
            if (HeartRateTodayDetailData.getRestingRange(heartRateTodayDetailData) != HeartRateTodayDetailData.getRestingRange(newData)) {
                HeartRateTodayDetailData.setRestingRange(heartRateTodayDetailData, HeartRateTodayDetailData.getRestingRange(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_HEART_RATE_TODAY_DETAIL_RESTING_RANGE), new DynamicValue(getRestingRange()));
            }

            if (!heartRateTodayDetailData.error.equals(newData.error)) {
                heartRateTodayDetailData.error = newData.error;
            }
            if (!heartRateTodayDetailData.link.equals(newData.link)) {
                heartRateTodayDetailData.link = newData.link;
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Sends one update for the session list; error and link are stored silently.
     */
    private void applySleepTodayDetail(HealthData data) {
        if (data instanceof SleepTodayDetailData) {
            SleepTodayDetailData newData = (SleepTodayDetailData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            // Reference comparison, so every applied parse adopts the new list and notifies.
            if (SleepTodayDetailData.getSessions(sleepTodayDetailData) != SleepTodayDetailData.getSessions(newData)) {
                SleepTodayDetailData.setSessions(sleepTodayDetailData, SleepTodayDetailData.getSessions(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_SLEEP_TODAY_DETAIL), new DynamicValue(getSleepTodayDetailSessions()));
            }
            if (!sleepTodayDetailData.error.equals(newData.error)) {
                sleepTodayDetailData.error = newData.error;
            }
            if (!sleepTodayDetailData.link.equals(newData.link)) {
                sleepTodayDetailData.link = newData.link;
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for food value, goal and error.
     */
    private void applyFood(HealthData data) {
        if (data instanceof FoodData) {
            FoodData newData = (FoodData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (FoodData.getValue(foodData) != FoodData.getValue(newData)) {
                FoodData.setValue(foodData, FoodData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_FOOD_VALUE), new DynamicValue(getFoodValue()));
            }
            if (FoodData.getGoal(foodData) != FoodData.getGoal(newData)) {
                FoodData.setGoal(foodData, FoodData.getGoal(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_FOOD_GOAL), new DynamicValue(getFoodGoal()));
            }
            if (!foodData.error.equals(newData.error)) {
                foodData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_FOOD_ERROR), new DynamicValue(getFoodError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for heart-rate value, min, max and error.
     */
    private void applyHeartrate(HealthData data) {
        if (data instanceof HeartrateData) {
            HeartrateData newData = (HeartrateData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (HeartrateData.getValue(heartrateData) != HeartrateData.getValue(newData)) {
                HeartrateData.setValue(heartrateData, HeartrateData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_HEART_RATE_VALUE), new DynamicValue(getHeartrateValue()));
            }
            if (HeartrateData.getMin(heartrateData) != HeartrateData.getMin(newData)) {
                HeartrateData.setMin(heartrateData, HeartrateData.getMin(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_HEART_RATE_VALUE_MIN), new DynamicValue(getHeartrateMin()));
            }
            if (HeartrateData.getMax(heartrateData) != HeartrateData.getMax(newData)) {
                HeartrateData.setMax(heartrateData, HeartrateData.getMax(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_HEART_RATE_VALUE_MAX), new DynamicValue(getHeartrateMax()));
            }
            if (!heartrateData.error.equals(newData.error)) {
                heartrateData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_HEART_RATE_ERROR), new DynamicValue(getHeartrateError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for water, comparing ints directly.
     */
    private void applyWater(HealthData data) {
        if (data instanceof WaterData) {
            WaterData newData = (WaterData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (WaterData.getValue(waterData) != WaterData.getValue(newData)) {
                WaterData.setValue(waterData, WaterData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_WATER_VALUE), new DynamicValue(getWaterValue()));
            }
            if (WaterData.getGoal(waterData) != WaterData.getGoal(newData)) {
                WaterData.setGoal(waterData, WaterData.getGoal(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_WATER_GOAL), new DynamicValue(getWaterGoal()));
            }
            if (!waterData.error.equals(newData.error)) {
                waterData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_WATER_ERROR), new DynamicValue(getWaterError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for steps value, goal, achieved list and error.
     */
    private void applySteps(HealthData data) {
        if (data instanceof StepsData) {
            StepsData newData = (StepsData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (StepsData.getValue(stepsData) != StepsData.getValue(newData)) {
                StepsData.setValue(stepsData, StepsData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_STEPS_VALUE), new DynamicValue(getStepsValue()));
            }
            if (StepsData.getGoal(stepsData) != StepsData.getGoal(newData)) {
                StepsData.setGoal(stepsData, StepsData.getGoal(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_STEPS_GOAL), new DynamicValue(getStepsGoal()));
            }
            // List.equals is order-sensitive: ["a", "b"] against ["b", "a"] queues
            // HEALTH_STEPS_ACHIEVED.
            if (!StepsData.getAchieved(stepsData).equals(StepsData.getAchieved(newData))) {
                StepsData.setAchieved(stepsData, StepsData.getAchieved(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_STEPS_ACHIEVED), new DynamicValue(getStepsAchieved()));
            }
            if (!stepsData.error.equals(newData.error)) {
                stepsData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_STEPS_ERROR), new DynamicValue(getStepsError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for stress value, min, max and error.
     */
    private void applyStress(HealthData data) {
        if (data instanceof StressData) {
            StressData newData = (StressData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (StressData.getValue(stressData) != StressData.getValue(newData)) {
                StressData.setValue(stressData, StressData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_STRESS_VALUE), new DynamicValue(getStressValue()));
            }
            if (StressData.getMin(stressData) != StressData.getMin(newData)) {
                StressData.setMin(stressData, StressData.getMin(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_STRESS_VALUE_MIN), new DynamicValue(getStressMin()));
            }
            if (StressData.getMax(stressData) != StressData.getMax(newData)) {
                StressData.setMax(stressData, StressData.getMax(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_STRESS_VALUE_MAX), new DynamicValue(getStressMax()));
            }
            if (!stressData.error.equals(newData.error)) {
                stressData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_STRESS_ERROR), new DynamicValue(getStressError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Unlike the other types, this one treats the snapshot as a whole: when equals finds any
     * numeric difference, it copies all six numbers and the error together and sends eight updates
     * in a fixed order.
     */
    private void applyDailyActivity(HealthData data) {
        if (data instanceof DailyActivityData) {
            DailyActivityData newData = (DailyActivityData) data;

            // equals compares only the six numbers, so the copy below runs only when at least one
            // of them differs.
            if (!dailyActivityData.equals(data)) {
                DailyActivityData.setStepsCurrent(dailyActivityData , DailyActivityData.getStepsCurrent(newData));
                DailyActivityData.setStepsGoal(dailyActivityData, DailyActivityData.getStepsGoal(newData));
                DailyActivityData.setMinsCurrent(dailyActivityData, DailyActivityData.getMinsCurrent(newData));
                DailyActivityData.setMinsGoal(dailyActivityData, DailyActivityData.getMinsGoal(newData));
                DailyActivityData.setCaloriesCurrent(dailyActivityData, DailyActivityData.getCaloriesCurrent(newData));
                DailyActivityData.setCaloriesGoal(dailyActivityData, DailyActivityData.getCaloriesGoal(newData));

                // The error is carried along with the numbers rather than compared on its own.
                dailyActivityData.error = newData.error;

                // HEALTH_DAILY_ACTIVITY with an empty DynamicValue goes first as a signal for the
                // whole group, followed by each field, with minutes already converted from
                // milliseconds.
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY), new DynamicValue(), false);
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY_STEPS_CURRENT), new DynamicValue(getDailyActivitySteps()), false);
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY_STEPS_GOAL), new DynamicValue(getDailyActivityStepsGoal()), false);
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY_ACTIVE_MINS_CURRENT), new DynamicValue(getDailyActivityMins()), false);
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY_ACTIVE_MINS_GOAL), new DynamicValue(getDailyActivityMinsGoal()), false);
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY_CALORIES_CURRENT), new DynamicValue(getDailyActivityCalories()), false);
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY_CALORIES_GOAL), new DynamicValue(getDailyActivityCaloriesGoal()), false);
                notifyListeners(new UpdateMessage(DataField.HEALTH_DAILY_ACTIVITY_ERROR), new DynamicValue(getDailyActivityError()), false);

            }
        }
    }

    /**
     * Compares every together field, strings by content and ints directly, and queues an update
     * for each one that changed.
     */
    private void applyTogether(HealthData data) {
        if (data instanceof TogetherData) {
            TogetherData newData = (TogetherData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (!TogetherData.getTitle(togetherData).equals(TogetherData.getTitle(newData))) {
                TogetherData.setTitle(togetherData, TogetherData.getTitle(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_TITLE), new DynamicValue(getTogetherTitle()));
            }
            if (TogetherData.getSteps(togetherData) != TogetherData.getSteps(newData)) {
                TogetherData.setSteps(togetherData, TogetherData.getSteps(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_STEPS), new DynamicValue(getTogetherSteps()));
            }
            if (TogetherData.getGoal(togetherData) != TogetherData.getGoal(newData)) {
                TogetherData.setGoal(togetherData, TogetherData.getGoal(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_GOAL), new DynamicValue(getTogetherGoal()));
            }
            if (TogetherData.getRank(togetherData) != TogetherData.getRank(newData)) {
                TogetherData.setRank(togetherData, TogetherData.getRank(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_RANK), new DynamicValue(getTogetherRank()));
            }
            if (TogetherData.getParticipant(togetherData) != TogetherData.getParticipant(newData)) {
                TogetherData.setParticipant(togetherData, TogetherData.getParticipant(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_PARTICIPANT), new DynamicValue(getTogetherParticipant()));
            }
            if (!TogetherData.getRivalName(togetherData).equals(TogetherData.getRivalName(newData))) {
                TogetherData.setRivalName(togetherData, TogetherData.getRivalName(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_RIVAL_NAME), new DynamicValue(getTogetherRivalName()));
            }
            if (TogetherData.getRivalSteps(togetherData) != TogetherData.getRivalSteps(newData)) {
                TogetherData.setRivalSteps(togetherData, TogetherData.getRivalSteps(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_RIVAL_STEPS), new DynamicValue(getTogetherRivalSteps()));
            }
            if (!TogetherData.getStatus(togetherData).equals(TogetherData.getStatus(newData))) {
                TogetherData.setStatus(togetherData, TogetherData.getStatus(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_STATUS), new DynamicValue(getTogetherStatus()));
            }
            if (!togetherData.error.equals(newData.error)) {
                togetherData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER_ERROR), new DynamicValue(getTogetherError()));
            }


            // When any field changed, the group key HEALTH_TOGETHER is added with an empty value
            // so listeners of the whole group are told; unchanged data sends nothing at all.
            if (!updates.isEmpty()) {
                updates.put(new UpdateMessage(DataField.HEALTH_TOGETHER), new DynamicValue());
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for the floor value and error.
     */
    private void applyFloor(HealthData data) {
        if (data instanceof FloorData) {
            FloorData newData = (FloorData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            if (FloorData.getValue(floorData) != FloorData.getValue(newData)) {
                FloorData.setValue(floorData, FloorData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_FLOOR_VALUE), new DynamicValue(getFloorValue()));
            }
            if (!floorData.error.equals(newData.error)) {
                floorData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_FLOOR_ERROR), new DynamicValue(getFloorError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Same pattern for the ongoing value and error.
     */
    private void applyOngoing(HealthData data) {
        if (data instanceof OngoingData) {
            OngoingData newData = (OngoingData) data;
            Map<UpdateMessage, DynamicValue> updates = new HashMap<>();

            // Compares the raw strings, while the update carries getOngoingValue, which turns a
            // null or empty value into "none".
            if (!OngoingData.getValue(ongoingData).equals(OngoingData.getValue(newData))) {
                OngoingData.setValue(ongoingData, OngoingData.getValue(newData));
                updates.put(new UpdateMessage(DataField.HEALTH_ONGOING_VALUE), new DynamicValue(getOngoingValue()));
            }
            if (!ongoingData.error.equals(newData.error)) {
                ongoingData.error = newData.error;
                updates.put(new UpdateMessage(DataField.HEALTH_ONGOING_ERROR), new DynamicValue(getOngoingError()));
            }

            updates.forEach((message, value) -> notifyListeners(message, value, false));
        }
    }

    /**
     * Single entry point that both runnables use for a plain fetch.
     */
    private static HealthData fetchHealthData(ContentResolver resolver, HealthType type) {
        return queryHealthData(resolver, type);
    }

    /**
     * Returns null when the provider call or parsing throws NullPointerException or
     * IllegalArgumentException; other exceptions propagate to the calling runnable.
     */
    private static HealthData queryHealthData(ContentResolver resolver, HealthType type) {
        HealthData healthData = null;
        try {
            // Base URI, the type string as method, and no argument or extras, unlike the register
            // call on /call.
            Bundle bundle = resolver.call(getBaseUri(), type.getTypeString(), null,null);
            Logger.debugLazy(TAG, () -> "returned bundle : " + bundle);
            healthData = parseBundle(type, bundle);
        }
        catch (NullPointerException | IllegalArgumentException e) {
            Logger.error(TAG, "health content provider is not ready " + e.getLocalizedMessage());
        }
        return healthData;
    }

    /**
     * Gson maps JSON keys to field names. A null JSON string makes fromJson return null, and
     * malformed JSON throws JsonSyntaxException, which is printed; either way the finally block
     * substitutes a default object, so the method never returns null. Non-null error and link from
     * the Bundle then replace whatever the JSON set.
     */
    @NonNull
    private static HealthData parseBodyComposition(String healthDataJson, String error, String link) {
        BodyCompositionData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, BodyCompositionData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new BodyCompositionData();
        }
        // A null Bundle value leaves the JSON value, or the initial value, in place.
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for sleep; session entries are built as RangedLongValue
     * elements.
     */
    @NonNull
    private static HealthData parseSleep(String healthDataJson, String error, String link) {
        SleepData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, SleepData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new SleepData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for the sleep detail; nested sessions and bins lack
     * no-argument constructors, so their missing keys leave Java defaults.
     */
    @NonNull
    private static HealthData parseSleepTodayDetail(String healthDataJson, String error, String link) {
        SleepTodayDetailData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, SleepTodayDetailData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new SleepTodayDetailData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for heart rate.
     */
    @NonNull
    private static HealthData parseHeartrate(String healthDataJson, String error, String link) {
        HeartrateData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, HeartrateData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new HeartrateData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for the heart-rate detail; a missing resting_range key keeps
     * the instance the constructor created.
     */
    @NonNull
    private static HealthData parseHeartRateTodayDetail(String healthDataJson, String error, String link) {
        HeartRateTodayDetailData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, HeartRateTodayDetailData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new HeartRateTodayDetailData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for food.
     */
    @NonNull
    private static HealthData parseFood(String healthDataJson, String error, String link) {
        FoodData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, FoodData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new FoodData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for blood oxygen.
     */
    @NonNull
    private static HealthData parseSpO2(String healthDataJson, String error, String link) {
        SpO2Data data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, SpO2Data.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new SpO2Data();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for stress.
     */
    @NonNull
    private static HealthData parseStress(String healthDataJson, String error, String link) {
        StressData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, StressData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new StressData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for steps; a missing achieved key keeps the empty list.
     */
    @NonNull
    private static HealthData parseSteps(String healthDataJson, String error, String link) {
        StepsData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, StepsData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new StepsData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for water; JSON numbers are read into int fields.
     */
    @NonNull
    private static HealthData parseWater(String healthDataJson, String error, String link) {
        WaterData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, WaterData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new WaterData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for daily activity; keys are the snake_case field names such
     * as steps_current.
     */
    @NonNull
    private static HealthData parseDailyActivity(String healthDataJson, String error, String link) {
        DailyActivityData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, DailyActivityData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new DailyActivityData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for together; a missing steps key keeps NO_VALUE.
     */
    @NonNull
    private static HealthData parseTogether(String healthDataJson, String error, String link) {
        TogetherData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, TogetherData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new TogetherData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for floor.
     */
    @NonNull
    private static HealthData parseFloor(String healthDataJson, String error, String link) {
        FloorData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, FloorData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new FloorData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for ongoing.
     */
    @NonNull
    private static HealthData parseOngoing(String healthDataJson, String error, String link) {
        OngoingData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, OngoingData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new OngoingData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Same parse and fallback steps for the hourly steps; bins are built without a constructor
     * call.
     */
    @NonNull
    private static HealthData parseStepsTodayHourly(String healthDataJson, String error, String link) {
        StepsTodayHourlyData data = null;
        try {
            Gson gson = new GsonBuilder().create();
            data = gson.fromJson(healthDataJson, StepsTodayHourlyData.class);
        } catch(JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (data == null) data = new StepsTodayHourlyData();
        }
        if (error != null) data.error = error;
        if (link != null) data.link = link;
        Logger.secureDebug(TAG, "received data = " + data);
        return data;
    }

    /**
     * Label getters from here on read string resources through the context and, where a value is
     * asked for, append the cached value.
     */
    public String getBodyCompositionLabel() {
        return context.getString(StringIds.health_body_composition);
    }

    /**
     * The value is truncated to int before being formatted with the percentage resource: 97.8
     * becomes 97. With withValue false or no reading yet, only the name is returned.
     */
    public String getSpO2Label(boolean withValue) {
        String result = context.getString(StringIds.health_blood_oxygen);
        String percent = context.getString(StringIds.health_percentage);
        if (withValue && SpO2Data.getValue(spO2Data) != NO_VALUE) {
            result += ", " + String.format(Locale.getDefault(), percent, (int) SpO2Data.getValue(spO2Data));
        }
        return result;
    }

    /**
     * Returns null unless the type is active, a status is present, the rank maps to a label (rank
     * 1 or more), and both step counts differ from NO_VALUE.
     */
    public String getTogetherLabel() {
        if (isTogetherActive()
                && getTogetherStatus() != null
                && !getTogetherStatus().isEmpty()
                && getRankLabel(getTogetherRank()) != null
                && getTogetherSteps() != NO_VALUE
                && getTogetherRivalSteps() != NO_VALUE) {
            // The opponent is labelled rank 2 when this user is first and rank 1 otherwise: rank 3
            // gives labels for 3 and 1. Step counts go through the plural resource, so the wording
            // follows the count.
            return context.getString(StringIds.health_together_me) + ", "
                    + getRankLabel(getTogetherRank()) + ", "
                    + context.getResources().getQuantityString(TextIds.health_step_count, (int)getTogetherSteps(), (int)getTogetherSteps())
                    + ", " + (getTogetherRank() == 1 ? getRankLabel(2) : getRankLabel(1))
                    + ", " + context.getResources().getQuantityString(TextIds.health_step_count, (int)getTogetherRivalSteps(), (int)getTogetherRivalSteps());
        }
        // Callers must handle null.
        return null;
    }

    /**
     * The calorie value is truncated, so 512.9 is shown as 512.
     */
    public String getFoodLabel(boolean withValue) {
        String result = context.getString(StringIds.health_consumed);
        if (withValue && FoodData.getValue(foodData) != NO_VALUE) {
            result += ", " + (int) FoodData.getValue(foodData) + ", " + context.getString(StringIds.health_calories);
        }
        return result;
    }

    /**
     * Truncates the reading, so 72.6 is shown as 72.
     */
    public String getHeartrateLabel(boolean withValue) {
        String result = context.getString(StringIds.health_heart_rate);
        if (withValue && HeartrateData.getValue(heartrateData) != NO_VALUE) {
            result += ", " + (int)HeartrateData.getValue(heartrateData);
        }
        return result;
    }

    /**
     * Always includes the duration when one is cached.
     */
    public String getSleepLabel() {
        return getSleepTimeLabel(true);
    }

    /**
     * Splits the millisecond duration into whole hours and leftover minutes; both are computed
     * before the NO_VALUE check but used only after it.
     */
    public String getSleepTimeLabel(boolean withValue) {
        String result = context.getString(StringIds.health_sleep);
        String sleepTime = context.getString(StringIds.health_sleep_time);
        // 27,000,000 ms / 3,600,000 gives hour 7.
        int hour = (int) (SleepData.getValue(sleepData)/(60*60*1000));
        // (27,000,000 - 25,200,000) / 60,000 gives 30 for mode.
        int mode = (int) ((SleepData.getValue(sleepData)-hour*60L*60*1000)/(60*1000));
        if (withValue && SleepData.getValue(sleepData) != NO_VALUE) {
            result = context.getString(StringIds.health_sleep) + ", " + String.format(Locale.getDefault(), sleepTime, hour, mode);
        }
        return result;
    }

    public String getStressLabel(boolean withValue) {
        String result = context.getString(StringIds.health_stress);
        String stress = context.getString(StringIds.health_stress_with_value);
        if (withValue && StressData.getValue(stressData) != NO_VALUE) {
            result += ", " + String.format(Locale.getDefault(), stress, (int)StressData.getValue(stressData));
        }
        return result;
    }

    /**
     * withValue takes priority when a value is cached. The target form also requires a cached
     * value, so it can only be reached with withValue false, withTarget true and a goal that
     * differs from NO_VALUE.
     */
    public String getStepsLabel(boolean withValue, boolean withTarget) {
        String result = context.getString(StringIds.health_steps);
        // Math.round gives the nearest int, so 1234.5 becomes 1235 and 1234.4 becomes 1234.
        int value = Math.round(StepsData.getValue(stepsData));
        int steps = Math.round(StepsData.getGoal(stepsData));
        if (withValue && StepsData.getValue(stepsData) != NO_VALUE) {
            result += ", " + Math.round(StepsData.getValue(stepsData));
        }
        else if (withTarget && StepsData.getGoal(stepsData) != NO_VALUE && StepsData.getValue(stepsData) != NO_VALUE) {
            // Both parts use the plural resources with the rounded value and goal.
            result = context.getResources().getQuantityString(TextIds.health_step_count, value, value) + " ,"
                    + context.getResources().getQuantityString(TextIds.health_step_target, steps, steps);
        }
        return result;
    }

    /**
     * Water is already an int, so it is appended as is.
     */
    public String getWaterLabel(boolean withValue) {
        String result = context.getString(StringIds.health_water);
        if (withValue && WaterData.getValue(waterData) != NO_VALUE) {
            result += ", " + WaterData.getValue(waterData);
        }
        return result;
    }

    /**
     * Uses the detailed form only with withValue true and both steps and calories differing from
     * NO_VALUE; calories start at 0, so the steps check is what blocks output before the first
     * reading.
     */
    public String getDailyActivityLabel(boolean withValue) {
        String result = context.getString(StringIds.health_daily_activity);
        String min = context.getString(StringIds.health_mins);
        int stepsCount = (int)getDailyActivitySteps();
        // Truncates the converted minutes: 1,800,000 ms gives 30, and 1,799,999 ms gives 29.
        int minMinutes = (int)getDailyActivityMins();

        // For example, steps 5000.7, minutes 30 and calories 210.9 produce parts showing 5000, 30
        // and 210.
        if (withValue && DailyActivityData.getStepsCurrent(dailyActivityData) != NO_VALUE
                && DailyActivityData.getCaloriesCurrent(dailyActivityData) != NO_VALUE) {
            result = context.getResources().getQuantityString(TextIds.health_step_count, (int)stepsCount, (int)stepsCount) + ", "
                    + context.getString(StringIds.health_activity_time) + " "
                    + String.format(Locale.getDefault(), min, minMinutes) + ", "
                    + (int) DailyActivityData.getCaloriesCurrent(dailyActivityData) + " "
                    + context.getString(StringIds.health_activity_calories);
        }
        return result;
    }

    /**
     * This getter and those up to getOtherWorkoutLabel return fixed resource strings and do not
     * depend on cached data.
     */
    public String getSwimmingOutdoorLabel() {
        return context.getString(StringIds.health_swimming_outdoor);
    }
    public String getSwimmingPoolLabel() {
        return context.getString(StringIds.health_swimming_pool);
    }
    public String getCyclingLabel() {
        return context.getString(StringIds.health_cycling);
    }
    public String getRunningLabel() {
        return context.getString(StringIds.health_running);
    }
    public String getRunningCoachLabel() {
        return context.getString(StringIds.health_running_coach);
    }
    public String getWalkingLabel() {
        return context.getString(StringIds.health_walking);
    }
    public String getHikingLabel() {
        return context.getString(StringIds.health_hiking);
    }
    public String getTreadmillLabel() {
        return context.getString(StringIds.health_treadmill);
    }
    public String getExerciseBikeLabel() {
        return context.getString(StringIds.health_exercise_bike);
    }
    public String getEllipticalLabel() {
        return context.getString(StringIds.health_elliptical_trainer);
    }
    public String getCircuitTrainingLabel() {
        return context.getString(StringIds.health_circuit_training);
    }
    public String getWeightMachineLabel() {
        return context.getString(StringIds.health_weight_machine);
    }
    public String getWorkoutLabel() {
        return context.getString(StringIds.health_work_out);
    }
    public String getOtherWorkoutLabel() {
        return context.getString(StringIds.health_other_workout);
    }

    /**
     * Ranks 1 to 30 map to dedicated resources, and any rank of 0 or below, including NO_VALUE,
     * gives null.
     */
    public String getRankLabel(int rank) {
        if (rank == 1) { return context.getString(StringIds.health_together_rank_1); }
        else if (rank == 2) { return context.getString(StringIds.health_together_rank_2); }
        else if (rank == 3) { return context.getString(StringIds.health_together_rank_3); }
        else if (rank == 4) { return context.getString(StringIds.health_together_rank_4); }
        else if (rank == 5) { return context.getString(StringIds.health_together_rank_5); }
        else if (rank == 6) { return context.getString(StringIds.health_together_rank_6); }
        else if (rank == 7) { return context.getString(StringIds.health_together_rank_7); }
        else if (rank == 8) { return context.getString(StringIds.health_together_rank_8); }
        else if (rank == 9) { return context.getString(StringIds.health_together_rank_9); }
        else if (rank == 10) { return context.getString(StringIds.health_together_rank_10); }
        else if (rank == 11) { return context.getString(StringIds.health_together_rank_11); }
        else if (rank == 12) { return context.getString(StringIds.health_together_rank_12); }
        else if (rank == 13) { return context.getString(StringIds.health_together_rank_13); }
        else if (rank == 14) { return context.getString(StringIds.health_together_rank_14); }
        else if (rank == 15) { return context.getString(StringIds.health_together_rank_15); }
        else if (rank == 16) { return context.getString(StringIds.health_together_rank_16); }
        else if (rank == 17) { return context.getString(StringIds.health_together_rank_17); }
        else if (rank == 18) { return context.getString(StringIds.health_together_rank_18); }
        else if (rank == 19) { return context.getString(StringIds.health_together_rank_19); }
        else if (rank == 20) { return context.getString(StringIds.health_together_rank_20); }
        else if (rank == 21) { return context.getString(StringIds.health_together_rank_21); }
        else if (rank == 22) { return context.getString(StringIds.health_together_rank_22); }
        else if (rank == 23) { return context.getString(StringIds.health_together_rank_23); }
        else if (rank == 24) { return context.getString(StringIds.health_together_rank_24); }
        else if (rank == 25) { return context.getString(StringIds.health_together_rank_25); }
        else if (rank == 26) { return context.getString(StringIds.health_together_rank_26); }
        else if (rank == 27) { return context.getString(StringIds.health_together_rank_27); }
        else if (rank == 28) { return context.getString(StringIds.health_together_rank_28); }
        else if (rank == 29) { return context.getString(StringIds.health_together_rank_29); }
        else if (rank == 30) { return context.getString(StringIds.health_together_rank_30); }
        else if (rank == NO_VALUE || rank <= 0) { return null; }
        else {
            // Above 30 the rank is formatted with %d in the default locale, so 42 yields its
            // digits in that locale.
            return String.format(Locale.getDefault(),"%d", rank);
        }
    }
    /**
     * When listeners start asking for changes before the monitor is ready, the monitor is asked
     * for its state; registration then follows through the ready callback set up in onCreate or a
     * later onVisible.
     */
    @Override
    public void onChangeNotifyStarted() {
        if (!setupWizard.isReady()) {
            setupWizard.requestSetupWizardState();
        }
    }
}
