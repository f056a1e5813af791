/*
 * Builds the command bundle for the auto swimming attribute and passes it to the inherited
 * setAttribute under key 6 after each accepted command. flush, setDuration and setMode share one
 * Bundle and one command set, so later calls add to what earlier ones stored. A rejected value
 * returns false and changes nothing.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemAutoSwimmingSensorAttribute extends SemSensorAttribute
{
  public static final int MODE_TEST = 0;
  public static final int MODE_NORMAL = 1;
  public Bundle mAttribute = null;
  public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
  /**
   * Starts at 600, the upper bound that setDuration accepts.
   */
  public int mDuration = 600;

  public static final Parcelable.Creator<SemAutoSwimmingSensorAttribute> CREATOR = new Parcelable.Creator() {
    public SemAutoSwimmingSensorAttribute createFromParcel(Parcel parcel) {
      return new SemAutoSwimmingSensorAttribute(parcel);
    }

    public SemAutoSwimmingSensorAttribute[] newArray(int size)
    {
      return new SemAutoSwimmingSensorAttribute[size];
    }
  };

  public SemAutoSwimmingSensorAttribute()
  {
  }

  public SemAutoSwimmingSensorAttribute(Parcel parcel)
  {
    super(parcel);
  }

  public boolean flush()
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.FLUSH);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    super.setAttribute(6, this.mAttribute);
    return true;
  }

  public boolean setDuration(int duration)
  {
    // Accepts 0 through 600 inclusive; -1 or 601 returns false.
    if ((duration < 0) || (duration > 600)) return false;
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.DURATION);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putInt("duration", duration);
    super.setAttribute(6, this.mAttribute);
    return true;
  }

  public boolean setMode(int mode)
  {
    // Only MODE_TEST (0) and MODE_NORMAL (1) pass this check.
    if ((mode != 0) && (mode != 1)) return false;
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.MODE);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putInt("mode", mode);
    super.setAttribute(6, this.mAttribute);
    return true;
  }

  public static enum Cmd
  {
    FLUSH, DURATION, MODE;

    private Cmd()
    {
    }
  }
}
