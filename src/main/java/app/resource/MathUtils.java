package app.resource;

public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Note the order: the bounds come first. Example: clamp(0, 1, 1.5f) is 1.
     */
    public static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }
}
