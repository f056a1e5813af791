// Stand-in for the display offload library's image node (minified d.b.a.a.a.g_2): a bitmap placed
// at a position and offset, turned by the position's data source.
package d.b.a.a.a;

import android.graphics.Bitmap;

public class g_2 extends l {
    public final Bitmap bitmap;
    public final o position;
    public final p size;

    public g_2(Bitmap bitmap, o position, p size) {
        this.bitmap = bitmap;
        this.position = position;
        this.size = size;
    }
}
