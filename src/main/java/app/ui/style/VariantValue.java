/*
 * Protocol buffer lite message with one int field, value_, numbered 1. dynamicMethod handles the
 * runtime's requests for new instances, a Builder, field layout, the default instance and a parser
 * created on first use. The static initializer builds and registers the default instance that
 * Builder and the parser are based on.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class VariantValue extends GeneratedMessageLite<VariantValue, VariantValue.Builder> implements MessageLiteOrBuilder {
  public static final VariantValue DEFAULT_INSTANCE;
  public static volatile Parser<VariantValue> PARSER = null;
  public static final int VALUE_FIELD_NUMBER = 1;
  /**
   * Primitive int, 0 until set or parsed.
   */
  public int value_;

  public static final class Builder extends GeneratedMessageLite.Builder<VariantValue, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(TextSwitchMap textSwitchMap) {
      this();
    }

    public Builder() {
      // Starts from DEFAULT_INSTANCE, assigned in the static block.
      super(VariantValue.getDefaultInstance());
    }
  }

  static {
    VariantValue variantValue = new VariantValue();
    DEFAULT_INSTANCE = variantValue;
    GeneratedMessageLite.registerDefaultInstance(VariantValue.class, variantValue);
  }

  public static VariantValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new VariantValue();
      case NEW_BUILDER:
        // Null only chooses the marker constructor, which forwards to the no-arg one.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // Must match the Java field name for field 1.
        Object[] fields = {"value_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<VariantValue> parser = PARSER;
        if (parser == null) {
          // Double-checked locking: the volatile read skips the lock once PARSER is set.
          synchronized (VariantValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reported as initialized.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        // Nothing stored, so the request is ignored.
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
}
