/*
 * Turns device sensors into data-field updates: accelerometer angles, barometric pressure, a
 * rotation-vector azimuth, a tilt derived from the accelerometer and magnetic sensors, and
 * altitude from a vendor sensor manager. Sensors are registered lazily: onDataSourceAdded maps a
 * field to a SensorType group by index range, sets that group's enabled flag and registers its
 * sensors, and onDataSourceRemoved clears the flag and unregisters once no listener is left in the
 * range. Visibility and ambient changes drop every registration while hidden or ambient, keeping
 * the flags, so onVisible can restore them. onSensorChanged derives values from raw readings and
 * pushes them through notifyListeners, with per-group time throttling. The accelerometer is shared
 * by two groups and the magnetic sensor by two, so unregistering checks the other groups' flags
 * first.
 */
package app.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.core.math.MathUtils;

import com.samsung.android.hardware.sensormanager.SemAltitudeSensorAttribute;
import com.samsung.android.hardware.sensormanager.SemAltitudeSensorEvent;
import com.samsung.android.hardware.sensormanager.SemSensorEvent;
import com.samsung.android.hardware.sensormanager.SemSensorListener;
import com.samsung.android.hardware.sensormanager.SemSensorManager;

import app.log.Logger;

public class ModelSensor extends DataModel implements SensorEventListener {

    /**
     * Each constant names a half-open range [mFrom, mTo) of DataField indices belonging to one
     * sensor group; NONE's bounds are equal, so its range is empty and matches no field.
     */
    public enum SensorType {
        NONE(DataField.NONE, DataField.NONE),
        ACCELEROMETER(
                DataField.SENSOR_ACCELEROMETER_IS_SUPPORTED,
                DataField.SENSOR_ACCELEROMETER_MAX),
        BAROMETER(
                DataField.SENSOR_BAROMETER_IS_SUPPORTED,
                DataField.SENSOR_BAROMETER_MAX),
        VECTOR(
                DataField.SENSOR_VECTOR_IS_SUPPORTED,
                DataField.SENSOR_VECTOR_MAX),
        TILT(
                DataField.SENSOR_TILT_IS_SUPPORTED,
                DataField.SENSOR_TILT_MAX),
        ALTITUDE(
                DataField.SENSOR_ALTITUDE_IS_AVAILABLE,
                DataField.SENSOR_ALTITUDE_MAX);

        public DataField mFrom;
        public DataField mTo;

        SensorType(DataField from, DataField to) {
            mFrom = from;
            mTo = to;
        }

        /**
         * The lower bound is inclusive and the upper exclusive, so a field whose index equals mTo
         * belongs to the next group, not this one.
         */
        public boolean matches(DataField t) {
            return (mFrom.getIndex() <= t.getIndex()) && (t.getIndex() < mTo.getIndex());
        }

        /**
         * Groups are tested in a fixed order and the first match wins; a field in no range logs a
         * warning and maps to NONE, which the callers then treat as a no-op.
         */
        public static SensorType fromProperty(DataField t) {
            if (ACCELEROMETER.matches(t)) {
                return ACCELEROMETER;
            }
            if (BAROMETER.matches(t)) {
                return BAROMETER;
            }
            if (VECTOR.matches(t)) {
                return VECTOR;
            }
            if (TILT.matches(t)) {
                return TILT;
            }
            if (ALTITUDE.matches(t)) {
                return ALTITUDE;
            }
            Logger.warn("ModelSensor", "getType: invalid source: " + t);
            return NONE;
        }
    }

    /**
     * Minimum gaps in milliseconds between notifications, compared against
     * System.currentTimeMillis: 1e3 gives 1000 ms for the barometer, tilt waits 100 ms, and 0 lets
     * every rotation-vector event through.
     */
    private static final long DELAY_BAROMETER_UPDATE = (long) 1e3;
    private static final long DELAY_TILT_UPDATE = (long) 100;
    private static final long DELAY_VECTOR_UPDATE = (long) 0;

