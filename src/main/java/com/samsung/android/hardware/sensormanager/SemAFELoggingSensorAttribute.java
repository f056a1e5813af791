/*
 * Builds a command bundle for the AFE logging attribute and passes it to the inherited
 * setAttribute under key 22 after each accepted command. Each setter creates the shared Bundle on
 * first use, adds its command to the accumulated mCmd set, stores the set and any arguments, then
 * sends the whole bundle again. Calls therefore add up: after flush then setOption, the bundle
 * holds both commands plus the index and value.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemAFELoggingSensorAttribute extends SemSensorAttribute
{
  public Bundle mAttribute = null;
  public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

  public static final Parcelable.Creator<SemAFELoggingSensorAttribute> CREATOR = new Parcelable.Creator() {
    public SemAFELoggingSensorAttribute createFromParcel(Parcel parcel) {
      return new SemAFELoggingSensorAttribute(parcel);
    }

    public SemAFELoggingSensorAttribute[] newArray(int size)
    {
      return new SemAFELoggingSensorAttribute[size];
    }
  };

  public SemAFELoggingSensorAttribute()
  {
  }

  public SemAFELoggingSensorAttribute(Parcel parcel)
  {
    super(parcel);
  }

  public boolean flush()
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.FLUSH);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    super.setAttribute(22, this.mAttribute);
    return true;
  }

  public boolean setLibraryRate(int rate)
  {
    // Only the rates 10 and 40 are accepted; any other value returns false before the bundle or
    // command set is touched.
    if ((rate != 10) && (rate != 40)) return false;
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.LIBRARY_RATE);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putInt("library_rate", rate);
    super.setAttribute(22, this.mAttribute);
    return true;
  }

  public boolean setOption(int index, int value)
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.OPTION);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putInt("index", index);
    this.mAttribute.putInt("value", value);
    super.setAttribute(22, this.mAttribute);
    return true;
  }

  public static enum Cmd
  {
    FLUSH, OPTION, LIBRARY_RATE;

    private Cmd()
    {
    }
  }
}
