/*
 * Describes a corner radius as a protobuf-lite message with one field, number 1, holding a
 * Dimension2. The runtime asks dynamicMethod for new instances, a builder, the field layout, the
 * default instance and a parser, and the class answers each request. The default instance made in
 * the static block is shared: getDefaultInstance returns it, and builders and the parser start
 * from it.
 */
package app.ui.style;

public final class CornerRadius extends com.google.protobuf.GeneratedMessageLite<CornerRadius, CornerRadius.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final CornerRadius DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<CornerRadius> PARSER = null;
    public static final int RADIUS_FIELD_NUMBER = 1;
    /**
     * Null in a new instance until a radius is set.
     */
    public Dimension2 radius_;

    static {
        // Registration lets the runtime map CornerRadius.class to this instance; it must happen
        // before any builder is made.
        CornerRadius CornerRadius = new CornerRadius();
        DEFAULT_INSTANCE = CornerRadius;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CornerRadius.class, CornerRadius);
    }

    public static CornerRadius getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CornerRadius();
            case NEW_BUILDER:
                return new Builder((ModifierProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // Must match the field name exactly, since the runtime finds the field by
                // reflection.
                Object[] fields = new Object[]{"radius_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazy, thread-safe creation: the second read inside the lock stops a racing
                // thread from replacing a parser already stored.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CornerRadius.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message always counts as initialized, and the set request is ignored.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CornerRadius, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Delegates to the no-argument constructor; the marker only selects the overload.
         */
        public Builder(ModifierProtoAccess marker) {
            this();
        }

        public Builder() {
            super(CornerRadius.getDefaultInstance());
        }
    }
}
