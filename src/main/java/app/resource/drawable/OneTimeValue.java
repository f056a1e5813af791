package app.resource.drawable;

/**
 * Every value of this object can be consumed only one time.
 *
 * @param <T> Type of value
 */
public class OneTimeValue<T> {
    public T value;
    public boolean consumed = false;

    public OneTimeValue(T value) {
        this.value = value;
    }

    /**
     * If the value already consumed, this will return nothing.
     * Otherwise consume and return the value.
     * The value can be consumed at once, consecutive calls return null.
     *
     * @return the value
     */
    public T consume() {
        // A null stored value also gives null, so callers cannot tell an empty value from one
        // already consumed.
        if (consumed) {
            return null;
        }

        consumed = true;
        return value;
    }
}
