package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One element of a layout.
 * Fields: oneof inner: 1 column (Column), 2 row (Cell), 3 box (Box), 4 spacer (Size2), 5 spannable (TextLayout).
 */
public final class Content extends GeneratedMessageLite<Content, Content.Builder> implements MessageLiteOrBuilder {
    public static final Content DEFAULT_INSTANCE;
    public static volatile Parser<Content> PARSER;
    public Object inner_;
    public int innerCase_;

    public static final class Builder extends GeneratedMessageLite.Builder<Content, Builder> implements MessageLiteOrBuilder {
        public Builder(LayoutProtoAccess layoutProtoAccess) {
            this();
        }

        public Builder() {
            super(Content.getDefaultInstance());
        }
    }

    static {
        Content content = new Content();
        DEFAULT_INSTANCE = content;
        GeneratedMessageLite.registerDefaultInstance(Content.class, content);
    }

    public static Content getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Content();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"inner_", "innerCase_", Column.class, Cell.class, Box.class, Size2.class, TextLayout.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Content> parser = PARSER;
                if (parser == null) {
                    synchronized (Content.class) {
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
