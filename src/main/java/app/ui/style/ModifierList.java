/*
 * Bundles two optional modifiers, a Clickable and a ContentDescription, into a lite protobuf
 * message that Border, Spacer and TextElement each carry as modifiers_. The protobuf runtime
 * reaches it through dynamicMethod for new instances, builders, the layout, the registered default
 * and a lazily created parser.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ModifierList extends GeneratedMessageLite<ModifierList, ModifierList.ModifierListBuilder> implements MessageLiteOrBuilder {
  public static final ModifierList DEFAULT_INSTANCE = new ModifierList();
  public static final int CLICKABLE_FIELD_NUMBER = 1;
  /**
   * Left null when unset, since these message-typed fields have no non-null initial value.
   */
  public Clickable clickable_;
  public static final int SEMANTICS_FIELD_NUMBER = 2;
  public ContentDescription semantics_;
  public static volatile Parser<ModifierList> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(ModifierList.class, DEFAULT_INSTANCE);
  }

  public ModifierList() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ModifierList();
      case NEW_BUILDER:
        return new ModifierListBuilder();
      case BUILD_MESSAGE_INFO:
        // These strings are reflection targets, so both must keep matching the Java field names
        // exactly.
        Object[] objects = new Object[] {"clickable_", "semantics_"};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ModifierList> parser = PARSER;
        if (parser == null) {
          // Locks on the class object, the same monitor every caller of GET_PARSER uses, so only
          // one parser is ever stored.
          synchronized (ModifierList.class) {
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
  public static ModifierList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class ModifierListBuilder
      extends GeneratedMessageLite.Builder<ModifierList, ModifierListBuilder> implements MessageLiteOrBuilder {
    public ModifierListBuilder() {
      // The builder uses the shared default as its starting message.
      super(DEFAULT_INSTANCE);
    }


  }
}
