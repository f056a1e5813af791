/*
 * Protocol-buffer lite message holding one boolean in value_. The runtime calls dynamicMethod to
 * create instances and builders, and to get schema info and the parser. A single shared default
 * instance is built and registered when the class loads. getDefaultInstance, the builders and the
 * parser are all based on that instance. The parser is created on first request and then cached in
 * PARSER.
 */
package app.ui.style;

public final class BooleanValue extends com.google.protobuf.GeneratedMessageLite<BooleanValue, BooleanValue.BooleanValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Starts false on every new instance, since no constructor assigns it.
     */
    public boolean value_;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final BooleanValue DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<BooleanValue> PARSER;

    static {
        // Registering lets the runtime look this default up by class. DEFAULT_INSTANCE is assigned
        // first, so it is already set when registration runs.
        BooleanValue defaultInstance = new BooleanValue();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(BooleanValue.class, defaultInstance);
    }

    public static BooleanValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BooleanValue();
            }
            case NEW_BUILDER: {
                return new BooleanValueBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(BooleanValue.DEFAULT_INSTANCE, "", new Object[]{"value_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return BooleanValue.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile field is read once into a local. Only when
                // that is null does the thread lock the class and check again, so racing threads
                // all end up with the one parser stored first.
                com.google.protobuf.Parser parser = BooleanValue.PARSER;
                if(parser == null) {
                    synchronized(BooleanValue.class) {
                        parser = BooleanValue.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(BooleanValue.DEFAULT_INSTANCE);
                            BooleanValue.PARSER = parser;
                        }

                        return parser;
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports initialized, since no field has to be present.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    public static final class BooleanValueBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<BooleanValue, BooleanValue.BooleanValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public BooleanValueBuilder() {
            super(BooleanValue.getDefaultInstance());
        }

        public BooleanValueBuilder(ModeSwitchMap switchMap) {
            this();
        }
    }

}
