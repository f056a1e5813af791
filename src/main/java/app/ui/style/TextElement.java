/*
 * Describes text to draw as a lite protobuf message: a StringValue2, a TextStyle and a
 * ModifierList, stored at field numbers 1 to 3. Element2 holds it as its text alternative.
 * dynamicMethod answers the runtime's requests for instances, builders, layout, the registered
 * default and a single parser created on first use.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TextElement extends GeneratedMessageLite<TextElement, TextElement.TextElementBuilder> implements MessageLiteOrBuilder {
  public static final TextElement DEFAULT_INSTANCE = new TextElement();
  public static final int TEXT_FIELD_NUMBER = 1;
  /**
   * Sub-messages stay null until set, and the default instance has all three null.
   */
  public StringValue2 text_;
  public static final int FONT_STYLE_FIELD_NUMBER = 2;
  public TextStyle fontStyle_;
  public static final int MODIFIERS_FIELD_NUMBER = 3;
  public ModifierList modifiers_;
  public static volatile Parser<TextElement> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(TextElement.class, DEFAULT_INSTANCE);
  }

    public TextElement() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new TextElement();
      case NEW_BUILDER:
        return new TextElementBuilder();
      case BUILD_MESSAGE_INFO:
        // The spelling must match the declared fields exactly, because the runtime binds them by
        // name.
        Object[] objects = new Object[] {"text_", "fontStyle_", "modifiers_"};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<TextElement> parser = PARSER;
        if (parser == null) {
          synchronized (TextElement.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Returning 1 makes isInitialized report true for any TextElement.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    // Thrown for any MethodToInvoke not handled above.
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static TextElement getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class TextElementBuilder
      extends GeneratedMessageLite.Builder<TextElement, TextElementBuilder> implements MessageLiteOrBuilder {
    public TextElementBuilder() {
      // The builder's starting message is the shared default instance.
      super(DEFAULT_INSTANCE);
    }

  }

}
