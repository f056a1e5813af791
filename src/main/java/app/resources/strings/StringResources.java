/*
 * Declares a holder of public static final int constants that map lowercase names to fixed integer
 * ids for string resources, and it has no state and no methods. The names fall into prefix groups:
 * app names, complication positions, complication data texts and units, complication names, and
 * one status-bar overflow entry. Within a group each id is one more than the previous one, in the
 * alphabetical order of the names, and the numbers jump between some groups. Each constant is a
 * compile-time constant, so javac copies its value into every class that reads it, and a changed
 * number only reaches those callers when they are recompiled.
 */
package app.resources.strings;

/**
 * String resource ids.
 */

public final class StringResources {

    /**
     * The app_name_ group runs without gaps from 2131886117 to 2131886145, which is 29 ids for 29
     * names. An id minus 2131886117 therefore gives the name's alphabetical position; for example,
     * app_name_compass at 2131886123 is at position 6.
     */
    public static final int app_name_alarm               = 2131886117;

    public static final int app_name_basic               = 2131886118;

    public static final int app_name_battery             = 2131886119;

    public static final int app_name_bixby               = 2131886120;

    public static final int app_name_calendar            = 2131886121;

    public static final int app_name_chronograph         = 2131886122;

    public static final int app_name_compass =
            2131886123;

    public static final int app_name_daycounter          = 2131886124;

    public static final int app_name_general             = 2131886125;

    public static final int app_name_media_controller    = 2131886126;

    public static final int app_name_message             = 2131886127;

    public static final int app_name_moonphase           = 2131886128;

    /**
     * app_name_none is an ordinary id in the run rather than zero or a negative value, so a lookup
     * treats it like any real name and cannot tell it apart by its number.
     */
    public static final int app_name_none                = 2131886129;

    public static final int app_name_phone               = 2131886130;

    public static final int app_name_photo               = 2131886131;

    public static final int app_name_pptcontroller       = 2131886132;

    public static final int app_name_recentapps          = 2131886133;

    public static final int app_name_reminder            = 2131886134;

    public static final int app_name_samsung_health      = 2131886135;

    public static final int app_name_samsung_health_monitor =
            2131886136;

    public static final int app_name_sgg                 = 2131886137;

    public static final int app_name_stopwatch           = 2131886138;

    public static final int app_name_time                = 2131886139;

    /**
     * Plain character order puts app_name_time before app_name_timer, because the shorter name is
     * a prefix of the longer one, and app_name_two_dots after both, because 'w' sorts after 'i'.
     */
    public static final int app_name_timer               = 2131886140;

    public static final int app_name_two_dots =
            2131886141;

    public static final int app_name_voicememo           = 2131886142;

    public static final int app_name_weather             = 2131886143;

    public static final int app_name_workout             = 2131886144;

    public static final int app_name_worldclock          = 2131886145;

    /**
     * The comp_position_ group restarts at 2131886371, 226 past app_name_worldclock. Arithmetic on
     * ids must not cross a group boundary.
     */
    public static final int comp_position_bottom         = 2131886371;

    public static final int comp_position_bottom_center  =
            2131886372;

    public static final int comp_position_bottom_left    =
            2131886373;

    public static final int comp_position_bottom_right   =
            2131886374;

    public static final int comp_position_center         = 2131886375;

    public static final int comp_position_left           = 2131886376;

    public static final int comp_position_right          = 2131886377;

    /**
     * The four subdial positions fall between comp_position_right and comp_position_top, because
     * "subdial" sorts after "right" and before "top".
     */
    public static final int comp_position_subdial_bottom =
            2131886378;

    public static final int comp_position_subdial_left   =
            2131886379;

    public static final int comp_position_subdial_right  =
            2131886380;

    public static final int comp_position_subdial_top    =
            2131886381;

    public static final int comp_position_top            = 2131886382;

    public static final int comp_position_top_left       = 2131886383;

    public static final int comp_position_top_right      = 2131886384;

