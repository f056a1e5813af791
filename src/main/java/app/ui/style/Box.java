/*
 * Describes a box layout as a protobuf-lite message with a repeated list of Content children,
 * width and height Dimensions, horizontal and vertical alignments and a Modifier, at field numbers
 * 1 to 6. The protobuf runtime works the message through dynamicMethod, asking it for instances, a
 * builder, its field layout and a lazily created parser. The default instance made in the static
 * block is the starting point for every builder and for the parser.
 */
package app.ui.style;

/**
 * Lays out child contents with a size, alignments and modifiers.
 */
public final class Box extends com.google.protobuf.GeneratedMessageLite<Box, Box.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int CONTENTS_FIELD_NUMBER = 1;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int HORIZONTAL_ALIGNMENT_FIELD_NUMBER = 4;
    public static final int MODIFIERS_FIELD_NUMBER = 6;
    public static volatile com.google.protobuf.Parser<Box> PARSER = null;
    public static final int VERTICAL_ALIGNMENT_FIELD_NUMBER = 5;
    public static final int WIDTH_FIELD_NUMBER = 3;
    public static final Box DEFAULT_INSTANCE;
    /**
     * This field and the other singular message fields below are null in a new instance until set.
     */
    public Dimension height_;
    public HorizontalAlignment horizontalAlignment_;
    public Modifier modifiers_;
    public VerticalAlignment verticalAlignment_;
    public Dimension width_;
    /**
     * Starts as the runtime's shared empty list rather than null, so a new Box reads as having no
     * children.
     */
    public com.google.protobuf.Internal.ProtobufList<Content> contents_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();

    static {
        Box Box = new Box();
        DEFAULT_INSTANCE = Box;
        // Registration must happen before any builder is made, since the Builder constructor
        // starts from this instance.
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Box.class, Box);
    }

    public static Box getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Box();
            case NEW_BUILDER:
                return new Builder((LayoutProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // Names are listed in field-number order, 1 to 6, with Content.class right after
                // contents_ to give the element type of the repeated field. Each name must match a
                // declared field, because the runtime resolves them by reflection.
                Object[] fields = new Object[]{"contents_", Content.class, "height_", "width_", "horizontalAlignment_", "verticalAlignment_", "modifiers_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Checked once without the lock and again inside it, so only one parser is created
                // even if threads race on the first request.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Box.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized; the set request that follows is
                // accepted and ignored.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other runtime request is not handled by this message.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Box, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Ignores its argument, which serves only to pick this overload from NEW_BUILDER.
         */
        public Builder(LayoutProtoAccess marker) {
            this();
        }

        public Builder() {
            super(Box.getDefaultInstance());
        }
    }
}
