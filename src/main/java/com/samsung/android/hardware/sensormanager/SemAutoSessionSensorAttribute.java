/*
 * Builds the command bundle for the auto session attribute: its one command stores an exercise
 * type and a duration, then passes the bundle to the inherited setAttribute under key 10.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemAutoSessionSensorAttribute extends SemSensorAttribute
{
  public Bundle mAttribute = null;
  public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

  public static final Parcelable.Creator<SemAutoSessionSensorAttribute> CREATOR = new Parcelable.Creator() {
    public SemAutoSessionSensorAttribute createFromParcel(Parcel parcel) {
      return new SemAutoSessionSensorAttribute(parcel);
    }

    public SemAutoSessionSensorAttribute[] newArray(int size)
    {
      return new SemAutoSessionSensorAttribute[size];
    }
  };

  public SemAutoSessionSensorAttribute()
  {
  }

  public SemAutoSessionSensorAttribute(Parcel parcel)
  {
    super(parcel);
  }

  public boolean setDuration(SemAutoSessionSensorParam.ExerciseType type, int duration)
  {
    // NONE and negative durations are refused, and nothing is stored or sent.
    if ((type == SemAutoSessionSensorParam.ExerciseType.NONE) || (duration < 0)) return false;
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.DURATION);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putSerializable("type", type);
    // The cast keeps only the low 16 bits, so durations above 32767 wrap; for example, 40000 is
    // stored as -25536.
    this.mAttribute.putShort("duration", (short)duration);
    super.setAttribute(10, this.mAttribute);
    return true;
  }

  public static enum Cmd
  {
    DURATION;

    private Cmd()
    {
    }
  }
}
