/*
 * Protocol-buffer lite message for a text's layout. It holds a repeated list of Item spans, plus
 * modifiers, a maximum line count, multiline alignment, overflow handling, line spacing and line
 * height. dynamicMethod supplies the runtime with new instances, builders seeded from the shared
 * default, the schema for all seven fields, the default and a parser made once on demand. The
 * constructor gives each instance an empty span list. The other fields stay null until assigned.
 */
package app.ui.style;

/** Contains the layout related settings of a text. */
public final class TextLayout extends com.google.protobuf.GeneratedMessageLite<TextLayout, TextLayout.TextLayoutBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * The element type Item is also named to the runtime in the schema array.
     */
    public com.google.protobuf.Internal.ProtobufList<Item> spans_;
    public static final int SPANS_FIELD_NUMBER = 1;
    public Modifier modifiers_;
    public static final int MODIFIERS_FIELD_NUMBER = 2;
    /**
     * lineHeight_ and lineSpacing_ are wrapper messages, so an unset value reads null while a set
     * 0.0f is a non-null FloatValue2.
     */
    public FloatValue2 lineHeight_;
    public static final int LINE_HEIGHT_FIELD_NUMBER = 7;
    public FloatValue2 lineSpacing_;
    public static final int LINE_SPACING_FIELD_NUMBER = 6;
    public TextOverflow overflow_;
    public static final int OVERFLOW_FIELD_NUMBER = 5;
    public HorizontalAlignment multilineAlignment_;
    public static final int MULTILINE_ALIGNMENT_FIELD_NUMBER = 4;
    public IntValue3 maxLines_;
    public static final int MAX_LINES_FIELD_NUMBER = 3;
    public static final TextLayout DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<TextLayout> PARSER;

    static {
        TextLayout defaultInstance = new TextLayout();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(TextLayout.class, defaultInstance);
    }

    public TextLayout() {
        super();
        // Starts with the library's shared empty list rather than null, so spans_ is not null on
        // any fresh or default instance.
        this.spans_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    public static TextLayout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TextLayout();
            }
            case NEW_BUILDER: {
                return new TextLayoutBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                // Item.class, placed right after spans_, gives the runtime the list's element
                // type. The remaining names follow the field-number constants 2 to 7 in order,
                // from modifiers_ (2) to lineHeight_ (7).
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(TextLayout.DEFAULT_INSTANCE, "", new Object[]{"spans_", Item.class, "modifiers_", "maxLines_", "multilineAlignment_", "overflow_", "lineSpacing_", "lineHeight_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return TextLayout.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = TextLayout.PARSER;
                if(parser == null) {
                    // A second read under the class lock ensures that racing first callers share
                    // one parser.
                    synchronized(TextLayout.class) {
                        parser = TextLayout.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(TextLayout.DEFAULT_INSTANCE);
                            TextLayout.PARSER = parser;
                        }

                        return parser;
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    public static final class TextLayoutBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<TextLayout, TextLayoutBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public TextLayoutBuilder() {
            super(TextLayout.getDefaultInstance());
        }

        public TextLayoutBuilder(SwitchMapHolder holder) {
            this();
        }
    }

}