    public SensorManager sensorManager = null;
    public Sensor accelerometer = null;
    public Sensor barometer = null;
    public Sensor magnetic = null;
    public Sensor vector = null;
    /**
     * The three supported flags are fixed in the constructor from whether getDefaultSensor
     * returned a sensor; the magnetic sensor has no such flag.
     */
    public boolean accelerometerSupported;
    public boolean barometerSupported;
    public boolean vectorSupported;
    public float accelX = 0;
    public float accelY = 0;
    public float accelZ = 0;
    public float angleX = 0;
    public float angleY = 0;
    public float angleZ = 0;
    public float angleXY = 0;
    public float altitude = 0;
    public float tiltAzimuth = 0;
    public float barometerPressure;
    public long barometerTimestamp;
    public float pitch = 0;
    public float roll = 0;
    public boolean vectorAccurate = false;
    public boolean tiltEnabled = false;
    /**
     * Enabled flags mean a data source of that group is connected; onInvisible leaves them set so
     * onVisible knows what to re-register.
     */
    public boolean accelerometerEnabled = false;
    public boolean barometerEnabled = false;
    public boolean vectorEnabled = false;
    public boolean altitudeEnabled = false;
    /**
     * Last notification times in wall-clock milliseconds; they start at 0, so the first event of
     * each group always notifies.
     */
    public long lastTiltTime;
    public long lastBarometerTime;
    public long lastVectorTime;
    public float vectorAzimuth = 0;
    /**
     * Refreshed by the tilt branch from the field rotationMatrix; it is only written in this class.
     */
    public float[] quaternion = new float[4];
    /**
     * Latest raw readings kept for the tilt computation, which needs both vectors whenever a
     * magnetic event arrives.
     */
    public final float[] accelerometerReadings = new float[3];
    public final float[] magneticReadings = new float[3];
    /**
     * Hold the last tilt result; orientation doubles as the previous value for the change check in
     * the magnetic branch.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientation = new float[3];

    /**
     * Passed to semSensorManager as the sensor type in every altitude call, so registration,
     * attribute and unregistration all name the same sensor.
     */
    private static final int SENSOR_TYPE_ALTITUDE = 18;
    public SemSensorManager semSensorManager = null;
    /**
     * Tracks the vendor registration itself, separately from altitudeEnabled, so register and
     * unregister of altitude can be called repeatedly without doubling or failing.
     */
    public boolean altitudeRegistered = false;
    
    /**
     * Altitude events bypass onSensorChanged: each event stores the altitude and notifies the
     * altitude field at once, with no throttle in this class.
     */
    public SemSensorListener altitudeListener = new SemSensorListener() {
        @Override
        public void onStatusChanged(int sensorType, String moduleValue) {
            
        }
        @Override
        public void onEventChanged(SemSensorEvent event) {
            SemAltitudeSensorEvent altiEvent = (SemAltitudeSensorEvent) event;
            altitude = altiEvent.getAltitude();
            notifyListeners(new UpdateMessage(DataField.SENSOR_ALTITUDE_ALTITUDE), new DynamicValue(getAltitude()), false);
        }
    };
    
    @SuppressLint("WrongConstant")
    public ModelSensor(Context context, String name) {
        super(context, name);
        // Each sensor is looked up once here; a missing sensor stays null, and registerSensor and
        // unregisterSensor log a warning instead of using it.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        accelerometerSupported = (accelerometer != null);
        magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        barometer = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        barometerSupported = (barometer != null);
        vector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        vectorSupported = (vector != null);

        semSensorManager = (SemSensorManager) context.getSystemService("sem_sensor");
        semSensorManager.isAvailable(SENSOR_TYPE_ALTITUDE);
    }

    @Override
    public void onCreate() {
        Logger.info("ModelSensor", "create");
    }

    @Override
    public void onDestroy() {
        Logger.info("ModelSensor", "destroy");
        // A single call drops every standard sensor this object registered. Altitude goes through
        // semSensorManager and is released separately.
        if (accelerometerEnabled || barometerEnabled || vectorEnabled || tiltEnabled) {
            sensorManager.unregisterListener(this);
        }
        // Safe to call even if altitude never registered, because unregisterSensor checks
        // altitudeRegistered first.
        unregisterSensor(SensorType.ALTITUDE);
    }

