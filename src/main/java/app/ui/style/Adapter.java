package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Puts a layout element into an arc.
 * Fields: 1 content (Content).
 */
public final class Adapter extends GeneratedMessageLite<Adapter, Adapter.Builder> implements MessageLiteOrBuilder {
    public static final Adapter DEFAULT_INSTANCE;
    public static volatile Parser<Adapter> PARSER;
    public Content content_;

    public static final class Builder extends GeneratedMessageLite.Builder<Adapter, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Adapter.getDefaultInstance());
        }
    }

    static {
        Adapter adapter = new Adapter();
        DEFAULT_INSTANCE = adapter;
        GeneratedMessageLite.registerDefaultInstance(Adapter.class, adapter);
    }

    public static Adapter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Adapter();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"content_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Adapter> parser = PARSER;
                if (parser == null) {
                    synchronized (Adapter.class) {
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
