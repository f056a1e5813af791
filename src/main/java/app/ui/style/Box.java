package app.ui.style;

/**
 * Lays out child contents with a size, alignments and modifiers.
 */
public final class Box extends c.b0.d.m.z<Box, Box.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int CONTENTS_FIELD_NUMBER = 1;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int HORIZONTAL_ALIGNMENT_FIELD_NUMBER = 4;
    public static final int MODIFIERS_FIELD_NUMBER = 6;
    public static volatile com.google.protobuf.Parser<Box> PARSER = null;
    public static final int VERTICAL_ALIGNMENT_FIELD_NUMBER = 5;
    public static final int WIDTH_FIELD_NUMBER = 3;
    public static final Box DEFAULT_INSTANCE;
    public Dimension height_;
    public HorizontalAlignment horizontalAlignment_;
    public Modifier modifiers_;
    public VerticalAlignment verticalAlignment_;
    public Dimension width_;
    public com.google.protobuf.Internal.ProtobufList<Content> contents_ = c.b0.d.m.z.u();

    static {
        Box Box = new Box();
        DEFAULT_INSTANCE = Box;
        c.b0.d.m.z.G(Box.class, Box);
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
                Object[] fields = new Object[]{"contents_", Content.class, "height_", "width_", "horizontalAlignment_", "verticalAlignment_", "modifiers_"};
                return c.b0.d.m.z.C(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Box.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new c.b0.d.m.z.b_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends c.b0.d.m.z.a<Box, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder(LayoutProtoAccess marker) {
            this();
        }

        public Builder() {
            super(Box.getDefaultInstance());
        }
    }
}
