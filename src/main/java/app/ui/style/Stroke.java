/*
 * Describes a stroke by a Dimension2 width and a Color2 at field numbers 1 and 2, as a lite
 * protobuf message. The runtime drives it through dynamicMethod. That method creates instances and
 * builders, reports the field layout, returns the registered default and lazily creates one parser
 * shared by every thread.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Stroke extends GeneratedMessageLite<Stroke, Stroke.StrokeBuilder> implements MessageLiteOrBuilder {
  public static final Stroke DEFAULT_INSTANCE = new Stroke();
  public static final int WIDTH_FIELD_NUMBER = 1;
  /**
   * Null until set, and the default instance keeps both sub-message fields null.
   */
  public Dimension2 width_;
  public static final int COLOR_FIELD_NUMBER = 2;
  public Color2 color_;
  public static volatile Parser<Stroke> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(Stroke.class, DEFAULT_INSTANCE);
  }

  public Stroke() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Stroke();
      case NEW_BUILDER:
        return new StrokeBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects =
            new Object[] {"width_", "color_"};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Stroke> parser = PARSER;
        // On this fast path, once the parser exists, callers return it without taking the lock.
        if (parser == null) {
          synchronized (Stroke.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    // Any request outside the handled cases fails here rather than returning null.
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static Stroke getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class StrokeBuilder
      extends GeneratedMessageLite.Builder<Stroke, StrokeBuilder> implements MessageLiteOrBuilder {
    public StrokeBuilder() {
      // The builder starts from the shared default Stroke.
      super(DEFAULT_INSTANCE);
    }


  }

}
