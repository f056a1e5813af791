/*
 * Defines two enums, exercise type and status, that pair each constant with a fixed integer
 * returned by getValue. The values are not ordinals; for example, ELLIPTICAL is 2 although it is
 * declared second.
 */
package com.samsung.android.hardware.sensormanager;

public class SemAutoSessionSensorParam
{
  public static enum ExerciseType
  {
    /**
     * NONE is the type that SemAutoSessionSensorAttribute.setDuration rejects.
     */
    NONE(0), ELLIPTICAL(2), ROWING(3);

    public static final ExerciseType[] array = values();
    public final int value;

    private ExerciseType(int value)
    {
      this.value = value;
    }

    public static ExerciseType[] getArray()
    {
      return array;
    }

    public int getValue()
    {
      return this.value;
    }
  }

  public static enum Status
  {
    START(1), CONTINUE(2), END(3);

    public static final Status[] array = values();
    public final int value;

    private Status(int value)
    {
      this.value = value;
    }

    public static Status[] getArray()
    {
      return array;
    }

    public int getValue()
    {
      return this.value;
    }
  }
}
