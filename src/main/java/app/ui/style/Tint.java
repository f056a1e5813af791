/*
 * Describes a tint as a protobuf-lite message with one field, number 1, holding a Color2. The
 * runtime drives instances, builders, field layout, the default instance and parsing through
 * dynamicMethod. The static block must create and register the default instance before any builder
 * or parser uses it.
 */
package app.ui.style;

/**
 * Sets the tint color of a view.
 */
public final class Tint extends com.google.protobuf.GeneratedMessageLite<Tint, Tint.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final Tint DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<Tint> PARSER = null;
    public static final int TINT_FIELD_NUMBER = 1;
    /**
     * Null in a new instance until a color is set.
     */
    public Color2 tint_;

    static {
        // Registration maps Tint.class to this instance; getDefaultInstance returns the same
        // object.
        Tint Tint = new Tint();
        DEFAULT_INSTANCE = Tint;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Tint.class, Tint);
    }

    public static Tint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tint();
            case NEW_BUILDER:
                return new Builder((LayoutProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // Must equal the field name, since the runtime binds the field by reflection.
                Object[] fields = new Object[]{"tint_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The second read inside the lock keeps concurrent first callers from creating two
                // parsers.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Tint.class) {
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

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Tint, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Ignores its argument, which serves only to choose this overload from NEW_BUILDER.
         */
        public Builder(LayoutProtoAccess marker) {
            this();
        }

        public Builder() {
            super(Tint.getDefaultInstance());
        }
    }
}
