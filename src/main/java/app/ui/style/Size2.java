/*
 * Protobuf-lite message with a width and a height, each a DimensionChoice message (fields 1 and
 * 2), plus modifiers (field 3). The runtime uses it only through dynamicMethod for instances,
 * builders, the field table and a cached parser. All of these come from DEFAULT_INSTANCE, set up
 * in the static block.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Size2 extends GeneratedMessageLite<Size2, Size2.Builder> implements MessageLiteOrBuilder {
    public static final Size2 DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int MODIFIERS_FIELD_NUMBER = 3;
    public static volatile Parser<Size2> PARSER = null;
    public static final int WIDTH_FIELD_NUMBER = 1;
    /**
     * The three message fields are null on a new instance until they are set.
     */
    public DimensionChoice height_;
    public Modifier modifiers_;
    public DimensionChoice width_;

    public static final class Builder extends GeneratedMessageLite.Builder<Size2, Builder> implements MessageLiteOrBuilder {
        /**
         * The holder argument is ignored; NEW_BUILDER passes null.
         */
        public Builder(SwitchMapHolder switchMapHolder) {
            this();
        }

        public Builder() {
            super(Size2.getDefaultInstance());
        }
    }

    static {
        Size2 size2 = new Size2();
        DEFAULT_INSTANCE = size2;
        GeneratedMessageLite.registerDefaultInstance(Size2.class, size2);
    }

    public Size2() {
    }

    public static Size2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        Parser parser;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Size2();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // Listed in field-number order: width 1, height 2, modifiers 3; the runtime pairs
                // these names with the info string by position.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"width_", "height_", "modifiers_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    // The lock is entered only when PARSER is still null, and the inner recheck
                    // ensures exactly one parser is published.
                    synchronized (Size2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, as none of the three fields is required.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
