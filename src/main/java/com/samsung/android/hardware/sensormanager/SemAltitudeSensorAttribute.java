/*
 * Builds a command bundle for the altitude attribute and passes it to the inherited setAttribute
 * under key 18 each time a command is added. flush and setDuration share one Bundle and one
 * command set, so both commands can be pending at once.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemAltitudeSensorAttribute extends SemSensorAttribute
{
  public Bundle mAttribute = null;
  public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

  public static final Parcelable.Creator<SemAltitudeSensorAttribute> CREATOR = new Parcelable.Creator() {
    public SemAltitudeSensorAttribute createFromParcel(Parcel parcel) {
      return new SemAltitudeSensorAttribute(parcel);
    }

    public SemAltitudeSensorAttribute[] newArray(int size)
    {
      return new SemAltitudeSensorAttribute[size];
    }
  };

  public SemAltitudeSensorAttribute()
  {
  }

  public SemAltitudeSensorAttribute(Parcel parcel)
  {
    super(parcel);
  }

  public boolean flush()
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.FLUSH);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    super.setAttribute(18, this.mAttribute);
    return true;
  }

  public boolean setDuration(int duration)
  {
    // Zero is accepted as its own case; any other duration must lie between 180 and 3600000
    // inclusive, so 179 returns false while 180 is stored.
    if ((duration != 0) && ((duration < 180) || (duration > 3600000))) return false;
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.DURATION);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putInt("duration", duration);
    super.setAttribute(18, this.mAttribute);
    return true;
  }

  public static enum Cmd
  {
    FLUSH, DURATION;

    private Cmd()
    {
    }
  }
}