    @Override
    public void onVisible() {
        // Nothing is registered in ambient mode; onAmbientChanged calls onVisible again when
        // ambient ends and the model is still visible.
        if (isAmbient()) {
            Logger.info("ModelSensor", "onResume but in the ambient mode!! skipped!!");
            return;
        }
        // Only groups whose flag is set are re-registered, so sources added while hidden are
        // picked up here.
        if (accelerometerEnabled) {
            registerSensor(SensorType.ACCELEROMETER);
        }
        if (barometerEnabled) {
            registerSensor(SensorType.BAROMETER);
        }
        if (vectorEnabled) {
            registerSensor(SensorType.VECTOR);
        }
        if (tiltEnabled) {
            registerSensor(SensorType.TILT);
        }
        if (altitudeEnabled) {
            registerSensor(SensorType.ALTITUDE);
        }
    }

    @Override
    public void onInvisible() {
        // One call drops every standard sensor but leaves the enabled flags set, so onVisible can
        // restore the same set.
        if (accelerometerEnabled || barometerEnabled || vectorEnabled || tiltEnabled) {
            Logger.info("ModelSensor", "mSensorManager.unregisterListener");
            sensorManager.unregisterListener(this);
        }
        
        if(altitudeEnabled) {
            unregisterSensor(SensorType.ALTITUDE);
        }
    }

    @Override
    public void onAmbientChanged(boolean isAmbient) {
        // Entering ambient acts like becoming hidden; leaving ambient restores sensors only if the
        // model is visible at that moment.
        if (isAmbient) {
            onInvisible();
        } else {
            if (isVisible()) {
                onVisible();
            }
        }
    }

    public float getAngleX() {
        return angleX;
    }

    public float getAngleXY() {
        return angleXY;
    }

    public float getAngleY() {
        return angleY;
    }

    public float getAngleZ() {
        return angleZ;
    }

    public boolean isAccelerometerEnabled() {
        return accelerometerEnabled;
    }

    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getAccelZ() {
        return accelZ;
    }

    public boolean isAltitudeEnabled() {
        return altitudeEnabled;
    }

    public float getAltitude() {
        return altitude;
    }

    public float getTiltAzimuth() {
        return tiltAzimuth;
    }

    public boolean isBarometerEnabled() {
        return barometerEnabled;
    }

    public boolean isBarometerSupported() {
        return barometerSupported;
    }

    public float getBarometerPressure() {
        return barometerPressure;
    }

    public long getBarometerTimestamp() {
        return barometerTimestamp;
    }

