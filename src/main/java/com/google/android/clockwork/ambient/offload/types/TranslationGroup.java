/*
 * Serializes a group record of a type code, a list of word indices and a minimum and maximum score
 * to and from an Android Parcel. writeToParcel puts the record's byte length in front of the
 * fields. readFromParcel uses that length to stop early when a shorter record ends, and to skip
 * any trailing bytes it does not read. CREATOR builds an empty instance and fills it through
 * readFromParcel, so both methods must keep the same field order: type, indices, min, max.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TranslationGroup
  implements Parcelable
{
  public static final Parcelable.Creator<TranslationGroup> CREATOR = new Parcelable.Creator()
  {
    public TranslationGroup createFromParcel(Parcel parcel)
    {
      TranslationGroup group = new TranslationGroup();
      group.readFromParcel(parcel);
      return group;
    }

    public TranslationGroup[] newArray(int size)
    {
      return new TranslationGroup[size];
    }
  };
  public int groupType;
  public float maxScore;
  public float minScore;
  public int[] wordIndices;

  // Reads a size-prefixed record; fields past the recorded size keep their current values.
  public final void readFromParcel(Parcel parcel)
  {
    int startPosition = parcel.dataPosition();
    int size = parcel.readInt();
    if (size < 0)
      return;
    try
    {
      this.groupType = parcel.readInt();
      // The length is measured from startPosition, so it includes the 4-byte size field itself; a
      // record of size 8 ends right after groupType.
      if (parcel.dataPosition() - startPosition >= size)
        return;
      this.wordIndices = parcel.createIntArray();
      if (parcel.dataPosition() - startPosition >= size)
        return;
      this.minScore = parcel.readFloat();
      if (parcel.dataPosition() - startPosition >= size)
        return;
      this.maxScore = parcel.readFloat();
      if (parcel.dataPosition() - startPosition >= size)
        return;
    }
    finally
    {
      // Runs on every early return or exception inside the try, so the parcel ends up just past
      // the record, and fields written by a longer record are skipped whole.
      parcel.setDataPosition(startPosition + size);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  // Writes a placeholder size first, then patches it once the record length is known.
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int startPosition = parcel.dataPosition();
    parcel.writeInt(0);
    parcel.writeInt(this.groupType);
    parcel.writeIntArray(this.wordIndices);
    parcel.writeFloat(this.minScore);
    parcel.writeFloat(this.maxScore);
    int endPosition = parcel.dataPosition();
    // Seeks back to replace the zero placeholder with the total length, then restores the position
    // so later writes follow the record.
    parcel.setDataPosition(startPosition);
    parcel.writeInt(endPosition - startPosition);
    parcel.setDataPosition(endPosition);
  }
}
