// Stand-in for the vendor's HapticFeedbackConstants.semGetVibrationIndex(feedbackType), which stock
// Android's HapticFeedbackConstants lacks: the index of the vendor's pattern for a haptic feedback
// constant. Stock Android has no such table, so the constant itself is the index.
package android.view;

public final class SemHapticFeedbackConstants {
    private SemHapticFeedbackConstants() {
    }

    public static int semGetVibrationIndex(int feedbackType) {
        return feedbackType;
    }
}
