// Stand-in name for androidx.recyclerview.widget.PagerSnapHelper as the minified code names it
// (c.s.d.h). It only maps the minified o(recyclerView) onto the real attachToRecyclerView.
package c.s.d;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class h extends PagerSnapHelper {
    public void o(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
