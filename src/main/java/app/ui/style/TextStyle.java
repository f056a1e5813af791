/*
 * Protocol buffer lite message for text style, with seven nested-message fields numbered 1 to 7:
 * size, italic, underline, color, weight, letter spacing and variant. The runtime calls
 * dynamicMethod for new instances, builders, the field layout, the shared default instance and a
 * lazily built parser. The static initializer builds and registers the default instance; Builder
 * and the parser start from it, so it must exist before either is used.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TextStyle extends GeneratedMessageLite<TextStyle, TextStyle.Builder> implements MessageLiteOrBuilder {
  /**
   * Field numbers: size 1, italic 2, underline 3, color 4, weight 5, letterSpacing 6, variant 7.
   */
  public static final int COLOR_FIELD_NUMBER = 4;
  public static final TextStyle DEFAULT_INSTANCE;
  public static final int ITALIC_FIELD_NUMBER = 2;
  public static final int LETTER_SPACING_FIELD_NUMBER = 6;
  public static volatile Parser<TextStyle> PARSER = null;
  public static final int SIZE_FIELD_NUMBER = 1;
  public static final int UNDERLINE_FIELD_NUMBER = 3;
  public static final int VARIANT_FIELD_NUMBER = 7;
  public static final int WEIGHT_FIELD_NUMBER = 5;
  /**
   * Every field is a message reference and stays null until set or parsed.
   */
  public Color2 color_;
  public BooleanValue italic_;
  public FloatValue letterSpacing_;
  public FloatValue2 size_;
  public BooleanValue underline_;
  public VariantValue variant_;
  public FontWeight weight_;

  public static final class Builder extends GeneratedMessageLite.Builder<TextStyle, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(TextSwitchMap textSwitchMap) {
      this();
    }

    public Builder() {
      // Copies the registered default instance, so it depends on the static block having run.
      super(TextStyle.getDefaultInstance());
    }
  }

  static {
    TextStyle textStyle = new TextStyle();
    DEFAULT_INSTANCE = textStyle;
    GeneratedMessageLite.registerDefaultInstance(TextStyle.class, textStyle);
  }

  public static TextStyle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new TextStyle();
      case NEW_BUILDER:
        // The null merely picks the marker constructor.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // Names follow field-number order, size_ for 1 up to variant_ for 7; adding a field means
        // inserting its name at the matching position.
        Object[] fields = {"size_", "italic_", "underline_", "color_", "weight_", "letterSpacing_", "variant_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<TextStyle> parser = PARSER;
        if (parser == null) {
          // Recheck under the lock so concurrent first calls never publish two parsers.
          synchronized (TextStyle.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // 1 means initialized with no required-field check.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        // Any other MethodToInvoke constant is rejected.
        throw new UnsupportedOperationException();
    }
  }
}
