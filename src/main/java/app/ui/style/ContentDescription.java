/*
 * Protocol buffer lite message holding one string, contentDescription_, as field 1. The runtime
 * calls dynamicMethod for new instances, a Builder, the field layout, the shared default instance
 * and a parser created on first use. The static initializer builds and registers the default
 * instance; Builder and the parser both depend on it, so the class must be initialized before
 * either is used.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ContentDescription extends GeneratedMessageLite<ContentDescription, ContentDescription.Builder> implements MessageLiteOrBuilder {
  public static final int CONTENT_DESCRIPTION_FIELD_NUMBER = 1;
  public static final ContentDescription DEFAULT_INSTANCE;
  public static volatile Parser<ContentDescription> PARSER;
  /**
   * Starts as an empty string rather than null, so the unset value is a non-null String.
   */
  public String contentDescription_ = "";

  public static final class Builder extends GeneratedMessageLite.Builder<ContentDescription, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(ModifiersSwitchMap modifiersSwitchMap) {
      this();
    }

    public Builder() {
      // New builders copy from the registered default instance.
      super(ContentDescription.getDefaultInstance());
    }
  }

  static {
    ContentDescription contentDescription = new ContentDescription();
    DEFAULT_INSTANCE = contentDescription;
    GeneratedMessageLite.registerDefaultInstance(ContentDescription.class, contentDescription);
  }

  public static ContentDescription getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ContentDescription();
      case NEW_BUILDER:
        // The argument only selects the marker constructor and is dropped.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // The runtime binds field 1 by this Java field name.
        Object[] fields = {"contentDescription_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ContentDescription> parser = PARSER;
        if (parser == null) {
          // Double-checked locking: volatile PARSER plus a recheck inside the lock gives one
          // shared parser.
          synchronized (ContentDescription.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // 1 means initialized; there is no required-field check.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      // Any other MethodToInvoke value is rejected.
      default:
        throw new UnsupportedOperationException();
    }
  }
}
