package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A vertical alignment, as its enum number.
 * Fields: 1 value (enum).
 */
public final class VerticalAlignment extends GeneratedMessageLite<VerticalAlignment, VerticalAlignment.Builder> implements MessageLiteOrBuilder {
    public static final VerticalAlignment DEFAULT_INSTANCE;
    public static volatile Parser<VerticalAlignment> PARSER;
    public int value_;

    public static final class Builder extends GeneratedMessageLite.Builder<VerticalAlignment, Builder> implements MessageLiteOrBuilder {
        public Builder(LayoutProtoAccess layoutProtoAccess) {
            this();
        }

        public Builder() {
            super(VerticalAlignment.getDefaultInstance());
        }
    }

    static {
        VerticalAlignment verticalAlignment = new VerticalAlignment();
        DEFAULT_INSTANCE = verticalAlignment;
        GeneratedMessageLite.registerDefaultInstance(VerticalAlignment.class, verticalAlignment);
    }

    public static VerticalAlignment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VerticalAlignment();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"value_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VerticalAlignment> parser = PARSER;
                if (parser == null) {
                    synchronized (VerticalAlignment.class) {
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
