package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * What a click does: launch an activity or load a new state.
 * Fields: oneof inner: 1 launch (AndroidAction), 2 load (ActionRequest).
 */
public final class ClickAction extends GeneratedMessageLite<ClickAction, ClickAction.Builder> implements MessageLiteOrBuilder {
    public static final ClickAction DEFAULT_INSTANCE;
    public static volatile Parser<ClickAction> PARSER;
    public Object inner_;
    public int innerCase_;

    public static final class Builder extends GeneratedMessageLite.Builder<ClickAction, Builder> implements MessageLiteOrBuilder {
        public Builder(ActionSwitchMap actionSwitchMap) {
            this();
        }

        public Builder() {
            super(ClickAction.getDefaultInstance());
        }
    }

    static {
        ClickAction clickAction = new ClickAction();
        DEFAULT_INSTANCE = clickAction;
        GeneratedMessageLite.registerDefaultInstance(ClickAction.class, clickAction);
    }

    public static ClickAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClickAction();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"inner_", "innerCase_", AndroidAction.class, ActionRequest.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClickAction> parser = PARSER;
                if (parser == null) {
                    synchronized (ClickAction.class) {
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
