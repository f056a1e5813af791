package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * How text that does not fit is shown, as its enum number.
 * Fields: 1 value (enum).
 */
public final class TextOverflow extends GeneratedMessageLite<TextOverflow, TextOverflow.Builder> implements MessageLiteOrBuilder {
    public static final TextOverflow DEFAULT_INSTANCE;
    public static volatile Parser<TextOverflow> PARSER;
    public int value_;

    public static final class Builder extends GeneratedMessageLite.Builder<TextOverflow, Builder> implements MessageLiteOrBuilder {
        public Builder(TextSwitchMap textSwitchMap) {
            this();
        }

        public Builder() {
            super(TextOverflow.getDefaultInstance());
        }
    }

    static {
        TextOverflow textOverflow = new TextOverflow();
        DEFAULT_INSTANCE = textOverflow;
        GeneratedMessageLite.registerDefaultInstance(TextOverflow.class, textOverflow);
    }

    public static TextOverflow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextOverflow();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"value_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TextOverflow> parser = PARSER;
                if (parser == null) {
                    synchronized (TextOverflow.class) {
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
