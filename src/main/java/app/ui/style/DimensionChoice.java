/*
 * Protocol-buffer lite message built around a single oneof-style slot. inner_ holds the value of
 * whichever member is set, and innerCase_ records which one, with 0 meaning none. dynamicMethod
 * answers the runtime's requests for instances, builders, schema info, the default and the parser.
 * All of these are built from one default instance registered at class load. The schema names
 * Dimension2 as the message type the runtime uses for the slot's member.
 */
package app.ui.style;

public final class DimensionChoice extends com.google.protobuf.GeneratedMessageLite<DimensionChoice, DimensionChoice.DimensionChoiceBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Only meaningful together with innerCase_; it stays null while innerCase_ is 0.
     */
    public Object inner_;
    public int innerCase_;
    public static final int LINEAR_DIMENSION_FIELD_NUMBER = 1;
    public static final DimensionChoice DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<DimensionChoice> PARSER;

    static {
        DimensionChoice defaultInstance = new DimensionChoice();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DimensionChoice.class, defaultInstance);
    }

    public DimensionChoice() {
        super();
        // The explicit zero marks "no member set" on each fresh instance, including the default.
        this.innerCase_ = 0;
    }

    public static DimensionChoice getDefaultInstance() {
        return DimensionChoice.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object in1, Object in2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DimensionChoice();
            }
            case NEW_BUILDER: {
                return new DimensionChoiceBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                // The runtime reads the value field, then the case field, then Dimension2.class as
                // the member's message type. The order of these three entries matters.
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DimensionChoice.DEFAULT_INSTANCE, "", new Object[]{"inner_", "innerCase_", Dimension2.class});
            }
            case GET_DEFAULT_INSTANCE: {
                return DimensionChoice.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = DimensionChoice.PARSER;
                if(parser == null) {
                    // The second check under the class lock stops two threads that both saw null
                    // from each installing a different parser.
                    synchronized(DimensionChoice.class) {
                        parser = DimensionChoice.PARSER;
                        if(parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DimensionChoice.DEFAULT_INSTANCE);
                            DimensionChoice.PARSER = parser;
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

    public static final class DimensionChoiceBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<DimensionChoice, DimensionChoice.DimensionChoiceBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public DimensionChoiceBuilder() {
            super(DimensionChoice.getDefaultInstance());
        }

        public DimensionChoiceBuilder(MethodSwitchMapTable switchMap) {
            this();
        }
    }

}
