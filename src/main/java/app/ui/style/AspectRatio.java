/*
 * Protobuf-lite message with two int fields, width (field 1) and height (field 2). The protobuf
 * runtime drives it through dynamicMethod, asking for new instances, builders, the field layout
 * and a parser. The static block must create and register DEFAULT_INSTANCE before any of that, and
 * the Builder and PARSER are both built from that one object.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AspectRatio extends GeneratedMessageLite<AspectRatio, AspectRatio.Builder> implements MessageLiteOrBuilder {
    public static final int ASPECT_RATIO_HEIGHT_FIELD_NUMBER = 2;
    public static final int ASPECT_RATIO_WIDTH_FIELD_NUMBER = 1;
    public static final AspectRatio DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so a parser published by one thread is
     * seen fully built by every other.
     */
    public static volatile Parser<AspectRatio> PARSER;
    public int aspectRatioHeight_;
    public int aspectRatioWidth_;

    public static final class Builder extends GeneratedMessageLite.Builder<AspectRatio, Builder> implements MessageLiteOrBuilder {
        /**
         * The argument is ignored; NEW_BUILDER passes null and this just defers to the no-argument
         * constructor.
         */
        public Builder(MethodSwitchMapTable methodSwitchMapTable) {
            this();
        }

        public Builder() {
            super(AspectRatio.getDefaultInstance());
        }
    }

    static {
        AspectRatio aspectRatio = new AspectRatio();
        DEFAULT_INSTANCE = aspectRatio;
        // Registration lets the runtime find the default instance by class, for example when it
        // parses a nested AspectRatio.
        GeneratedMessageLite.registerDefaultInstance(AspectRatio.class, aspectRatio);
    }

    public AspectRatio() {
    }

    public static AspectRatio getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        Parser parser;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AspectRatio();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // Names are read in order with the info string, so width (field 1) stays ahead of
                // height (field 2); renaming either field would break the reflective lookup.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"aspectRatioWidth_", "aspectRatioHeight_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the second read under the lock stops two threads
                    // that both saw null from each creating a parser.
                    synchronized (AspectRatio.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself initialized and
                // the set request below has nothing to store.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
