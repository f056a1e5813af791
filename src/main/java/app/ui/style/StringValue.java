/*
 * Wraps a single string, field number 1, as a protobuf-lite message. The runtime reaches every
 * operation through dynamicMethod: new instances, a builder, the field layout, the default
 * instance and a lazily built parser. The static block creates and registers the default instance,
 * which the builder and the parser start from.
 */
package app.ui.style;

public final class StringValue extends com.google.protobuf.GeneratedMessageLite<StringValue, StringValue.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final StringValue DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<StringValue> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Starts as an empty string rather than null, so reading the value of a new message never
     * yields null.
     */
    public String value_ = "";

    static {
        // Registered so the runtime can find the default instance by class.
        StringValue StringValue = new StringValue();
        DEFAULT_INSTANCE = StringValue;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(StringValue.class, StringValue);
    }

    public static StringValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringValue();
            case NEW_BUILDER:
                return new Builder((ValueProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // The name must match the string field, which the runtime accesses reflectively.
                Object[] fields = new Object[]{"value_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates one parser even when
                // threads race on the first request.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StringValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so a StringValue always counts as initialized; the set case stores
                // nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StringValue, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The unused marker picks this overload when NEW_BUILDER passes a typed null.
         */
        public Builder(ValueProtoAccess marker) {
            this();
        }

        public Builder() {
            super(StringValue.getDefaultInstance());
        }
    }
}
