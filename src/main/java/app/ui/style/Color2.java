/*
 * Protocol buffer lite message carrying one int, argb_, as field 1. dynamicMethod answers the
 * runtime's requests for new instances, builders, field layout, the default instance and the
 * parser. The default instance is built and registered in the static block, and both Builder and
 * the parser are based on it.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Color2 extends GeneratedMessageLite<Color2, Color2.Builder> implements MessageLiteOrBuilder {
  public static final int ARGB_FIELD_NUMBER = 1;
  public static final Color2 DEFAULT_INSTANCE;
  public static volatile Parser<Color2> PARSER;
  /**
   * Primitive int, so it reads 0 until set or parsed.
   */
  public int argb_;

  public static final class Builder extends GeneratedMessageLite.Builder<Color2, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(LegacyMethodSwitchMap legacyMethodSwitchMap) {
      this();
    }

    public Builder() {
      // Relies on DEFAULT_INSTANCE, which the static block assigns before any builder can be made.
      super(Color2.getDefaultInstance());
    }
  }

  static {
    Color2 color2 = new Color2();
    DEFAULT_INSTANCE = color2;
    GeneratedMessageLite.registerDefaultInstance(Color2.class, color2);
  }

  public static Color2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Color2();
      case NEW_BUILDER:
        // Null is passed only to pick the marker constructor.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // Must name the Java field exactly.
        Object[] fields = {"argb_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Color2> parser = PARSER;
        if (parser == null) {
          // Recheck under the class lock so two threads never publish different parsers.
          synchronized (Color2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Reported as always initialized.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
}
