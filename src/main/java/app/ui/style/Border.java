/*
 * Describes a border as a lite protobuf message with four sub-message fields: length, thickness,
 * color and a modifier list, numbered 1 to 4. All reads, writes and parsing go through the
 * protobuf runtime. The runtime calls dynamicMethod to get instances, builders, the field layout
 * and a parser shared by all threads.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Border extends GeneratedMessageLite<Border, Border.BorderBuilder> implements MessageLiteOrBuilder {
  public static final Border DEFAULT_INSTANCE = new Border();
  /**
   * Field numbers are the wire tags. Changing one makes previously serialized borders decode into
   * the wrong field or be skipped.
   */
  public static final int LENGTH_FIELD_NUMBER = 1;
  public Length length_;
  public static final int THICKNESS_FIELD_NUMBER = 2;
  public Dimension2 thickness_;
  public static final int COLOR_FIELD_NUMBER = 3;
  public Color2 color_;
  public static final int MODIFIERS_FIELD_NUMBER = 4;
  public ModifierList modifiers_;
  public static volatile Parser<Border> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(Border.class, DEFAULT_INSTANCE);
  }

  public Border() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Border();
      case NEW_BUILDER:
        return new BorderBuilder();
      case BUILD_MESSAGE_INFO:
        // Each string must match a Java field name exactly, because the runtime resolves the
        // fields by reflection.
        Object[] objects = new Object[] {"length_", "thickness_", "color_", "modifiers_"};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Border> parser = PARSER;
        if (parser == null) {
          synchronized (Border.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports the message as initialized, so building never rejects a Border because a
        // sub-message is unset.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static Border getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class BorderBuilder
      extends GeneratedMessageLite.Builder<Border, BorderBuilder> implements MessageLiteOrBuilder {
    public BorderBuilder() {
      // The builder starts from the shared default, so building it without changes yields a Border
      // equal to the default.
      super(DEFAULT_INSTANCE);
    }


  }

}
