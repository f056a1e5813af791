/*
 * Protocol-buffer lite message carrying a single int value; ImageStyle uses it as the type of its
 * alignment field. dynamicMethod serves the runtime's requests: new instances, a builder based on
 * the default, schema info naming value_, the registered default and a parser. The parser is made
 * once, on demand. The default instance is created and registered in the static block, before any
 * instance or parser is handed out.
 */
package app.ui.style;

public final class SizeValue extends com.google.protobuf.GeneratedMessageLite<SizeValue, SizeValue.SizeValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Zero until set.
     */
    public int value_;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final SizeValue DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<SizeValue> PARSER;

    static {
        SizeValue defaultInstance = new SizeValue();
        // Assigned before registration, so the registered instance and getDefaultInstance return
        // the same object.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SizeValue.class, defaultInstance);
    }

    public static SizeValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SizeValue();
            }
            case NEW_BUILDER: {
                return new SizeValueBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(SizeValue.DEFAULT_INSTANCE, "", new Object[]{"value_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return SizeValue.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = SizeValue.PARSER;
                if(parser == null) {
                    // Only the first thread through this lock creates the parser; later threads
                    // find it set and return it.
                    synchronized(SizeValue.class) {
                        parser = SizeValue.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(SizeValue.DEFAULT_INSTANCE);
                            SizeValue.PARSER = parser;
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
                // Nothing to memoize, since the GET case above always answers 1.
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    public static final class SizeValueBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<SizeValue, SizeValue.SizeValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public SizeValueBuilder() {
            super(SizeValue.getDefaultInstance());
        }

        public SizeValueBuilder(SwitchMapHolder holder) {
            this();
        }
    }

}
