package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The length of an arc line or spacer, in degrees.
 * Fields: 1 value (float).
 */
public final class Length extends GeneratedMessageLite<Length, Length.Builder> implements MessageLiteOrBuilder {
    public static final Length DEFAULT_INSTANCE;
    public static volatile Parser<Length> PARSER;
    public float value_;

    public static final class Builder extends GeneratedMessageLite.Builder<Length, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Length.getDefaultInstance());
        }
    }

    static {
        Length length = new Length();
        DEFAULT_INSTANCE = length;
        GeneratedMessageLite.registerDefaultInstance(Length.class, length);
    }

    public static Length getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Length();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"value_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Length> parser = PARSER;
                if (parser == null) {
                    synchronized (Length.class) {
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
