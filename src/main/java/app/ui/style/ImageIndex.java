/*
 * Protobuf-lite message pairing a version string (field 1) with a map from string ids to
 * ImageEntry messages (field 2). parseFrom turns raw bytes into an instance through the runtime.
 * The runtime in turn uses dynamicMethod for a mutable instance and for the field table, which
 * includes the map entry description held by IdToImageDefaults. DEFAULT_INSTANCE must be
 * registered by the static block before any parsing.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public final class ImageIndex extends GeneratedMessageLite<ImageIndex, ImageIndex.Builder> implements MessageLiteOrBuilder {
    public static final ImageIndex DEFAULT_INSTANCE;
    public static final int ID_TO_IMAGE_FIELD_NUMBER = 2;
    public static volatile Parser<ImageIndex> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;

    // Default key/value entry used for the idToImage_ map.
    public static final class IdToImageDefaults {
        /**
         * Describes the wire types of each map entry: a string key and a message value whose
         * default is ImageEntry's default instance.
         */
        public static final MapEntryLite<String, ImageEntry> entryDefault;

        static {
            entryDefault = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ImageEntry.getDefaultInstance());
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImageIndex, Builder> implements MessageLiteOrBuilder {
        /**
         * The helper argument is ignored; NEW_BUILDER passes null.
         */
        public Builder(MethodSwitchMapHelper methodSwitchMapHelper) {
            this();
        }

        public Builder() {
            super(ImageIndex.getDefaultInstance());
        }
    }

    static {
        ImageIndex imageIndex = new ImageIndex();
        DEFAULT_INSTANCE = imageIndex;
        GeneratedMessageLite.registerDefaultInstance(ImageIndex.class, imageIndex);
    }

    /**
     * Starts as the shared empty map field, so a new index holds no images rather than a null map.
     */
    public MapFieldLite<String, ImageEntry> idToImage_ = MapFieldLite.emptyMapField();
    /**
     * Initialized so that a new instance never has a null version.
     */
    public String version_ = "";

    public ImageIndex() {
    }

    public static ImageIndex getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are not a valid encoding; an empty
     * array yields a message with no fields set.
     */
    public static ImageIndex parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        Object[] objects;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageIndex();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // version_ comes first as field 1. The map field name is followed by its entry
                // default, which gives the runtime the key and value types.
                objects = new Object[]{"version_", "idToImage_", IdToImageDefaults.entryDefault};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    // The lock is taken only while PARSER is still null; the second read keeps a
                    // single parser even when two threads race.
                    synchronized (ImageIndex.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always initialized, since no field is required.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