    /**
     * comp_subdial at 2131886385 comes right after comp_position_top_right at 2131886384, because
     * "comp_s" sorts after "comp_p".
     */
    public static final int comp_subdial                 = 2131886385;

    /**
     * compl_data_ starts at 2131886389, so no name in this class holds 2131886386 through
     * 2131886388.
     */
    public static final int compl_data_no_alarms         = 2131886389;

    public static final int compl_data_no_events_scheduled =
            2131886390;

    public static final int compl_data_no_info           = 2131886391;

    public static final int compl_data_no_timer_set      = 2131886392;

    public static final int compl_data_no_upcoming_events =
            2131886393;

    /**
     * compl_data_none comes after compl_data_no_upcoming_events because '_' sorts before 'n'. Like
     * app_name_none, it is a normal nonzero id.
     */
    public static final int compl_data_none              = 2131886394;

    /**
     * The three sleep formats take 2131886395, 2131886396 and 2131886397 in the order hour,
     * hour_min, min. A caller picks the text by which time parts it has, so swapping these values
     * would show the wrong pattern without any error.
     */
    public static final int compl_data_sleep_format_hour = 2131886395;

    public static final int compl_data_sleep_format_hour_min =
            2131886396;

    public static final int compl_data_sleep_format_min         =
            2131886397;

    public static final int compl_data_unable_play             = 2131886398;

    /**
     * The unit ids bpm, cups, floors, hpa and kcal sit together at 2131886399 through 2131886403,
     * after compl_data_unable_play, because "unable" sorts before "units".
     */
    public static final int compl_data_units_bpm              = 2131886399;

    public static final int compl_data_units_cups             = 2131886400;

    public static final int compl_data_units_floors           = 2131886401;

    public static final int compl_data_units_hpa              = 2131886402;

    public static final int compl_data_units_kcal             =
            2131886403;

    /**
     * compl_name_ starts at 2131886404, directly after compl_data_units_kcal at 2131886403,
     * because "compl_d" sorts before "compl_n". The group then runs without gaps to
     * compl_name_world_clock at 2131886490.
     */
    public static final int compl_name_activity_calorie = 2131886404;

    public static final int compl_name_air_quality =
            2131886405;

    public static final int compl_name_alarms =
            2131886406;

    public static final int compl_name_altimeter =
            2131886407;

    public static final int compl_name_barometer =
            2131886408;

    public static final int compl_name_battery = 2131886409;

    public static final int compl_name_bia = 2131886410;

    public static final int compl_name_bixby =
            2131886411;

    public static final int compl_name_blood_oxygen =
            2131886412;

    public static final int compl_name_blood_pressure = 2131886413;

    public static final int compl_name_body_composition = 2131886414;

    public static final int compl_name_breathe = 2131886415;

    public static final int compl_name_calendar =
            2131886416;

    public static final int compl_name_call_history =
            2131886417;

    public static final int compl_name_calories = 2131886418;

    public static final int compl_name_chance_of_rain = 2131886419;

    public static final int compl_name_circuit_training = 2131886420;

    public static final int compl_name_consumed = 2131886421;

    public static final int compl_name_cycling = 2131886422;

    public static final int compl_name_daily_activity =
            2131886423;

    /**
     * compl_name_date, compl_name_date_and_weather and compl_name_day take 2131886424 to
     * 2131886426 in that order, since a prefix sorts first and 't' sorts before 'y'.
     */
    public static final int compl_name_date     = 2131886424;

    public static final int compl_name_date_and_weather =
            2131886425;

    public static final int compl_name_day     = 2131886426;

    public static final int compl_name_day_counter    = 2131886427;

    public static final int compl_name_detailed_weather = 2131886428;

    public static final int compl_name_dynamic_workout = 2131886429;

    public static final int compl_name_ecg =
            2131886430;

    public static final int compl_name_elliptical_trainer = 2131886431;

    public static final int compl_name_emails = 2131886432;

    public static final int compl_name_exercise_bike = 2131886433;

