/*
 * Describes a clickable element as a protobuf-lite message with a string id at field 1 and a
 * ClickAction at field 2. Every runtime operation, from making instances and builders to reporting
 * the field layout and supplying a parser, is answered by dynamicMethod. The static block creates
 * and registers the default instance that builders and the parser start from.
 */
package app.ui.style;

public final class Clickable extends com.google.protobuf.GeneratedMessageLite<Clickable, Clickable.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final Clickable DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ON_CLICK_FIELD_NUMBER = 2;
    /**
     * Has no initializer, but a static reference field starts as null anyway, which the lazy
     * parser creation below depends on.
     */
    public static volatile com.google.protobuf.Parser<Clickable> PARSER;
    /**
     * Null in a new instance until a click action is set.
     */
    public ClickAction onClick_;
    /**
     * Starts as an empty string rather than null, so reading the id of a new message never yields
     * null.
     */
    public String id_ = "";

    static {
        Clickable Clickable = new Clickable();
        DEFAULT_INSTANCE = Clickable;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Clickable.class, Clickable);
    }

    public static Clickable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Clickable();
            case NEW_BUILDER:
                return new Builder((ModifierProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // Names appear in field-number order, id then onClick, and must match the declared
                // fields, because the runtime locates them reflectively.
                Object[] fields = new Object[]{"id_", "onClick_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Creates the parser lazily under a lock on the class, re-reading PARSER inside so
                // concurrent first calls share one parser.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Clickable.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The value 1 marks the message as always initialized; SET_MEMOIZED_IS_INITIALIZED
                // keeps no state.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Clickable, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The marker is unused beyond choosing this constructor; both constructors seed the
         * builder with the default instance.
         */
        public Builder(ModifierProtoAccess marker) {
            this();
        }

        public Builder() {
            super(Clickable.getDefaultInstance());
        }
    }
}
