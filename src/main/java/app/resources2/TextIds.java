/*
 * Defines int constants that callers read by name to choose a text entry. Seven fields hold
 * literals in their declarations, and ten blank finals are assigned in the static block. Together
 * the 17 values span 2131820544 to 2131820561, skipping only 2131820551.
 */
package app.resources2;

public final class TextIds
{
    /**
     * These two literal-initialized fields are compile-time constants, 2131820544 and 2131820545,
     * and callers inline them at compile time.
     */
    public static final int compl_value_day_counter_gone = 2131820544;
    public static final int compl_value_day_counter_remain = 2131820545;

    /**
     * These are blank finals, so they are not constant expressions. Reads go through the class at
     * run time and trigger its initialization.
     */
    public static final int compl_value_timer_hours;
    public static final int compl_value_timer_minutes;
    public static final int compl_value_timer_seconds;

    public static final int health_step_count;
    public static final int health_step_target;

    /**
     * The gap at 2131820551 falls between health_step_target and this field's 2131820552.
     */
    public static final int pd_missed_call = 2131820552;
    public static final int pd_reminders;

    public static final int time_difference_short_days = 2131820554;
    public static final int time_difference_short_hours = 2131820555;
    public static final int time_difference_short_minutes = 2131820556;

    public static final int time_difference_words_days = 2131820557;
    public static final int time_difference_words_hours = 2131820558;
    public static final int time_difference_words_minutes = 2131820559;

    public static final int weather_feels_like_pd_degrees;
    public static final int weather_p1s_and_p2d_degrees;

    /**
     * This runs once at class initialization and must assign each of the ten blank finals exactly
     * once, or compilation fails.
     */
    static
    {
        compl_value_timer_hours = 2131820546;
        compl_value_timer_minutes = 2131820547;
        compl_value_timer_seconds = 2131820548;

        health_step_count = 2131820549;
        health_step_target = 2131820550;

        pd_reminders = 2131820553;

        weather_feels_like_pd_degrees = 2131820560;
        weather_p1s_and_p2d_degrees = 2131820561;
    }
}
