// Stand-in name for androidx.core.util.Consumer as the minified code names it (c.i.l.a). It only maps
// the minified a(value) onto the real accept.
package c.i.l;

import androidx.core.util.Consumer;

public interface a<T> extends Consumer<T> {
    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}
