/*
 * Builds the command bundle for the common attribute and passes it to the inherited setAttribute
 * under key 255 after each command. The profile, display unit and recognition block settings build
 * up in one Bundle and one command set. The bundle sent last carries every value set so far, and
 * calling the same setter again overwrites only its own keys.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemCommonSensorAttribute extends SemSensorAttribute
{
  public Bundle mAttribute = null;
  public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

  /**
   * Holds the block flag as a char, 1 when blocked and 0 otherwise, which is the form written
   * under "block_ar".
   */
  public char mBlockAR = '\000';

  public static final Parcelable.Creator<SemCommonSensorAttribute> CREATOR = new Parcelable.Creator() {
    public SemCommonSensorAttribute createFromParcel(Parcel parcel) {
      return new SemCommonSensorAttribute(parcel);
    }

    public SemCommonSensorAttribute[] newArray(int size)
    {
      return new SemCommonSensorAttribute[size];
    }
  };

  public SemCommonSensorAttribute()
  {
  }

  public SemCommonSensorAttribute(Parcel parcel)
  {
    super(parcel);
  }

  public boolean setAutoRecognitionBlock(boolean block)
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mBlockAR = (block ? '\001' : '\000');
    this.mCmd.add(Cmd.BLOCK_AR);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putChar("block_ar", this.mBlockAR);
    super.setAttribute(255, this.mAttribute);
    return true;
  }

  public boolean setDisplayUnit(SemCommonSensorParam.Unit unit)
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.DISPLAY_UNIT);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putSerializable("display_unit", unit);
    super.setAttribute(255, this.mAttribute);
    return true;
  }

  public boolean setProfile(int height, int weight, int age, SemCommonSensorParam.Gender gender)
  {
    // Height and weight may be zero, but age must be at least 1; for example, age 0 returns false
    // and nothing is stored.
    if ((height < 0) || (weight < 0) || (age <= 0)) return false;
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.PROFILE);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putInt("height", height);
    this.mAttribute.putInt("weight", weight);
    this.mAttribute.putInt("age", age);
    this.mAttribute.putSerializable("gender", gender);
    super.setAttribute(255, this.mAttribute);
    return true;
  }

  public static enum Cmd
  {
    PROFILE, DISPLAY_UNIT, BLOCK_AR;

    private Cmd()
    {
    }
  }
}
