/*
 * Defines nineteen named int constants whose values run without a gap from 2131755008 to
 * 2131755026, one step per field in name order. Like the other constant holders in this package,
 * each is a compile-time constant that callers inline, so a changed value reaches only recompiled
 * code.
 */
package complication.circle;

/**
 * Names end in either _launcher_icon or _category_icon, yet both kinds share one sorted run, so a
 * value is 2131755008 plus the zero-based index: weather_launcher_icon, the eighteenth, is
 * 2131755025.
 */
public final class MipmapRes {
    public static final int alarm_launcher_icon = 2131755008;
    public static final int battery_category_icon = 2131755009;
    public static final int bixby_launcher_icon = 2131755010;
    public static final int calendar_launcher_icon = 2131755011;
    public static final int contacts_launcher_icon = 2131755012;
    public static final int d_day_category_icon = 2131755013;
    public static final int health_monitor_launcher_icon = 2131755014;
    public static final int media_controller_launcher_icon = 2131755015;
    public static final int messages_launcher_icon = 2131755016;
    public static final int phone_launcher_icon = 2131755017;
    public static final int photo_category_icon = 2131755018;
    public static final int ppt_category_icon = 2131755019;
    public static final int recent_launcher_icon = 2131755020;
    public static final int reminder_launcher_icon = 2131755021;
    public static final int samsung_health_launcher_icon = 2131755022;
    public static final int stopwatch_launcher_icon = 2131755023;
    public static final int timer_launcher_icon = 2131755024;
    public static final int weather_launcher_icon = 2131755025;
    public static final int worldclock_launcher_icon = 2131755026;
}
