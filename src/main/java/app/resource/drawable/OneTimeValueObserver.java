package app.resource.drawable;

import c.o.f0;

/**
 * Observer of {@link OneTimeValue} values.
 *
 * @param <T> Type of value
 */
public class OneTimeValueObserver<T> implements f0<OneTimeValue<T>> {
}
