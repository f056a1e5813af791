/*
 * Protocol buffer lite message wrapping one nested Clickable message as field 1. All runtime
 * operations come in through dynamicMethod, which hands out new instances, a Builder, the field
 * layout and a lazily built parser. The static initializer creates the default instance and
 * registers it for Clickable2.class before getDefaultInstance, Builder or the parser can use it.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Clickable2 extends GeneratedMessageLite<Clickable2, Clickable2.Builder> implements MessageLiteOrBuilder {
  public static final int CLICKABLE_FIELD_NUMBER = 1;
  public static final Clickable2 DEFAULT_INSTANCE;
  public static volatile Parser<Clickable2> PARSER;
  /**
   * Null until set or parsed, since it is a reference type.
   */
  public Clickable clickable_;

  public static final class Builder extends GeneratedMessageLite.Builder<Clickable2, Builder> implements MessageLiteOrBuilder {
    // Marker-parameter constructor used by dynamicMethod.
    public Builder(ModifiersSwitchMap modifiersSwitchMap) {
      this();
    }

    public Builder() {
      // Every builder starts from the shared default instance, which the static block sets up
      // first.
      super(Clickable2.getDefaultInstance());
    }
  }

  static {
    Clickable2 clickable2 = new Clickable2();
    DEFAULT_INSTANCE = clickable2;
    GeneratedMessageLite.registerDefaultInstance(Clickable2.class, clickable2);
  }

  public static Clickable2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Clickable2();
      case NEW_BUILDER:
        // The null argument is discarded by the marker constructor.
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // The name must match the Java field exactly, or the runtime cannot bind field 1.
        Object[] fields = {"clickable_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Clickable2> parser = PARSER;
        if (parser == null) {
          // Locking only on the first call; after that the volatile read returns the cached
          // parser.
          synchronized (Clickable2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        // No state is kept, so the request is accepted and ignored.
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
}
