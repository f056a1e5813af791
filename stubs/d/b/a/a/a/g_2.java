// Stand-in for the display offload library's image node (minified d.b.a.a.a.g_2): a bitmap (a
// sprite) placed at an offset and turned about its pivot by the position's data source.
package d.b.a.a.a;

import android.graphics.Bitmap;

public class g_2 extends l {
    public final Bitmap bitmap;
    public final o position;
    public final p offset;

    public g_2(Bitmap bitmap, o position, p offset) {
        this.bitmap = bitmap;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "sprite " + bitmap.getWidth() + "x" + bitmap.getHeight() + " at " + offset + ", " + position;
    }
}
