package app.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * An observable value (a LiveData). A new observer gets the current value at once if one was
 * set. The short and long add/remove names are the names callers use for observeForever and
 * removeObserver.
 */
public class LiveValue<T> extends LiveData<T> {

    public void a(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void e(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public void addObserver(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void addListener(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void removeListener(Observer<? super T> observer) {
        removeObserver(observer);
    }

    /**
     * A LiveValue whose value can be set.
     */
    public static class MutableValue<T> extends LiveValue<T> {
        @Override
        public void setValue(T value) {
            super.setValue(value);
        }
    }
}
