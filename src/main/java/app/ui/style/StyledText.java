/*
 * Protocol-buffer lite message pairing a text string with a text style and a set of modifiers,
 * each a nested message. dynamicMethod is how the runtime obtains new instances, builders started
 * from the shared default, the schema listing the three fields, the default and a lazily made
 * parser. The default is created and registered in the static block. All later builders and the
 * parser are based on it.
 */
package app.ui.style;

public final class StyledText extends com.google.protobuf.GeneratedMessageLite<StyledText, StyledText.StyledTextBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * The nested fields start null and are declared out of numbered order; only the schema array
     * below fixes their order.
     */
    public TextStyle fontStyle_;
    public static final int FONT_STYLE_FIELD_NUMBER = 2;
    public Clickable2 modifiers_;
    public static final int MODIFIERS_FIELD_NUMBER = 3;
    public StringValue2 text_;
    public static final int TEXT_FIELD_NUMBER = 1;
    public static final StyledText DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<StyledText> PARSER;

    static {
        StyledText defaultInstance = new StyledText();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(StyledText.class, defaultInstance);
    }

    public static StyledText getDefaultInstance() {
        return StyledText.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StyledText();
            }
            case NEW_BUILDER: {
                return new StyledTextBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                // Ordered by the field-number constants: text_ 1, fontStyle_ 2, modifiers_ 3. Keep
                // this list in step when adding or renumbering a field.
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(StyledText.DEFAULT_INSTANCE, "", new Object[]{"text_", "fontStyle_", "modifiers_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return StyledText.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = StyledText.PARSER;
                if(parser == null) {
                    // The recheck inside the lock means only one parser is ever published to
                    // PARSER.
                    synchronized(StyledText.class) {
                        parser = StyledText.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(StyledText.DEFAULT_INSTANCE);
                            StyledText.PARSER = parser;
                        }

                        return parser;
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Fixed at 1: the message is reported initialized without checking the nested
                // fields.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    public static final class StyledTextBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<StyledText, StyledText.StyledTextBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public StyledTextBuilder() {
            super(StyledText.getDefaultInstance());
        }

        public StyledTextBuilder(SwitchMapHolder holder) {
            this();
        }
    }

}
