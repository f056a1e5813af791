/*
 * Protobuf-lite message with a single string field, the last clickable id (field 1). dynamicMethod
 * serves the runtime's requests for new instances, builders, the one-entry field table and a
 * lazily built parser. Every one of these rests on DEFAULT_INSTANCE, which the static block
 * creates and registers.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LastClickable extends GeneratedMessageLite<LastClickable, LastClickable.Builder> implements MessageLiteOrBuilder {
    public static final LastClickable DEFAULT_INSTANCE;
    public static final int LAST_CLICKABLE_ID_FIELD_NUMBER = 1;
    public static volatile Parser<LastClickable> PARSER = null;

    public static final class Builder extends GeneratedMessageLite.Builder<LastClickable, Builder> implements MessageLiteOrBuilder {
        /**
         * The FlagSwitchMap argument is ignored and serves only to pick this overload; NEW_BUILDER
         * passes null.
         */
        public Builder(FlagSwitchMap flagSwitchMap) {
            this();
        }

        public Builder() {
            super(LastClickable.getDefaultInstance());
        }
    }

    static {
        LastClickable lastClickable = new LastClickable();
        DEFAULT_INSTANCE = lastClickable;
        // Must precede any builder creation, because the Builder constructor reads
        // getDefaultInstance.
        GeneratedMessageLite.registerDefaultInstance(LastClickable.class, lastClickable);
    }

    public LastClickable() {
    }

    /**
     * Starts empty, so a new instance never returns a null id.
     */
    public String lastClickableId_ = "";

    public static LastClickable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        Parser parser;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LastClickable();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // The single name must match the field exactly, or the runtime cannot reach it
                // reflectively.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"lastClickableId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    // Double-checked: the volatile read outside the lock keeps later calls cheap,
                    // and the read inside prevents a second parser.
                    synchronized (LastClickable.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it is always initialized and the set
                // request is a no-op.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
