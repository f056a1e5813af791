/*
 * Protobuf-lite message holding a oneof: at most one of styled text (field 1) or image style
 * (field 2) is set at a time. dynamicMethod gives the runtime new instances, builders, the field
 * table and a cached parser. Each of these is built from DEFAULT_INSTANCE, which the static block
 * registers.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Item extends GeneratedMessageLite<Item, Item.Builder> implements MessageLiteOrBuilder {
    public static final Item DEFAULT_INSTANCE;
    public static final int IMAGE_FIELD_NUMBER = 2;
    public static volatile Parser<Item> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * The set member, either StyledText or ImageStyle according to innerCase_; null when neither
     * is set.
     */
    public Object inner_;
    /**
     * 1 for text, 2 for image, 0 when empty.
     */
    public int innerCase_;

    public static final class Builder extends GeneratedMessageLite.Builder<Item, Builder> implements MessageLiteOrBuilder {
        /**
         * The holder argument is unused; NEW_BUILDER passes null.
         */
        public Builder(SwitchMapHolder switchMapHolder) {
            this();
        }

        public Builder() {
            super(Item.getDefaultInstance());
        }
    }

    static {
        Item item = new Item();
        DEFAULT_INSTANCE = item;
        GeneratedMessageLite.registerDefaultInstance(Item.class, item);
    }

    public Item() {
    }

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        String newMessageInfo;
        Parser parser;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Item();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // After the oneof value and case names, the classes come in member order:
                // StyledText and then ImageStyle. The runtime reads the list by position, so
                // swapping them would swap the member types.
                Object[] objects = new Object[]{"inner_", "innerCase_", StyledText.class, ImageStyle.class};
                newMessageInfo = "";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, newMessageInfo, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    // The second null check under the lock keeps a late thread from replacing an
                    // already published parser.
                    synchronized (Item.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports initialized unconditionally, since the message has no required fields.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
