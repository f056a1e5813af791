/*
 * Wraps a single long, field number 1, as a protobuf-lite message. The runtime reaches every
 * operation through dynamicMethod: new instances, a builder, the field layout, the default
 * instance and a lazily built parser. The static block creates and registers the default instance
 * first, and both the builder and the parser start from it.
 */
package app.ui.style;

public final class LongValue extends com.google.protobuf.GeneratedMessageLite<LongValue, LongValue.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final LongValue DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<LongValue> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Starts at 0L, Java's default for a long field, until a value is set.
     */
    public long value_;

    static {
        // Registered so the runtime can look up the default instance by class.
        LongValue LongValue = new LongValue();
        DEFAULT_INSTANCE = LongValue;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(LongValue.class, LongValue);
    }

    public static LongValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LongValue();
            case NEW_BUILDER:
                return new Builder((ValueProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // The name must match the long field, which the runtime accesses reflectively.
                Object[] fields = new Object[]{"value_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile read avoids locking once a parser exists; the second read under the
                // lock keeps a racing thread from making another.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LongValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so a LongValue always counts as initialized; the set case below keeps
                // nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LongValue, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The marker is never read; it only selects this overload for NEW_BUILDER.
         */
        public Builder(ValueProtoAccess marker) {
            this();
        }

        public Builder() {
            super(LongValue.getDefaultInstance());
        }
    }
}
