// Stand-in for the display offload library's position (minified d.b.a.a.a.o): the data source that
// turns the node (q.i) and the pivot it turns about, in the node's own pixels.
package d.b.a.a.a;

import d.b.a.a.a.q.i;

public class o {
    public final i source;
    public final float x;
    public final float y;

    public o(i source, float x, float y) {
        this.source = source;
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "pivot (" + x + "," + y + ") turned by " + source;
    }
}
