package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A length in dp.
 * Fields: 1 value (float).
 */
public final class Dimension2 extends GeneratedMessageLite<Dimension2, Dimension2.Builder> implements MessageLiteOrBuilder {
    public static final Dimension2 DEFAULT_INSTANCE;
    public static volatile Parser<Dimension2> PARSER;
    public float value_;

    public static final class Builder extends GeneratedMessageLite.Builder<Dimension2, Builder> implements MessageLiteOrBuilder {
        public Builder(MethodSwitchMapTable methodSwitchMapTable) {
            this();
        }

        public Builder() {
            super(Dimension2.getDefaultInstance());
        }
    }

    static {
        Dimension2 dimension2 = new Dimension2();
        DEFAULT_INSTANCE = dimension2;
        GeneratedMessageLite.registerDefaultInstance(Dimension2.class, dimension2);
    }

    public static Dimension2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension2();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"value_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Dimension2> parser = PARSER;
                if (parser == null) {
                    synchronized (Dimension2.class) {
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
