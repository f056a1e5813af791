/*
 * Describes a vertical layout as a protobuf-lite message with a repeated list of Content children,
 * a horizontal alignment, width and height Dimensions and a Modifier. Unlike Box it has no
 * vertical alignment, and its field numbers run contents 1, horizontal alignment 2, width 3,
 * height 4, modifiers 5. The runtime drives all work through dynamicMethod, and the static block
 * must first create and register the default instance used by builders and the parser.
 */
package app.ui.style;

/**
 * Allows to layout child nodes vertically.
 */
public final class Column extends com.google.protobuf.GeneratedMessageLite<Column, Column.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int CONTENTS_FIELD_NUMBER = 1;
    public static final Column DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 4;
    public static final int HORIZONTAL_ALIGNMENT_FIELD_NUMBER = 2;
    public static final int MODIFIERS_FIELD_NUMBER = 5;
    public static volatile com.google.protobuf.Parser<Column> PARSER = null;
    public static final int WIDTH_FIELD_NUMBER = 3;
    /**
     * This and the other message fields stay null in a new instance until set.
     */
    public Dimension height_;
    public HorizontalAlignment horizontalAlignment_;
    public Modifier modifiers_;
    public Dimension width_;
    /**
     * Begins as the shared empty protobuf list, never null, so a new column has zero children.
     */
    public com.google.protobuf.Internal.ProtobufList<Content> contents_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();

    static {
        Column Column = new Column();
        DEFAULT_INSTANCE = Column;
        // Lets the runtime map Column.class to this instance; getDefaultInstance returns the same
        // object.
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Column.class, Column);
    }

    public static Column getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Column();
            case NEW_BUILDER:
                return new Builder((LayoutProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // Following field numbers 1 to 5, this lists horizontalAlignment_ before width_
                // and height_, an order that differs from Box. Content.class after contents_ names
                // the list's element type. Keep every name equal to its field name, which the
                // runtime resolves reflectively.
                Object[] fields = new Object[]{"contents_", Content.class, "horizontalAlignment_", "width_", "height_", "modifiers_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Volatile read first, then a second check under the class lock, so only one
                // parser is ever stored.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Column.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1, meaning always initialized; the set case returns null and stores
                // nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Column, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The argument is never read; it only picks this overload for NEW_BUILDER.
         */
        public Builder(LayoutProtoAccess marker) {
            this();
        }

        public Builder() {
            super(Column.getDefaultInstance());
        }
    }
}
