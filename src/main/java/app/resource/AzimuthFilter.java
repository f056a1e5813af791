package app.resource;

/**
 * Smooths compass azimuths in degrees. The sine and cosine of the samples are averaged apart, so
 * samples on both sides of north (350 and 10) average to 0, not 180.
 */
public class AzimuthFilter {
    public MovingAverage sines;
    public MovingAverage cosines;

    public AzimuthFilter(float initialAzimuth) {
        double radians = Math.toRadians(initialAzimuth);
        sines = new MovingAverage((float) Math.sin(radians));
        cosines = new MovingAverage((float) Math.cos(radians));
    }

    public void update(float azimuth) {
        double radians = Math.toRadians(azimuth);
        sines.add((float) Math.sin(radians));
        cosines.add((float) Math.cos(radians));
    }

    /**
     * The smoothed azimuth, from 0 up to but not including 360.
     */
    public float getAzimuth() {
        float degrees = (float) Math.toDegrees(Math.atan2(sines.average(), cosines.average()));
        if (degrees < 0f) {
            degrees += 360f;
        }
        return degrees >= 360f ? 0f : degrees;
    }
}
