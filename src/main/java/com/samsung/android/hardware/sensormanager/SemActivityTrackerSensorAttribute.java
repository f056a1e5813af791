/*
 * Builds a command bundle for the activity tracker attribute and passes it to the inherited
 * setAttribute under key 8 after each change. add and remove exclude each other in the command
 * set: each one drops the other's command, moves the activity into its own set and writes only
 * that set under "type". flush adds its command without clearing either set, so it can travel with
 * a pending add or remove.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemActivityTrackerSensorAttribute extends SemSensorAttribute
{
  public Bundle mAttribute = null;
  public EnumSet<SemActivityTrackerSensorParam.Activity> mAddActivity = EnumSet.noneOf(SemActivityTrackerSensorParam.Activity.class);
  public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
  public EnumSet<SemActivityTrackerSensorParam.Activity> mRemoveActivity = EnumSet.noneOf(SemActivityTrackerSensorParam.Activity.class);

  public static final Parcelable.Creator<SemActivityTrackerSensorAttribute> CREATOR = new Parcelable.Creator() {
    public SemActivityTrackerSensorAttribute createFromParcel(Parcel parcel) {
      return new SemActivityTrackerSensorAttribute(parcel);
    }

    public SemActivityTrackerSensorAttribute[] newArray(int size)
    {
      return new SemActivityTrackerSensorAttribute[size];
    }
  };

  public SemActivityTrackerSensorAttribute()
  {
  }

  public SemActivityTrackerSensorAttribute(Parcel parcel)
  {
    super(parcel);
  }

  public boolean add(SemActivityTrackerSensorParam.Activity activity)
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.ADD);
    // Dropping REMOVE here, and ADD in remove, keeps the command set from ever holding both after
    // one of these calls.
    if (this.mCmd.contains(Cmd.REMOVE))
    {
      this.mCmd.remove(Cmd.REMOVE);
    }

    // An activity sits in at most one of the two sets; for example, remove(A) then add(A) leaves A
    // only in mAddActivity.
    this.mAddActivity.add(activity);
    if (this.mRemoveActivity.contains(activity))
    {
      this.mRemoveActivity.remove(activity);
    }

    this.mAttribute.putSerializable("cmd", this.mCmd);
    this.mAttribute.putSerializable("type", this.mAddActivity);

    super.setAttribute(8, this.mAttribute);
    return true;
  }

  public boolean flush()
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.FLUSH);
    this.mAttribute.putSerializable("cmd", this.mCmd);
    super.setAttribute(8, this.mAttribute);
    return true;
  }

  public boolean remove(SemActivityTrackerSensorParam.Activity activity)
  {
    if (this.mAttribute == null) this.mAttribute = new Bundle();
    this.mCmd.add(Cmd.REMOVE);
    if (this.mCmd.contains(Cmd.ADD))
    {
      this.mCmd.remove(Cmd.ADD);
    }

    this.mRemoveActivity.add(activity);
    if (this.mAddActivity.contains(activity))
    {
      this.mAddActivity.remove(activity);
    }

    this.mAttribute.putSerializable("cmd", this.mCmd);
    // This replaces any add set stored under "type" earlier, so after remove the bundle lists only
    // the activities queued for removal.
    this.mAttribute.putSerializable("type", this.mRemoveActivity);

    super.setAttribute(8, this.mAttribute);
    return true;
  }

  public static enum Cmd
  {
    FLUSH, ADD, REMOVE;

    private Cmd()
    {
    }
  }
}
