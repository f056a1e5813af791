// Stand-in for the Wear watch face library's DefaultComplicationDataSourcePolicy
// (androidx.wear.watchface.complications.DefaultComplicationDataSourcePolicy, minified as
// c.b0.e.s0.g_2): which system data source a complication slot uses until the user picks one;
// -1 is none.
package c.b0.e.s0;

public class g_2 {
    private final int systemDataSource;

    public g_2(int systemDataSource) {
        this.systemDataSource = systemDataSource;
    }

    public int getSystemDataSourceFallback() {
        return systemDataSource;
    }
}
