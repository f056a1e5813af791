/*
 * Parcelable request whose default instance holds empty contents and version 1; the second
 * constructor stores its fingerprint value as the version.
 */
package androidx.wear.tiles;

public final class TileUpdateRequestData extends ProtoParcelable {
    public static final Creator<TileUpdateRequestData> CREATOR =
            ProtoParcelable.createCreator(
                    TileUpdateRequestData.class,
                    TileUpdateRequestData::new
            );

    public TileUpdateRequestData() {
        this(new byte[] {}, 1);
    }

    public TileUpdateRequestData(byte[] contents, int fingerprint) {
        super(contents, fingerprint);
    }
}
