/*
 * Groups the optional modifiers of an element in one protobuf-lite message: clickable at field 1,
 * semantics as a ContentDescription at 2, padding at 3, border as a Stroke at 4 and background as
 * a RoundedBox at 5. Each sub-message is independent and may be absent. The runtime handles
 * instances, builders, field layout and parsing through dynamicMethod, starting from the default
 * instance the static block creates and registers.
 */
package app.ui.style;

/**
 * Combines several modifiers: clickable, semantics, padding, border and background.
 */
public final class Modifier extends com.google.protobuf.GeneratedMessageLite<Modifier, Modifier.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int BACKGROUND_FIELD_NUMBER = 5;
    public static final int BORDER_FIELD_NUMBER = 4;
    public static final int CLICKABLE_FIELD_NUMBER = 1;
    public static final Modifier DEFAULT_INSTANCE;
    public static final int PADDING_FIELD_NUMBER = 3;
    public static volatile com.google.protobuf.Parser<Modifier> PARSER = null;
    public static final int SEMANTICS_FIELD_NUMBER = 2;
    /**
     * Each of these five fields is null in a new instance until set, so readers must allow any of
     * them to be missing.
     */
    public RoundedBox background_;
    public Stroke border_;
    public Clickable clickable_;
    public Padding padding_;
    public ContentDescription semantics_;

    static {
        // Builders and the parser both start from this registered default instance.
        Modifier Modifier = new Modifier();
        DEFAULT_INSTANCE = Modifier;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Modifier.class, Modifier);
    }

    public static Modifier getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object otherArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Modifier();
            case NEW_BUILDER:
                return new Builder((ModifierProtoAccess) null);
            case BUILD_MESSAGE_INFO:
                // Names follow field numbers 1 to 5 and must equal the declared field names,
                // because the runtime binds them by reflection.
                Object[] fields = new Object[]{"clickable_", "semantics_", "padding_", "border_", "background_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Creates the parser at most once: a fast volatile check, then a second check
                // inside the class lock.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Modifier.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized; the set request returns null and changes nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Modifier, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The marker only picks this overload; construction is the same as the no-argument form.
         */
        public Builder(ModifierProtoAccess marker) {
            this();
        }

        public Builder() {
            super(Modifier.getDefaultInstance());
        }
    }
}
