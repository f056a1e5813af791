/*
 * Carries a font as a format code plus raw bytes across an Android Parcel, using the same
 * length-prefixed record layout as TranslationGroup. writeToParcel writes the format and then the
 * bytes, and fills in the leading length last. readFromParcel reads the fields in that same order,
 * then jumps to the record end given by the length. Both methods must keep this order, or each
 * field is read into the wrong member.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TtfFontResource
  implements Parcelable
{
  public static final Parcelable.Creator<TtfFontResource> CREATOR = new Parcelable.Creator()
  {
    public TtfFontResource createFromParcel(Parcel parcel)
    {
      TtfFontResource resource = new TtfFontResource();
      resource.readFromParcel(parcel);
      return resource;
    }

    public TtfFontResource[] newArray(int size)
    {
      return new TtfFontResource[size];
    }
  };
  public byte[] fontData;
  public int fontFormat;

  // Reads a size-prefixed record; fields past the recorded size keep their current values.
  public final void readFromParcel(Parcel parcel)
  {
    int startPosition = parcel.dataPosition();
    int size = parcel.readInt();
    // A negative length leaves the fields unread and the parcel positioned just after the length
    // int, with no jump to a record end.
    if (size < 0)
      return;
    try
    {
      this.fontFormat = parcel.readInt();
      if (parcel.dataPosition() - startPosition >= size)
        return;
      this.fontData = parcel.createByteArray();
      if (parcel.dataPosition() - startPosition >= size)
        return;
    }
    finally
    {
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
    parcel.writeInt(this.fontFormat);
    parcel.writeByteArray(this.fontData);
    int endPosition = parcel.dataPosition();
    parcel.setDataPosition(startPosition);
    parcel.writeInt(endPosition - startPosition);
    parcel.setDataPosition(endPosition);
  }
}
