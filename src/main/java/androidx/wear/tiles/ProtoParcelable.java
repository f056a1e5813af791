/*
 * Carries an encoded proto as a byte array plus an int version across a Parcel, with value-style
 * equality. writeToParcel writes the version and then the bytes, and the Creator built by
 * createCreator reads them back in that order and hands them to a subclass constructor.
 */
package androidx.wear.tiles;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.BiFunction;

/**
 * A Parcelable that holds an encoded proto and a version.
 */
public abstract class ProtoParcelable implements Parcelable {
    public final int version;
    public final byte[] bytes;

    /**
     * Create a ProtoParcelable instance.
     *
     * @param bytes The bytes to initialize this parcelable with.
     * @param version The version to initialize this parcelable with.
     */
    public ProtoParcelable(byte[] bytes, int version) {
        this.bytes = bytes;
        this.version = version;
    }

    /**
     * Subclasses pass their class and a (bytes, version) constructor; the class is needed only by
     * newArray, since a generic T[] cannot be created directly.
     */
    public static <T extends ProtoParcelable> Creator<T> createCreator(
            Class<T> clazz,
            BiFunction<byte[], Integer, T> constructor) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                // Must read in the order writeToParcel writes: version first, then the byte array.
                int version = parcel.readInt();
                byte[] bytes = parcel.createByteArray();

                return constructor.apply(bytes, version);
            }

            @Override
            public T[] newArray(int i) {
                return (T[]) Array.newInstance(clazz, i);
            }
        };
    }

    @SuppressLint("EqualsGetClass")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so two different subclasses with equal bytes and version
        // are still unequal.
        if (o == null || getClass() != o.getClass()) return false;
        ProtoParcelable that = (ProtoParcelable) o;
        return version == that.version && Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        int result = version;
        result = 31 * result + Arrays.hashCode(bytes);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        parcel.writeByteArray(bytes);
    }
}
