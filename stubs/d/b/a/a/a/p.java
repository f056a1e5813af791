// Stand-in for the display offload library's offset (minified d.b.a.a.a.p): where an image node's
// top-left corner is placed on the display, in pixels (the face sends display centre minus pivot).
package d.b.a.a.a;

public class p {
    public final float x;
    public final float y;

    public p(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
