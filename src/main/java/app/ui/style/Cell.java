/*
 * Protobuf-lite message with a repeated Content list and four single message fields: vertical
 * alignment, width, height and modifiers. Like the other messages here, it serves the runtime
 * through dynamicMethod, which returns new instances, builders, the field table and a cached
 * parser. All of these rest on DEFAULT_INSTANCE, which the static block creates and registers.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Cell extends GeneratedMessageLite<Cell, Cell.Builder> implements MessageLiteOrBuilder {
    public static final int CONTENTS_FIELD_NUMBER = 1;
    public static final Cell DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 4;
    public static final int MODIFIERS_FIELD_NUMBER = 5;
    public static volatile Parser<Cell> PARSER = null;
    public static final int VERTICAL_ALIGNMENT_FIELD_NUMBER = 2;
    public static final int WIDTH_FIELD_NUMBER = 3;

    public static final class Builder extends GeneratedMessageLite.Builder<Cell, Builder> implements MessageLiteOrBuilder {
        /**
         * The holder argument is ignored; NEW_BUILDER passes null.
         */
        public Builder(SwitchMapHolder switchMapHolder) {
            this();
        }

        public Builder() {
            super(Cell.getDefaultInstance());
        }
    }

    static {
        Cell cell = new Cell();
        DEFAULT_INSTANCE = cell;
        // Must run before any builder is made, since the Builder constructor seeds itself from
        // getDefaultInstance.
        GeneratedMessageLite.registerDefaultInstance(Cell.class, cell);
    }

    public Cell() {
    }

    /**
     * Starts as the shared empty protobuf list, so a new Cell reads as zero contents rather than
     * null; the four message fields below stay null until set.
     */
    public Internal.ProtobufList<Content> contents_ = GeneratedMessageLite.emptyProtobufList();
    public Dimension height_;
    public Modifier modifiers_;
    public VerticalAlignment verticalAlignment_;
    public Dimension width_;

    public static Cell getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke MethodToInvoke, Object arg0, Object arg1) {
        Parser parser;
        switch (MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Cell();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // Order follows field numbers 1 to 5 (contents, verticalAlignment, width, height,
                // modifiers); Content.class right after contents_ gives the runtime the element
                // type of the repeated field.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"contents_", Content.class, "verticalAlignment_", "width_", "height_", "modifiers_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    // Only the first caller that finds PARSER null builds one; the recheck under
                    // the class lock keeps a racing thread from replacing it.
                    synchronized (Cell.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A constant 1 marks the message as always initialized, so
                // SET_MEMOIZED_IS_INITIALIZED has nothing to cache.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
