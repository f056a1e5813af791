package app.resource;

import android.graphics.Path;

/**
 * Builds paths for text laid out along a curve.
 */
public class PathFactory {

    /**
     * An arc of the circle centred at (centerX, centerY), starting at startAngle and running
     * sweepAngle degrees. Angles are in degrees, 0 at three o'clock, growing clockwise.
     */
    public static Path createPath(float centerX, float centerY, float radius, float startAngle, float sweepAngle) {
        Path path = new Path();
        path.addArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, startAngle, sweepAngle);
        return path;
    }
}