    public boolean isTiltEnabled() {
        return tiltEnabled;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public boolean isVectorAccurate() {
        return vectorAccurate;
    }

    public float getVectorAzimuth() {
        return vectorAzimuth;
    }

    public boolean isVectorEnabled() {
        return vectorEnabled;
    }

    public boolean isVectorSupported() {
        return vectorSupported;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onChangeNotifyStarted() {
    }

    @Override
    public void onChangeNotifyStopped() {
    }

    /**
     * The enabled check keeps a second field from the same group from registering the sensors
     * again; a field that maps to NONE falls to the default case and does nothing.
     */
    @Override
    public void onDataSourceAdded(DataField source) {
        final SensorType type = SensorType.fromProperty(source);
        Logger.info("ModelSensor", "onAddListener: " + type);

        switch (type) {
            case ACCELEROMETER:
                if (!isAccelerometerEnabled()) {
                    setAccelerometerEnabled(true);
                    registerSensor(type);
                }
                break;

            case BAROMETER:
                if (!isBarometerEnabled()) {
                    setBarometerEnabled(true);
                    registerSensor(type);
                }
                break;

            case VECTOR:
                if (!isVectorEnabled()) {
                    setVectorEnabled(true);
                    registerSensor(type);
                }
                break;

            case TILT:
                if (!isTiltEnabled()) {
                    setTiltEnabled(true);
                    registerSensor(type);
                }
                break;

            case ALTITUDE:
                if (!isAltitudeEnabled()) {
                    setAltitudeEnabled(true);
                    registerSensor(type);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rates differ by group: the accelerometer group uses SENSOR_DELAY_GAME, the barometer
     * SENSOR_DELAY_NORMAL, and tilt registers both the accelerometer and the magnetic sensor at
     * SENSOR_DELAY_UI.
     */
    public final void registerSensor(SensorType type) {
        Logger.info("ModelSensor", "registerListener " + type);

        switch (type) {
            case ACCELEROMETER: {
                if (accelerometer != null) {
                    sensorManager.registerListener(this, accelerometer,
                            SensorManager.SENSOR_DELAY_GAME);
                } else {
                    Logger.warn("ModelSensor", "registerListener: mAccelerometer is null");
                }
                break;
            }

            case BAROMETER: {
                if (barometer != null) {
                    sensorManager.registerListener(this, barometer,
                            SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    Logger.warn("ModelSensor", "registerListener: mBarometer is null");
                }
                break;
            }

            case VECTOR: {
                // The vector group also listens to the magnetic sensor because vectorAccurate is
                // taken from magnetic events in onSensorChanged.
                if (magnetic != null) {
                    sensorManager.registerListener(this, magnetic,
                            SensorManager.SENSOR_DELAY_UI);
                } else {
                    Logger.warn("ModelSensor", "registerListener: mMagnetic is null");
                }
                if (vector != null) {
                    sensorManager.registerListener(this, vector,
                            SensorManager.SENSOR_DELAY_GAME);
                } else {
                    Logger.warn("ModelSensor", "registerListener: mVector is null");
                }
                break;
            }

            case TILT: {
                if (accelerometer != null) {
                    sensorManager.registerListener(this, accelerometer,
                            SensorManager.SENSOR_DELAY_UI);
                } else {
                    Logger.warn("ModelSensor", "registerListener: mAccelerometer is null");
                }
                if (magnetic != null) {
                    sensorManager.registerListener(this, magnetic,
                            SensorManager.SENSOR_DELAY_UI);
                } else {
                    Logger.warn("ModelSensor", "registerListener: mMagnetic is null");
                }
                break;
            }
            
            case ALTITUDE: {
                // The flag is set before registering, so a second call while registered is a
                // no-op.
                if(!altitudeRegistered) {
                    altitudeRegistered = true;
                    
                    semSensorManager.registerListener(altitudeListener, SENSOR_TYPE_ALTITUDE);
                    
                    // The attribute is applied after registerListener, and it names the same
                    // listener and sensor type.
                    SemAltitudeSensorAttribute semAttribute = new SemAltitudeSensorAttribute();
                    semAttribute.setDuration(1000);
                    semSensorManager.setAttribute(altitudeListener, SENSOR_TYPE_ALTITUDE, semAttribute);
                    
                    Logger.error("ModelSensor", "Sensor ALTITUDE registered!!");
                }
                
                break;
            }
            default:
                break;
        }
    }

    public final void setAccelerometerEnabled(boolean enabled) {
        accelerometerEnabled = enabled;
    }

    public final void setAltitudeEnabled(boolean enabled) {
        altitudeEnabled = enabled;
    }

    public final void setBarometerEnabled(boolean enabled) {
        barometerEnabled = enabled;
    }

    public final void setTiltEnabled(boolean enabled) {
        tiltEnabled = enabled;
    }

    public final void setVectorEnabled(boolean enabled) {
        vectorEnabled = enabled;
    }

    @Override
    public void onDataSourceRemoved(DataField source) {
        final SensorType type = SensorType.fromProperty(source);

        // While another listener still sits in this group's index range the sensors stay on; for
        // NONE the range is empty and nothing is registered for it anyway.
        if (hasListenerBetween(type.mFrom, type.mTo)) {
            Logger.debug("ModelSensor", "onDeleteListener: other sources are connected");
            return;
        }

        Logger.info("ModelSensor", "onDeleteListener: " + type);
        switch (type) {
            case ACCELEROMETER:
                // Each flag is cleared before unregisterSensor runs, because that method reads the
                // other groups' flags to decide whether a shared sensor must stay registered.
                setAccelerometerEnabled(false);
                break;

            case BAROMETER:
                setBarometerEnabled(false);
                break;

            case VECTOR:
                setVectorEnabled(false);
                break;

            case TILT:
                setTiltEnabled(false);
                break;

            case ALTITUDE:
                setAltitudeEnabled(false);
                break;

            default:
                break;
        }
        if (type != SensorType.NONE) {
            unregisterSensor(type);
        }
    }

    /**
     * Shared sensors are released only when no other group needs them. Example: with tilt and
     * accelerometer both on, removing the accelerometer group clears accelerometerEnabled, and the
     * ACCELEROMETER case then sees tiltEnabled and keeps the accelerometer registered.
     */
    public final void unregisterSensor(SensorType type) {
        Logger.info("ModelSensor", "unregisterListener " + type);

        switch (type) {
            case ACCELEROMETER: {
                if (accelerometer != null) {
                    if (!tiltEnabled) {
                        sensorManager.unregisterListener(this, accelerometer);
                    }
                } else {
                    Logger.warn("ModelSensor", "unregisterListener: mAccelerometer is null");
                }
                break;
            }

            case BAROMETER: {
                if (barometer != null) {
                    sensorManager.unregisterListener(this, barometer);
                } else {
                    Logger.warn("ModelSensor", "unregisterListener: mBarometer is null");
                }
                break;
            }

            case VECTOR: {
                if (magnetic != null) {
                    // The magnetic sensor stays registered while tilt is on; the rotation-vector
                    // sensor is used only by this group and is always dropped.
                    if (!tiltEnabled) {
                        sensorManager.unregisterListener(this, magnetic);
                    }
                } else {
                    Logger.warn("ModelSensor", "unregisterListener: mMagnetic is null");
                }
                if (vector != null) {
                    sensorManager.unregisterListener(this, vector);
                } else {
                    Logger.warn("ModelSensor", "unregisterListener: mVector is null");
                }
                break;
            }

            case TILT: {
                if (accelerometer != null) {
                    // Tilt keeps the accelerometer when the accelerometer group is still enabled
                    // and keeps the magnetic sensor when the vector group is.
                    if (!accelerometerEnabled) {
                        sensorManager.unregisterListener(this, accelerometer);
                    }
                } else {
                    Logger.warn("ModelSensor", "unregisterListener: mAccelerometer is null");
                }
                if (magnetic != null) {
                    if (!vectorEnabled) {
                        sensorManager.unregisterListener(this, magnetic);
                    }
                } else {
                    Logger.warn("ModelSensor", "unregisterListener: mMagnetic is null");
                }
                break;
            }
            
            case ALTITUDE: {
                if(altitudeRegistered) {
                    altitudeRegistered = false;
                    
                    semSensorManager.unregisterListener(altitudeListener, SENSOR_TYPE_ALTITUDE);
    
                    Logger.error("ModelSensor", "Sensor ALTITUDE unregistered!!");
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Writes the unit quaternion (w, x, y, z) of a 3x3 rotation matrix, with w kept non-negative.
     */
    private static void quaternionFromMatrix(float[] q, float[] m) {
        // A positive trace gives a stable square root. Example: the identity matrix has trace 3,
        // so s = sqrt(4) * 2 = 4, w = 1 and x = y = z = 0.
        final float trace = m[0] + m[4] + m[8];
        float w, x, y, z, s;
        if (trace > 0) {
            s = (float) Math.sqrt(trace + 1.0f) * 2;
            w = s / 4; x = (m[7] - m[5]) / s; y = (m[2] - m[6]) / s; z = (m[3] - m[1]) / s;
        } else if (m[0] > m[4] && m[0] > m[8]) {
            s = (float) Math.sqrt(1.0f + m[0] - m[4] - m[8]) * 2;
            w = (m[7] - m[5]) / s; x = s / 4; y = (m[1] + m[3]) / s; z = (m[2] + m[6]) / s;
        } else if (m[4] > m[8]) {
            s = (float) Math.sqrt(1.0f + m[4] - m[0] - m[8]) * 2;
            w = (m[2] - m[6]) / s; x = (m[1] + m[3]) / s; y = s / 4; z = (m[5] + m[7]) / s;
        } else {
            s = (float) Math.sqrt(1.0f + m[8] - m[0] - m[4]) * 2;
            w = (m[3] - m[1]) / s; x = (m[2] + m[6]) / s; y = (m[5] + m[7]) / s; z = s / 4;
        }
        // q and -q describe the same rotation, so flipping the sign when w is negative gives one
        // fixed form for each rotation.
        final float sign = w < 0 ? -1.0f : 1.0f;
        q[0] = w * sign; q[1] = x * sign; q[2] = y * sign; q[3] = z * sign;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Throttling uses wall-clock milliseconds, not event.timestamp.
        long curTime = System.currentTimeMillis();

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                // Readings are copied even when the accelerometer group is off, because tilt needs
                // them.
                System.arraycopy(event.values, 0, accelerometerReadings, 0, accelerometerReadings.length);
                if (accelerometerEnabled) {
                    accelX = event.values[0];
                    accelY = event.values[1];
                    accelZ = event.values[2];
                    // Each reading is scaled by 9 and clamped to plus or minus 90, with X negated.
                    // Example: accelX 4.9 gives angleX -44.1, and accelY 12 gives 108, clamped to
                    // 90; angleXY therefore lies between -180 and 180.
                    angleX = -accelX * 9;
                    angleY = accelY * 9;
                    angleZ = accelZ * 9;
                    angleX = MathUtils.clamp(angleX, -90.0f, 90.0f);
                    angleY = MathUtils.clamp(angleY, -90.0f, 90.0f);
                    angleZ = MathUtils.clamp(angleZ, -90.0f, 90.0f);
                    angleXY = angleX + angleY;

                    // Accelerometer updates are not throttled: each event sends all seven fields.
                    notifyListeners(new UpdateMessage(DataField.SENSOR_ACCELEROMETER_X), new DynamicValue(getAccelX()), false);
                    notifyListeners(new UpdateMessage(DataField.SENSOR_ACCELEROMETER_Y), new DynamicValue(getAccelY()), false);
                    notifyListeners(new UpdateMessage(DataField.SENSOR_ACCELEROMETER_Z), new DynamicValue(getAccelZ()), false);
                    notifyListeners(new UpdateMessage(DataField.SENSOR_ACCELEROMETER_ANGLE_X), new DynamicValue(getAngleX()), false);
                    notifyListeners(new UpdateMessage(DataField.SENSOR_ACCELEROMETER_ANGLE_Y), new DynamicValue(getAngleY()), false);
                    notifyListeners(new UpdateMessage(DataField.SENSOR_ACCELEROMETER_ANGLE_Z), new DynamicValue(getAngleZ()), false);
                    notifyListeners(new UpdateMessage(DataField.SENSOR_ACCELEROMETER_ANGLE_XY), new DynamicValue(getAngleXY()), false);
                }
                break;
            }

            case Sensor.TYPE_MAGNETIC_FIELD: {
                System.arraycopy(event.values, 0, magneticReadings, 0, magneticReadings.length);
                if (tiltEnabled) {
                    // save old values for comparison
                    final float oldAzimuth = orientation[0];
                    final float oldPitch = orientation[1];
                    final float oldRoll = orientation[2];
                    // SensorManager.getRotationMatrix leaves its output untouched when it fails,
                    // for example in free fall, so orientation matches the old values and the
                    // change check below exits.
                    SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerReadings, magneticReadings);
                    SensorManager.getOrientation(rotationMatrix, orientation);

                    // Changes under 0.05 radians on all three axes are dropped. The break leaves
                    // the whole switch, so it also skips the vectorAccurate update below for this
                    // event.
                    if (Math.abs(orientation[0] - oldAzimuth) < 0.05f
                            && Math.abs(orientation[1] - oldPitch) < 0.05f
                            && Math.abs(orientation[2] - oldRoll) < 0.05f) {
                        break;
                    }

                    final float p = (float) Math.toDegrees(orientation[1]);
                    final float r = (float) Math.toDegrees(orientation[2]);
                    // Adding 360 before the int cast and the modulo maps negative angles into
                    // 0..359 and truncates fractions. Example: -30.7 degrees becomes 329.3, then
                    // 329; 45.9 becomes 405.9, then 405, then 45.
                    tiltAzimuth = (int) (Math.toDegrees(orientation[0]) + 360) % 360;
                    // Pitch is scaled by 90 and roll by 180 into -1..1. Example: 45 degrees of
                    // pitch gives 0.5, and -90 degrees of roll gives -0.5.
                    pitch = MathUtils.clamp(p / 90, -1.0f, 1.0f);
                    roll = MathUtils.clamp(r / 180, -1.0f, 1.0f);

                    // The quaternion is refreshed on every accepted change but is not sent in any
                    // notification.
                    quaternionFromMatrix(quaternion, rotationMatrix);

                    // State is updated on every accepted event; only the notifications wait the
                    // 100 ms gap, so listeners get the newest values when it passes.
                    if ((curTime - lastTiltTime) >= DELAY_TILT_UPDATE) {
                        lastTiltTime = curTime;
                        notifyListeners(new UpdateMessage(DataField.SENSOR_AZIMUTH_DEGREE), new DynamicValue(getTiltAzimuth()), false);
                        notifyListeners(new UpdateMessage(DataField.SENSOR_TILT_ROLL), new DynamicValue(getRoll()), false);
                        notifyListeners(new UpdateMessage(DataField.SENSOR_TILT_PITCH), new DynamicValue(getPitch()), false);
                    }
                }
                if (vectorEnabled) {
                    // True for MEDIUM or HIGH magnetic accuracy; the value is only sent along with
                    // rotation-vector updates.
                    vectorAccurate = event.accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;
                }
                break;
            }

            case Sensor.TYPE_PRESSURE: {
                if (barometerEnabled) {
                    // Pressure and timestamp are stored on every event, but listeners hear at most
                    // once per 1000 ms.
                    barometerPressure = event.values[0];
                    barometerTimestamp = event.timestamp;
                    if ((curTime - lastBarometerTime) >= DELAY_BAROMETER_UPDATE) {
                        lastBarometerTime = curTime;
                        notifyListeners(new UpdateMessage(DataField.SENSOR_BAROMETER_PRESSURE), new DynamicValue(getBarometerPressure()), false);
                        notifyListeners(new UpdateMessage(DataField.SENSOR_BAROMETER_TIMESTAMP), new DynamicValue(getBarometerTimestamp()), false);
                        notifyListeners(new UpdateMessage(DataField.SENSOR_BAROMETER_IS_APP_AVAILABLE), new DynamicValue(isBarometerSupported()), false);
                    }
                }
                break;
            }

            case Sensor.TYPE_ROTATION_VECTOR: {
                if (vectorEnabled) {
                    // Local arrays shadow the fields of the same names, so rotation-vector events
                    // never overwrite the tilt matrix or the previous orientation used by the
                    // change check.
                    final float[] rotationMatrix = new float[9];
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                    final float[] orientation = new float[3];
                    SensorManager.getOrientation(rotationMatrix, orientation);
                    // radians to degrees, negative angles shifted into 0..360
                    vectorAzimuth = orientation[0] > 0 ? orientation[0] * 57.29578f
                            : orientation[0] * 57.29578f + 360;

                    // With a gap of 0, every event notifies as long as the clock has not moved
                    // backwards. Each notification resends the support flag and the accuracy flag
                    // with the azimuth.
                    if ((curTime - lastVectorTime) >= DELAY_VECTOR_UPDATE) {
                        lastVectorTime = curTime;

                        notifyListeners(new UpdateMessage(DataField.SENSOR_VECTOR_IS_SUPPORTED), new DynamicValue(isVectorSupported()), false);
                        notifyListeners(new UpdateMessage(DataField.SENSOR_VECTOR_ACCURACY_ACCEPTABLE), new DynamicValue(isVectorAccurate()), false);
                        notifyListeners(new UpdateMessage(DataField.SENSOR_VECTOR_AZIMUTH_DEGREE), new DynamicValue(getVectorAzimuth()), false);
                    }
                }
                break;
            }

            default:
                // Ignore all other types.
                break;
        }
    }
}
