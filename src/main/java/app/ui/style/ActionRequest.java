/*
 * Protocol buffer lite message with a single nested-message field, requestState_, under field
 * number 1. The protobuf runtime drives every operation through dynamicMethod, asking it for new
 * instances, builders, the field layout, the shared default instance and a parser. The static
 * block creates and registers the default instance, which both Builder and the parser start from,
 * so it has to run before either is used.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ActionRequest extends GeneratedMessageLite<ActionRequest, ActionRequest.Builder> implements MessageLiteOrBuilder {
  public static final ActionRequest DEFAULT_INSTANCE;
  public static volatile Parser<ActionRequest> PARSER = null;
  public static final int REQUEST_STATE_FIELD_NUMBER = 1;
  /**
   * Reference field that stays null until a value is set or parsed.
   */
  public LastClickable requestState_;

  public static final class Builder extends GeneratedMessageLite.Builder<ActionRequest, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(ActionSwitchMap actionSwitchMap) {
      this();
    }

    public Builder() {
      super(ActionRequest.getDefaultInstance());
    }
  }

  static {
    ActionRequest actionRequest = new ActionRequest();
    DEFAULT_INSTANCE = actionRequest;
    GeneratedMessageLite.registerDefaultInstance(ActionRequest.class, actionRequest);
  }

  public static ActionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ActionRequest();
      case NEW_BUILDER:
        // Null only selects the marker constructor, which ignores it and delegates to the no-arg
        // one.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // The runtime looks this field up by its Java name, so renaming requestState_ means
        // renaming it here too.
        Object[] fields = {"requestState_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ActionRequest> parser = PARSER;
        if (parser == null) {
          // Double-checked locking: the volatile PARSER is read once into a local, then rechecked
          // under the class lock so concurrent first calls share one parser.
          synchronized (ActionRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Returning 1 makes the message always count as initialized.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
}
