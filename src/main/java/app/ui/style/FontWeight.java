/*
 * Protocol buffer lite message holding one int, value_, as field 1. The runtime reaches every
 * operation through dynamicMethod: fresh instances, builders, field layout, the default instance
 * and a lazily created parser. The static block creates and registers the default instance before
 * getDefaultInstance, Builder or the parser can read it.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class FontWeight extends GeneratedMessageLite<FontWeight, FontWeight.Builder> implements MessageLiteOrBuilder {
  public static final FontWeight DEFAULT_INSTANCE;
  public static volatile Parser<FontWeight> PARSER = null;
  public static final int VALUE_FIELD_NUMBER = 1;
  /**
   * Primitive int, 0 until set or parsed.
   */
  public int value_;

  public static final class Builder extends GeneratedMessageLite.Builder<FontWeight, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(TextSwitchMap textSwitchMap) {
      this();
    }

    public Builder() {
      // Starts from the shared default instance.
      super(FontWeight.getDefaultInstance());
    }
  }

  static {
    FontWeight fontWeight = new FontWeight();
    DEFAULT_INSTANCE = fontWeight;
    GeneratedMessageLite.registerDefaultInstance(FontWeight.class, fontWeight);
  }

  public static FontWeight getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FontWeight();
      case NEW_BUILDER:
        // Null just picks the marker constructor, which forwards to the no-arg one.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // Field name the runtime binds to field 1; keep in step with the declaration.
        Object[] fields = {"value_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<FontWeight> parser = PARSER;
        if (parser == null) {
          // Checked again under the class lock so concurrent first callers end up with a single
          // parser.
          synchronized (FontWeight.class) {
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
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
}
