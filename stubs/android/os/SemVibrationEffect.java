// Stand-in for the vendor's VibrationEffect.semCreateWaveform(index, repeat, magnitudeType) and its
// SemMagnitudeType, which stock Android's VibrationEffect lacks. Stock Android has no table of the
// vendor's haptic patterns, so every index plays the platform's tick once; repeat and magnitude go unused.
package android.os;

public final class SemVibrationEffect {
    private SemVibrationEffect() {
    }

    public enum SemMagnitudeType {
        TYPE_TOUCH
    }

    public static VibrationEffect semCreateWaveform(int index, int repeat, SemMagnitudeType type) {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
    }
}
