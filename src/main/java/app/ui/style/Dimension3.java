/*
 * Protobuf-lite message whose content is a oneof: at most one of three members (linear, expanded
 * or proportional, fields 1 to 3) is set at a time. The set member lives in inner_, and its field
 * number lives in innerCase_. The runtime reaches the message only through dynamicMethod, and
 * everything that method returns is built from DEFAULT_INSTANCE, set up in the static block.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Dimension3 extends GeneratedMessageLite<Dimension3, Dimension3.Builder> implements MessageLiteOrBuilder {
    public static final Dimension3 DEFAULT_INSTANCE;
    public static final int EXPANDED_DIMENSION_FIELD_NUMBER = 2;
    public static final int LINEAR_DIMENSION_FIELD_NUMBER = 1;
    public static volatile Parser<Dimension3> PARSER = null;
    public static final int PROPORTIONAL_DIMENSION_FIELD_NUMBER = 3;
    /**
     * Holds whichever oneof member is set, typed according to innerCase_; null on a new instance.
     */
    public Object inner_;
    /**
     * Field number of the set member, or 0 when none is set.
     */
    public int innerCase_;

    public static final class Builder extends GeneratedMessageLite.Builder<Dimension3, Builder> implements MessageLiteOrBuilder {
        /**
         * The table argument is unused; NEW_BUILDER passes null.
         */
        public Builder(MethodSwitchMapTable methodSwitchMapTable) {
            this();
        }

        public Builder() {
            super(Dimension3.getDefaultInstance());
        }
    }

    static {
        Dimension3 dimension3 = new Dimension3();
        DEFAULT_INSTANCE = dimension3;
        GeneratedMessageLite.registerDefaultInstance(Dimension3.class, dimension3);
    }

    public Dimension3() {
    }

    public static Dimension3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        String newMessageInfo;
        Parser parser;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension3();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // The oneof value and case field names come first, then the member message
                // classes. The runtime reads this list by position with the info string, so
                // reordering the classes would bind members to the wrong types.
                Object[] objects = new Object[]{"inner_", "innerCase_", Dimension2.class, EmptyMessage.class, AspectRatio.class};
                newMessageInfo = "";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, newMessageInfo, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    // The class is locked only on this slow path; later calls return the cached
                    // parser after one volatile read.
                    synchronized (Dimension3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always initialized, since nothing in the message is required.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
