/*
 * Models an element that is exactly one of text, line, spacer or adapter, using a protobuf oneof.
 * innerCase_ records which field number is set, and inner_ holds that message. The runtime learns
 * the alternative message classes from BUILD_MESSAGE_INFO. Otherwise dynamicMethod serves
 * instances, builders, the default instance and a parser.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Element2 extends GeneratedMessageLite<Element2, Element2.ElementBuilder> implements MessageLiteOrBuilder {
  public static final Element2 DEFAULT_INSTANCE = new Element2();
  public static final int TEXT_FIELD_NUMBER = 1;
  /**
   * Zero means no alternative is set. Otherwise it equals one of the four field numbers below, for
   * example 3 when inner_ is a Spacer.
   */
  public int innerCase_ = 0;
  public Object inner_;
  public static final int LINE_FIELD_NUMBER = 2;
  public static final int SPACER_FIELD_NUMBER = 3;
  public static final int ADAPTER_FIELD_NUMBER = 4;
  public static volatile Parser<Element2> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(Element2.class, DEFAULT_INSTANCE);
  }

  public Element2() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Element2();
      case NEW_BUILDER:
        return new ElementBuilder();
      case BUILD_MESSAGE_INFO:
        // The four classes follow the oneof bookkeeping pair and are the message types its
        // alternatives can hold, listed in the same order as the field numbers above.
        Object[] objects = new Object[] {"inner_", "innerCase_", TextElement.class, Border.class, Spacer.class, Adapter.class};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Element2> parser = PARSER;
        if (parser == null) {
          synchronized (Element2.class) {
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
  public static Element2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class ElementBuilder
      extends GeneratedMessageLite.Builder<Element2, ElementBuilder> implements MessageLiteOrBuilder {
    /**
     * The builder is seeded with the default instance, where innerCase_ is 0, so a fresh builder
     * has no alternative chosen.
     */
    public ElementBuilder() {
      super(DEFAULT_INSTANCE);
    }


  }

}
