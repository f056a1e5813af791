/*
 * Protocol-buffer lite message wrapping a single float in value_. The runtime drives it through
 * dynamicMethod: new mutable instances, builders seeded from the shared default, the schema
 * listing value_, and one parser. That parser is created on first request and cached in the
 * volatile PARSER. The default instance is built and registered in the static block before any of
 * these can be requested.
 */
package app.ui.style;

public final class FloatValue2 extends com.google.protobuf.GeneratedMessageLite<FloatValue2, FloatValue2.FloatValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Starts at 0.0f on any new instance, since nothing assigns it.
     */
    public float value_;
    /**
     * The constant is 2, not 1 as in the other single-value wrappers of this package.
     */
    public static final int VALUE_FIELD_NUMBER = 2;
    public static final FloatValue2 DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<FloatValue2> PARSER;

    static {
        FloatValue2 defaultInstance = new FloatValue2();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(FloatValue2.class, defaultInstance);
    }

    public static FloatValue2 getDefaultInstance() {
        return FloatValue2.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FloatValue2();
            }
            case NEW_BUILDER: {
                // NEW_BUILDER passes null. The constructor taking it just delegates to the
                // no-argument one, so each builder starts from the default instance.
                return new FloatValueBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(FloatValue2.DEFAULT_INSTANCE, "", new Object[]{"value_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return FloatValue2.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = FloatValue2.PARSER;
                if(parser == null) {
                    // Lock and recheck so that only one parser is ever stored, even when threads
                    // race here on first use.
                    synchronized(FloatValue2.class) {
                        parser = FloatValue2.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(FloatValue2.DEFAULT_INSTANCE);
                            FloatValue2.PARSER = parser;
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

    public static final class FloatValueBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<FloatValue2, FloatValue2.FloatValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public FloatValueBuilder() {
            super(FloatValue2.getDefaultInstance());
        }

        public FloatValueBuilder(MethodSwitchMapTable switchMap) {
            this();
        }
    }

}
