/*
 * Protocol buffer lite message for padding: four Dimension2 edges plus a BooleanValue, with field
 * numbers 1 to 5. The runtime reaches everything through dynamicMethod, which supplies new
 * instances, a Builder, the field layout, the registered default instance and a parser built on
 * first use. The static block creates and registers the default instance, which Builder and the
 * parser both rely on.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Padding extends GeneratedMessageLite<Padding, Padding.Builder> implements MessageLiteOrBuilder {
  /**
   * Field numbers run end 1, start 2, top 3, bottom 4, rtlAware 5, not in declaration order.
   */
  public static final int BOTTOM_FIELD_NUMBER = 4;
  public static final Padding DEFAULT_INSTANCE;
  public static final int END_FIELD_NUMBER = 1;
  public static volatile Parser<Padding> PARSER = null;
  public static final int RTL_AWARE_FIELD_NUMBER = 5;
  public static final int START_FIELD_NUMBER = 2;
  public static final int TOP_FIELD_NUMBER = 3;
  /**
   * All five fields are references and stay null until set or parsed.
   */
  public Dimension2 bottom_;
  public Dimension2 end_;
  public BooleanValue rtlAware_;
  public Dimension2 start_;
  public Dimension2 top_;

  public static final class Builder extends GeneratedMessageLite.Builder<Padding, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(ModifiersSwitchMap modifiersSwitchMap) {
      this();
    }

    public Builder() {
      // Builders copy from the default instance set up in the static block.
      super(Padding.getDefaultInstance());
    }
  }

  static {
    Padding padding = new Padding();
    DEFAULT_INSTANCE = padding;
    GeneratedMessageLite.registerDefaultInstance(Padding.class, padding);
  }

  public static Padding getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Padding();
      case NEW_BUILDER:
        // Null only selects the marker constructor.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // Listed in field-number order, end_ for 1 through rtlAware_ for 5; reordering would pair
        // names with the wrong numbers.
        Object[] fields = {"end_", "start_", "top_", "bottom_", "rtlAware_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Padding> parser = PARSER;
        if (parser == null) {
          // Double-checked locking on the volatile PARSER yields one shared parser.
          synchronized (Padding.class) {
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
