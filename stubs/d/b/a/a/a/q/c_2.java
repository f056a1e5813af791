// Stand-in for the display offload library's data sources (minified d.b.a.a.a.q.c_2): a() the hour
// hand angle, b() the minute hand angle.
package d.b.a.a.a.q;

public class c_2 {
    private static final i HOUR_ROTATION = new i("hour_rotation");
    private static final i MINUTE_ROTATION = new i("minute_rotation");

    public static i a() {
        return HOUR_ROTATION;
    }

    public static i b() {
        return MINUTE_ROTATION;
    }
}
