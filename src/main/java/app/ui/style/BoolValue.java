/*
 * Holds one boolean, value_, as a lite protobuf message under field number 1. The protobuf runtime
 * works with the class only through dynamicMethod. That method hands out new instances, builders,
 * the field layout, the shared default instance and one lazily built parser.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BoolValue extends GeneratedMessageLite<BoolValue, BoolValue.BoolValueBuilder> implements MessageLiteOrBuilder {
  /**
   * Declared above the static block so that it is already constructed when it is registered,
   * because Java runs static initializers in text order.
   */
  public static final BoolValue DEFAULT_INSTANCE = new BoolValue();
  public static final int VALUE_FIELD_NUMBER = 1;
  public boolean value_;
  public static volatile Parser<BoolValue> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(BoolValue.class, DEFAULT_INSTANCE);
  }

  public BoolValue() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new BoolValue();
      case NEW_BUILDER:
        return new BoolValueBuilder();
      case BUILD_MESSAGE_INFO:
        // The runtime locates value_ by this exact name, so renaming the field without updating
        // this string breaks parsing.
        Object[] objects = new Object[] {"value_"};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<BoolValue> parser = PARSER;
        // This is double-checked locking: the volatile field is read again inside the lock, so two
        // racing threads still publish a single parser.
        if (parser == null) {
          synchronized (BoolValue.class) {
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
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static BoolValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class BoolValueBuilder
      extends GeneratedMessageLite.Builder<BoolValue, BoolValueBuilder> implements MessageLiteOrBuilder {
    public BoolValueBuilder() {
      super(DEFAULT_INSTANCE);
    }


  }
}
