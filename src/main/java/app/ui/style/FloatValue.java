/*
 * Protobuf-lite message wrapping a single float, field 1. dynamicMethod answers the runtime's
 * requests for new instances, builders, the one-entry field table and a lazily created parser. All
 * of these come from DEFAULT_INSTANCE, which the static block sets up before any other use.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class FloatValue extends GeneratedMessageLite<FloatValue, FloatValue.Builder> implements MessageLiteOrBuilder {
    public static final FloatValue DEFAULT_INSTANCE;
    public static volatile Parser<FloatValue> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * A primitive field, so it reads 0.0f until set, never null.
     */
    public float value_;

    public static final class Builder extends GeneratedMessageLite.Builder<FloatValue, Builder> implements MessageLiteOrBuilder {
        /**
         * The table argument only selects this overload and is not stored.
         */
        public Builder(MethodSwitchMapTable methodSwitchMapTable) {
            this();
        }

        public Builder() {
            super(FloatValue.getDefaultInstance());
        }
    }

    static {
        FloatValue floatValue = new FloatValue();
        DEFAULT_INSTANCE = floatValue;
        GeneratedMessageLite.registerDefaultInstance(FloatValue.class, floatValue);
    }

    public FloatValue() {
    }

    public static FloatValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        Parser parser;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FloatValue();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // Only value_ is listed, and the name must match the field exactly for reflective
                // access.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    // The recheck inside the lock keeps two threads from each installing their own
                    // parser.
                    synchronized (FloatValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields, so the message always reports itself initialized.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
