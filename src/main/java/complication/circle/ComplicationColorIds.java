/*
 * Holds static integer constants, each named after a color list for circular progress, fine-dust
 * or gauge complications.
 */
package complication.circle;

public final class ComplicationColorIds {
    public static final int circular_progress_layout_color_scheme_colors = 2130903040;
    public static final int complication_finedust_cn_lev_colors = 2130903059;
    public static final int complication_finedust_lev_colors = 2130903060;
    public static final int complication_spo_gauge_colors = 2130903061;
    public static final int complication_stress_gauge_colors = 2130903062;
}
