package app.resource.drawable;

import androidx.lifecycle.Observer;

/**
 * Observer of {@link OneTimeValue} values.
 *
 * @param <T> Type of value
 */
public abstract class OneTimeValueObserver<T> implements Observer<OneTimeValue<T>> {
}
