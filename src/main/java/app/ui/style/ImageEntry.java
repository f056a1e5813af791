package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An image of the image index: the Android resource that holds it.
 * Fields: 1 resource_id (int32).
 */
public final class ImageEntry extends GeneratedMessageLite<ImageEntry, ImageEntry.Builder> implements MessageLiteOrBuilder {
    public static final ImageEntry DEFAULT_INSTANCE;
    public static volatile Parser<ImageEntry> PARSER;
    public int resourceId_;

    public static final class Builder extends GeneratedMessageLite.Builder<ImageEntry, Builder> implements MessageLiteOrBuilder {
        public Builder(MethodSwitchMapHelper methodSwitchMapHelper) {
            this();
        }

        public Builder() {
            super(ImageEntry.getDefaultInstance());
        }
    }

    static {
        ImageEntry imageEntry = new ImageEntry();
        DEFAULT_INSTANCE = imageEntry;
        GeneratedMessageLite.registerDefaultInstance(ImageEntry.class, imageEntry);
    }

    public static ImageEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageEntry();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"resourceId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ImageEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
