package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The width or height of a container.
 * Fields: oneof inner: 1 linear (Dimension2), 2 expanded (EmptyMessage), 3 wrapped (EmptyMessage2).
 */
public final class Dimension extends GeneratedMessageLite<Dimension, Dimension.Builder> implements MessageLiteOrBuilder {
    public static final Dimension DEFAULT_INSTANCE;
    public static volatile Parser<Dimension> PARSER;
    public Object inner_;
    public int innerCase_;

    public static final class Builder extends GeneratedMessageLite.Builder<Dimension, Builder> implements MessageLiteOrBuilder {
        public Builder(MethodSwitchMapTable methodSwitchMapTable) {
            this();
        }

        public Builder() {
            super(Dimension.getDefaultInstance());
        }
    }

    static {
        Dimension dimension = new Dimension();
        DEFAULT_INSTANCE = dimension;
        GeneratedMessageLite.registerDefaultInstance(Dimension.class, dimension);
    }

    public static Dimension getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"inner_", "innerCase_", Dimension2.class, EmptyMessage.class, EmptyMessage2.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Dimension> parser = PARSER;
                if (parser == null) {
                    synchronized (Dimension.class) {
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
