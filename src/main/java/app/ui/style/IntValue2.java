/*
 * Protocol buffer lite message with one int field, value_, numbered 1. dynamicMethod serves the
 * runtime's requests for new instances, builders, field layout, the default instance and the
 * parser. The static initializer builds and registers the default instance, and Builder and the
 * parser both start from it.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IntValue2 extends GeneratedMessageLite<IntValue2, IntValue2.Builder> implements MessageLiteOrBuilder {
  public static final IntValue2 DEFAULT_INSTANCE;
  public static volatile Parser<IntValue2> PARSER = null;
  public static final int VALUE_FIELD_NUMBER = 1;
  /**
   * Primitive int, so unset reads as 0.
   */
  public int value_;

  public static final class Builder extends GeneratedMessageLite.Builder<IntValue2, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(TextSwitchMap textSwitchMap) {
      this();
    }

    public Builder() {
      // Needs DEFAULT_INSTANCE, which the static block sets before any builder exists.
      super(IntValue2.getDefaultInstance());
    }
  }

  static {
    IntValue2 intValue = new IntValue2();
    DEFAULT_INSTANCE = intValue;
    GeneratedMessageLite.registerDefaultInstance(IntValue2.class, intValue);
  }

  public static IntValue2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new IntValue2();
      case NEW_BUILDER:
        // Null only chooses the marker constructor.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // Must match the Java field name for the runtime to bind field 1.
        Object[] fields = {"value_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<IntValue2> parser = PARSER;
        if (parser == null) {
          // Double-checked locking over the volatile PARSER; after the first call no lock is
          // taken.
          synchronized (IntValue2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        // Nothing memoized, so the call is ignored.
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
}
