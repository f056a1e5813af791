// Stand-in name for Guava's com.google.common.util.concurrent.ListenableFuture as the minified code
// names it (d.b.b.c.a.k). It only maps the minified a(listener, executor) onto the real addListener.
package d.b.b.c.a;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface k<V> extends ListenableFuture<V> {
    default void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
