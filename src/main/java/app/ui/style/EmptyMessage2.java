package app.ui.style;

public final class EmptyMessage2 extends com.google.protobuf.GeneratedMessageLite<EmptyMessage2, EmptyMessage2.EmptyMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final EmptyMessage2 DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<EmptyMessage2> PARSER;

    static {
        EmptyMessage2 defaultInstance = new EmptyMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(EmptyMessage2.class, defaultInstance);
    }

    public static EmptyMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EmptyMessage2();
            }
            case NEW_BUILDER: {
                return new EmptyMessageBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(EmptyMessage2.DEFAULT_INSTANCE, "\u0000\u0000", null);
            }
            case GET_DEFAULT_INSTANCE: {
                return EmptyMessage2.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = EmptyMessage2.PARSER;
                if(parser == null) {
                    synchronized(EmptyMessage2.class) {
                        parser = EmptyMessage2.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(EmptyMessage2.DEFAULT_INSTANCE);
                            EmptyMessage2.PARSER = parser;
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

    public static final class EmptyMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<EmptyMessage2, EmptyMessage2.EmptyMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public EmptyMessageBuilder() {
            super(EmptyMessage2.getDefaultInstance());
        }

        public EmptyMessageBuilder(MethodSwitchMapTable switchMap) {
            this();
        }
    }

}
