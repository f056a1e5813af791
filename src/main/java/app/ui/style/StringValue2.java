/*
 * Protocol-buffer lite message wrapping a single string in value_; ImageStyle and StyledText use
 * it as a nested field type. dynamicMethod hands the runtime new instances, a builder seeded from
 * the shared default, schema info naming value_, the default and a parser. The parser is created
 * once and cached. The default is registered at class load, and its value_ is the empty string set
 * by the constructor.
 */
package app.ui.style;

public final class StringValue2 extends com.google.protobuf.GeneratedMessageLite<StringValue2, StringValue2.StringValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    public String value_;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final StringValue2 DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<StringValue2> PARSER;

    static {
        StringValue2 defaultInstance = new StringValue2();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(StringValue2.class, defaultInstance);
    }

    public StringValue2() {
        super();
        // Keeps value_ non-null on every fresh instance, the default included, so readers get an
        // empty string rather than null.
        this.value_ = "";
    }

    public static StringValue2 getDefaultInstance() {
        return StringValue2.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StringValue2();
            }
            case NEW_BUILDER: {
                // The switch-map argument is null here; the constructor just forwards to the
                // no-argument one.
                return new StringValueBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(StringValue2.DEFAULT_INSTANCE, "", new Object[]{"value_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return StringValue2.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = StringValue2.PARSER;
                if(parser == null) {
                    // The class lock plus a second read ensure that the first parser stored is the
                    // one every caller gets.
                    synchronized(StringValue2.class) {
                        parser = StringValue2.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(StringValue2.DEFAULT_INSTANCE);
                            StringValue2.PARSER = parser;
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

        // Only reached for a method constant that none of the seven cases covers.
        throw new UnsupportedOperationException();
    }

    public static final class StringValueBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<StringValue2, StringValue2.StringValueBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public StringValueBuilder() {
            super(StringValue2.getDefaultInstance());
        }

        public StringValueBuilder(ModeSwitchMap switchMap) {
            this();
        }
    }

}
