/*
 * Wraps a single int, field number 1, as a protobuf-lite message. The runtime reaches every
 * operation through dynamicMethod: new instances, a builder, the field layout, the default
 * instance and a lazily built parser. The static block creates and registers the default instance
 * first, and both the builder and the parser start from it.
 */
package app.ui.style;

public final class IntValue extends com.google.protobuf.GeneratedMessageLite<IntValue, IntValue.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final IntValue DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<IntValue> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Starts at 0, Java's default for an int field, until a value is set.
     */
    public int value_;

    static {
        // Registered so the runtime can find the default instance by class.
        IntValue IntValue = new IntValue();
        DEFAULT_INSTANCE = IntValue;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(IntValue.class, IntValue);
    }

    public static IntValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntValue();
            case NEW_BUILDER:
                return new Builder((ValueProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // The name must match the int field, which the runtime reads and writes
                // reflectively.
                Object[] fields = new Object[]{"value_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates the parser once, even
                // under concurrent first calls.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IntValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so an IntValue is always treated as initialized; the set case stores
                // nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IntValue, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The unused marker picks this overload when NEW_BUILDER passes a typed null.
         */
        public Builder(ValueProtoAccess marker) {
            this();
        }

        public Builder() {
            super(IntValue.getDefaultInstance());
        }
    }
}
