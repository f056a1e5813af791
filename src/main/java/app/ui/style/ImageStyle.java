/*
 * Protocol-buffer lite message describing an image: a resource id, width and height, modifiers and
 * an alignment, each held as a nested message. dynamicMethod is the runtime's single entry point
 * for this type. It returns new instances, builders, the schema listing the five fields, the
 * shared default and a lazily built parser. The default instance is created and registered at
 * class load, and both the builders and the parser start from it.
 */
package app.ui.style;

/** A styled image. */
public final class ImageStyle extends com.google.protobuf.GeneratedMessageLite<ImageStyle, ImageStyle.ImageStyleBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * The nested message fields are declared in descending field-number order. Each stays null
     * until assigned, so an unset field reads as null, not as an empty message.
     */
    public SizeValue alignment_;
    public static final int ALIGNMENT_FIELD_NUMBER = 5;
    public Clickable2 modifiers_;
    public static final int MODIFIERS_FIELD_NUMBER = 4;
    public Dimension2 height_;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public Dimension2 width_;
    public static final int WIDTH_FIELD_NUMBER = 2;
    public StringValue2 resourceId_;
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    public static final ImageStyle DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<ImageStyle> PARSER;

    static {
        ImageStyle defaultInstance = new ImageStyle();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ImageStyle.class, defaultInstance);
    }

    public static ImageStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageStyle();
            }
            case NEW_BUILDER: {
                return new ImageStyleBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                // Names follow the field-number constants in ascending order, from resourceId_ (1)
                // through alignment_ (5). Keep this list in step with the constants when adding or
                // renumbering a field.
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(ImageStyle.DEFAULT_INSTANCE, "", new Object[]{"resourceId_", "width_", "height_", "modifiers_", "alignment_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return ImageStyle.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = ImageStyle.PARSER;
                if(parser == null) {
                    // Recheck under the lock so that threads racing on the first request share one
                    // parser.
                    synchronized(ImageStyle.class) {
                        parser = ImageStyle.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(ImageStyle.DEFAULT_INSTANCE);
                            ImageStyle.PARSER = parser;
                        }

                        return parser;
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Constant 1: the message is always reported initialized.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    public static final class ImageStyleBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ImageStyle, ImageStyleBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public ImageStyleBuilder() {
            super(ImageStyle.getDefaultInstance());
        }

        public ImageStyleBuilder(SwitchMapHolder holder) {
            this();
        }
    }

}
