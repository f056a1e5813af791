/*
 * Holds at most one of five values as a protobuf-lite oneof: inner_ stores the current value and
 * innerCase_ the field number of the case that is set, from 1 for string to 5 for boolean. The
 * runtime drives all work through dynamicMethod, reading the field layout to learn which class
 * belongs to each case. Both defaultInstance and getDefaultInstance return the one default object
 * created in the static block.
 */
package app.ui.style;

/**
 * Holds one of a string, int, long, double or boolean value.
 */
public final class TypedValue extends com.google.protobuf.GeneratedMessageLite<TypedValue, TypedValue.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int BOOLEAN_VAL_FIELD_NUMBER = 5;
    public static final int DOUBLE_VAL_FIELD_NUMBER = 4;
    public static final TypedValue DEFAULT_INSTANCE;
    public static final int INT_VAL_FIELD_NUMBER = 2;
    public static final int LONG_VAL_FIELD_NUMBER = 3;
    public static volatile com.google.protobuf.Parser<TypedValue> PARSER = null;
    public static final int STRING_VAL_FIELD_NUMBER = 1;
    /**
     * 0 matches none of field numbers 1 to 5, so a new TypedValue has no case set and inner_ is
     * null.
     */
    public int innerCase_ = 0;
    /**
     * The runtime type of this object follows innerCase_, so code reading it must check the case
     * before casting.
     */
    public Object inner_;

    static {
        TypedValue TypedValue = new TypedValue();
        DEFAULT_INSTANCE = TypedValue;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(TypedValue.class, TypedValue);
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static TypedValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TypedValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TypedValue();
            case NEW_BUILDER:
                return new Builder((ValueProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // The oneof value field and its case field come first, then one class per case in
                // field-number order: StringValue 1, IntValue 2, LongValue 3, DoubleValue 4,
                // BoolValue 5. Reordering these classes would pair a case with the wrong type.
                Object[] fields = new Object[]{"inner_", "innerCase_", StringValue.class, IntValue.class, LongValue.class, DoubleValue.class, BoolValue.class};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates the parser only once.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TypedValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so a TypedValue always counts as initialized; the set case stores
                // nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TypedValue, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The marker is unused; it only selects this overload for NEW_BUILDER.
         */
        public Builder(ValueProtoAccess marker) {
            this();
        }

        public Builder() {
            super(TypedValue.getDefaultInstance());
        }
    }
}
