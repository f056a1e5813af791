/*
 * Wraps a single double, value_, at field number 1 as a lite protobuf message. The runtime calls
 * dynamicMethod to create instances and builders, describe the field layout, return the default
 * instance and share one parser. The static block registers the default so that the runtime can
 * find it by class.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DoubleValue extends GeneratedMessageLite<DoubleValue, DoubleValue.DoubleValueBuilder> implements MessageLiteOrBuilder{
  public static final DoubleValue DEFAULT_INSTANCE = new DoubleValue();
  public static final int VALUE_FIELD_NUMBER = 1;
  /**
   * A Java double defaults to 0.0, so an instance whose value was never set reads as 0.0.
   */
  public double value_;
  public static volatile Parser<DoubleValue> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(DoubleValue.class, DEFAULT_INSTANCE);
  }

  public DoubleValue() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DoubleValue();
      case NEW_BUILDER:
        return new DoubleValueBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"value_"};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DoubleValue> parser = PARSER;
        if (parser == null) {
          synchronized (DoubleValue.class) {
            parser = PARSER;
            // Checked a second time under the class lock, because another thread may have created
            // the parser between the first read and acquiring the lock.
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
    // Reached for any MethodToInvoke that the switch does not handle.
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static DoubleValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class DoubleValueBuilder
      extends GeneratedMessageLite.Builder<DoubleValue, DoubleValueBuilder> implements MessageLiteOrBuilder {
    public DoubleValueBuilder() {
      super(DEFAULT_INSTANCE);
    }


  }

}
