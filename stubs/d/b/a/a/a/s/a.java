// Stand-in for the display offload library's layout builder (minified d.b.a.a.a.s.a): a background
// bitmap and the nodes drawn over it, in order.
package d.b.a.a.a.s;

import android.graphics.Bitmap;

import d.b.a.a.a.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a {
    private Bitmap background = null;
    private final List<l> nodes = new ArrayList<>();

    /** A built layout. */
    public static class Layout extends l {
        public final Bitmap background;
        public final List<l> nodes;

        Layout(Bitmap background, List<l> nodes) {
            this.background = background;
            this.nodes = Collections.unmodifiableList(new ArrayList<>(nodes));
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder("background "
                    + (background == null ? "none" : background.getWidth() + "x" + background.getHeight()));
            for (l node : nodes) {
                text.append("; ").append(node);
            }
            return text.toString();
        }
    }

    public void a(Bitmap background) {
        this.background = background;
    }

    public void b(l node) {
        nodes.add(node);
    }

    public l c() {
        return new Layout(background, nodes);
    }
}
