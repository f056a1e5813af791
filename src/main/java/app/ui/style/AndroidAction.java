/*
 * Holds an Android action as a protobuf-lite message whose single field, number 1, carries a
 * ClassMetadata value. The protobuf runtime calls dynamicMethod to get new instances, a builder,
 * the field layout, the shared default instance and a parser, so every operation on the message
 * passes through that switch. The static block must run first, because the builder and the parser
 * both start from the default instance it creates.
 */
package app.ui.style;

/**
 * Android-specific actions that can be invoked.
 */
public final class AndroidAction extends com.google.protobuf.GeneratedMessageLite<AndroidAction, AndroidAction.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int ANDROID_ACTIVITY_FIELD_NUMBER = 1;
    public static final AndroidAction DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<AndroidAction> PARSER = null;
    /**
     * Null in a new instance until an activity is set, since Java leaves object fields null.
     */
    public ClassMetadata androidActivity_;

    static {
        // Creates the default instance and registers it so the runtime can look it up by class;
        // getDefaultInstance and the parser both hand out this one object.
        AndroidAction AndroidAction = new AndroidAction();
        DEFAULT_INSTANCE = AndroidAction;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AndroidAction.class, AndroidAction);
    }

    public static AndroidAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AndroidAction();
            case NEW_BUILDER:
                return new Builder((ValueProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // The runtime finds fields by these names through reflection, so renaming
                // androidActivity_ without changing this string breaks parsing and serialization.
                Object[] fields = new Object[]{"androidActivity_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock keeps two threads from each creating one.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AndroidAction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so the message always counts as initialized; the matching set request
                // below stores nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AndroidAction, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; it only selects this overload, which NEW_BUILDER calls
         * with a typed null.
         */
        public Builder(ValueProtoAccess marker) {
            this();
        }

        public Builder() {
            super(AndroidAction.getDefaultInstance());
        }
    }
}
