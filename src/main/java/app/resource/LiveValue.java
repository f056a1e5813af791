package app.resource;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * An observable value. Unlike LiveData it may be set from any thread (the face builds its options
 * on the thread that creates the watch face), and observers are told on the setting thread. A new
 * observer gets the current value at once if one was set. The short and long add/remove names are
 * the names callers use.
 */
public class LiveValue<T> {
    public T value;
    public boolean set = false;
    public final List<Observer<? super T>> observers = new ArrayList<>();

    public T getValue() {
        return value;
    }

    public void observeForever(Observer<? super T> observer) {
        synchronized (observers) {
            if (observers.contains(observer)) {
                return;
            }
            observers.add(observer);
        }
        if (set) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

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
        public void setValue(T newValue) {
            List<Observer<? super T>> current;
            synchronized (observers) {
                value = newValue;
                set = true;
                current = new ArrayList<>(observers);
            }
            for (Observer<? super T> observer : current) {
                observer.onChanged(newValue);
            }
        }
    }
}