    public static final int compl_name_exercise_list = 2131886434;

    public static final int compl_name_feels_like_temp = 2131886435;

    public static final int compl_name_fine_dust = 2131886436;

    public static final int compl_name_floor = 2131886437;

    public static final int compl_name_food = 2131886438;

    public static final int compl_name_healthy_pace = 2131886439;

    public static final int compl_name_heart_rate = 2131886440;

    public static final int compl_name_hiking = 2131886441;

    public static final int compl_name_hour = 2131886442;

    public static final int compl_name_media_controller = 2131886443;

    public static final int compl_name_meditation = 2131886444;

    public static final int compl_name_messages =
            2131886445;

    public static final int compl_name_minute = 2131886446;

    public static final int compl_name_monogram = 2131886447;

    public static final int compl_name_month = 2131886448;

    public static final int compl_name_moon_phase =
            2131886449;

    public static final int compl_name_music = 2131886450;

    /**
     * compl_name_none at 2131886451 is the third "none" entry, and like the other two it is a real
     * id rather than an empty marker.
     */
    public static final int compl_name_none = 2131886451;

    public static final int compl_name_other_workout = 2131886452;

    public static final int compl_name_oxygen = 2131886453;

    public static final int compl_name_phone = 2131886454;

    public static final int compl_name_photo = 2131886455;

    public static final int compl_name_ppt_controller =
            2131886456;

    public static final int compl_name_recent_apps = 2131886457;

    public static final int compl_name_reminders = 2131886458;

    public static final int compl_name_rowing_machine = 2131886459;

    public static final int compl_name_running = 2131886460;

    public static final int compl_name_running_coach = 2131886461;

    public static final int compl_name_schedule = 2131886462;

    public static final int compl_name_second = 2131886463;
    public static final int compl_name_sleep = 2131886464;

    public static final int compl_name_steps = 2131886465;

    public static final int compl_name_stopwatch = 2131886466;

    public static final int compl_name_stress = 2131886467;

    public static final int compl_name_sunrise = 2131886468;

    /**
     * compl_name_sunrise_sunset sits between sunrise and sunset because "sunrise_" sorts before
     * "sunset", where 'r' sorts before 's'.
     */
    public static final int compl_name_sunrise_sunset = 2131886469;

    public static final int compl_name_sunset = 2131886470;

    public static final int compl_name_swimming_outdoor = 2131886471;

    public static final int compl_name_swimming_pool = 2131886472;

    public static final int compl_name_temperature = 2131886473;

    public static final int compl_name_time = 2131886474;

    public static final int compl_name_timer = 2131886475;

    public static final int compl_name_together = 2131886476;

    public static final int compl_name_treadmill = 2131886477;

    public static final int compl_name_ultra_fine_dust =
            2131886478;

    public static final int compl_name_uv_index = 2131886479;

    public static final int compl_name_voice_memo = 2131886480;

    public static final int compl_name_walking = 2131886481;

    public static final int compl_name_water = 2131886482;

    public static final int compl_name_weather = 2131886483;

    public static final int compl_name_weather_and_sun = 2131886484;

    /**
     * compl_name_weekly_steps precedes compl_name_weight_machine because "wee" sorts before "wei".
     */
    public static final int compl_name_weekly_steps = 2131886485;

    public static final int compl_name_weight_machine = 2131886486;

    public static final int compl_name_wind = 2131886487;

    public static final int compl_name_womens_health = 2131886488;

    public static final int compl_name_work_out = 2131886489;

    /**
     * compl_name_world_clock at 2131886490 follows compl_name_work_out at 2131886489 because 'k'
     * sorts before 'l', and it closes the compl_name_ run.
     */
    public static final int compl_name_world_clock = 2131886490;

    /**
     * This is the only constant outside the app, comp and compl prefixes, and its value of
     * 2131886733 is 243 past compl_name_world_clock. Its name sorts last here because 's' follows
     * 'c'.
     */
    public static final int status_bar_notification_info_overflow =
            2131886733;
}
