// Stand-in name for androidx.lifecycle.Observer as the minified code names it (c.o.f0). It only
// maps the minified callback name h onto the real onChanged; LiveData calls onChanged.
package c.o;

import androidx.lifecycle.Observer;

public interface f0<T> extends Observer<T> {
    void h(T value);

    @Override
    default void onChanged(T value) {
        h(value);
    }
}
