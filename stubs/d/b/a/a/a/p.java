// Stand-in for the display offload library's size (minified d.b.a.a.a.p): a width and height in
// pixels.
package d.b.a.a.a;

public class p {
    public final float width;
    public final float height;

    public p(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
