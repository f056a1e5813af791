// Stand-in for the analytics SDK's configuration (minified d.c.b.a.a.b_2): the tracking id and app
// version the tracker is set up with. Logging stays off until a() turns it on.
package d.c.b.a.a;

public class b_2 {
    String trackingId;
    String version;
    boolean enabled = false;

    public void l(String trackingId) {
        this.trackingId = trackingId;
    }

    public void n(String version) {
        this.version = version;
    }

    public void a() {
        enabled = true;
    }
}
