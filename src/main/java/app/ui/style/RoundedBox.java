/*
 * Describes a rounded box by a Color2 and a CornerRadius as a lite protobuf message with field
 * numbers 1 and 2. The runtime gets new instances, builders, the field layout, the default
 * instance and a shared parser through dynamicMethod. It does so after the static block has
 * registered the default.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RoundedBox extends GeneratedMessageLite<RoundedBox, RoundedBox.RoundedBoxBuilder> implements MessageLiteOrBuilder {
  public static final RoundedBox DEFAULT_INSTANCE = new RoundedBox();
  /**
   * These are the wire tags for color_ and corner_, and they must stay stable for stored or
   * transmitted data to decode correctly.
   */
  public static final int COLOR_FIELD_NUMBER = 1;
  public Color2 color_;
  public static final int CORNER_FIELD_NUMBER = 2;
  public CornerRadius corner_;
  public static volatile Parser<RoundedBox> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(RoundedBox.class, DEFAULT_INSTANCE);
  }

  public RoundedBox() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new RoundedBox();
      case NEW_BUILDER:
        return new RoundedBoxBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"color_", "corner_"};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<RoundedBox> parser = PARSER;
        if (parser == null) {
          synchronized (RoundedBox.class) {
            parser = PARSER;
            if (parser == null) {
              // Assigns the volatile field and the local in one step, so the value returned is the
              // one just published.
              PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // The constant 1 means initialized; nothing here is required, so no check is run.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static RoundedBox getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class RoundedBoxBuilder
      extends GeneratedMessageLite.Builder<RoundedBox, RoundedBoxBuilder> implements MessageLiteOrBuilder {
    public RoundedBoxBuilder() {
      super(DEFAULT_INSTANCE);
    }


  }

}
