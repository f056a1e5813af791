/*
 * Protocol-buffer lite message wrapping one int in value_. The runtime calls dynamicMethod to get
 * new instances, a builder seeded from the shared default, the schema naming value_, the default
 * itself and a parser. The default is registered with the runtime when the class loads. The parser
 * is created on first request and kept in PARSER.
 */
package app.ui.style;

public final class IntValue3 extends com.google.protobuf.GeneratedMessageLite<IntValue3, IntValue3.IntValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * 0 on any new instance, since no constructor sets it.
     */
    public int value_;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final IntValue3 DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<IntValue3> PARSER;

    static {
        IntValue3 defaultInstance = new IntValue3();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(IntValue3.class, defaultInstance);
    }

    public static IntValue3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IntValue3();
            }
            case NEW_BUILDER: {
                // The null goes to a constructor that only forwards to the no-argument one.
                return new IntValueBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(IntValue3.DEFAULT_INSTANCE, "", new Object[]{"value_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return IntValue3.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = IntValue3.PARSER;
                if(parser == null) {
                    // Locks on the class and reads PARSER again, so two first callers cannot store
                    // two different parsers.
                    synchronized(IntValue3.class) {
                        parser = IntValue3.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(IntValue3.DEFAULT_INSTANCE);
                            IntValue3.PARSER = parser;
                        }

                        return parser;
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // No field is required, so the answer is fixed at 1, and SET below has nothing to
                // store.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        // Reached only for a method constant that none of the cases above handles.
        throw new UnsupportedOperationException();
    }

    public static final class IntValueBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<IntValue3, IntValue3.IntValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public IntValueBuilder() {
            super(IntValue3.getDefaultInstance());
        }

        public IntValueBuilder(ModeSwitchMap switchMap) {
            this();
        }
    }

}
