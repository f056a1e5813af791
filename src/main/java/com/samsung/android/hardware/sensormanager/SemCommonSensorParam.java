/*
 * Defines the display unit and gender enums passed to SemCommonSensorAttribute. Each constant
 * carries a fixed integer, starting at 1 rather than 0, that getValue returns.
 */
package com.samsung.android.hardware.sensormanager;

public class SemCommonSensorParam
{
  public static enum Unit
  {
    SI(1), USCS(2);

    public static final Unit[] array = values();
    /**
     * Holds 2, the same number USCS carries, under a differently spelled name.
     */
    public static final int UCSC = 2;
    public final int value;

    private Unit(int value)
    {
      this.value = value;
    }

    public static Unit[] getArray()
    {
      return array;
    }

    public int getValue()
    {
      return this.value;
    }
  }

  public static enum Gender
  {
    MALE(1), FEMALE(2);

    public static final Gender[] array = values();
    public final int value;

    private Gender(int value)
    {
      this.value = value;
    }

    public static Gender[] getArray()
    {
      return array;
    }

    public int getValue()
    {
      return this.value;
    }
  }
}
