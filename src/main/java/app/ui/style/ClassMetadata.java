/*
 * Records a package name, a class name and a string-keyed map of TypedValue extras as a lite
 * protobuf message. The map's key and value wire types come from the entry held in
 * KeyToExtraDefaults. BUILD_MESSAGE_INFO passes that entry to the runtime right after the map's
 * field name. The rest follows the shared pattern: dynamicMethod serves instances, builders,
 * layout, the default instance and a lazily built parser.
 */
package app.ui.style;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ClassMetadata extends GeneratedMessageLite<ClassMetadata, ClassMetadata.ClassMetadataBuilder> implements MessageLiteOrBuilder {
  public static final ClassMetadata DEFAULT_INSTANCE = new ClassMetadata();
  public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
  /**
   * Strings start as empty rather than null, so a reader of an unset name gets an empty string.
   */
  public String packageName_ = "";
  public static final int CLASS_NAME_FIELD_NUMBER = 2;
  public String className_ = "";
  public static final int KEY_TO_EXTRA_FIELD_NUMBER = 3;
  /**
   * Starts as the library's shared empty map field, so an unset map reads as empty rather than
   * null.
   */
  public MapFieldLite<String, TypedValue> keyToExtra_ = MapFieldLite.emptyMapField();
  /**
   * This is a nested holder class. Java initializes it, and so builds the entry and calls
   * TypedValue.defaultInstance(), only on first access, which comes from BUILD_MESSAGE_INFO.
   */
  public static final class KeyToExtraDefaults {
    public static final MapEntryLite<String, TypedValue> keyToExtraEntry =
            MapEntryLite.newDefaultInstance(
                    com.google.protobuf.WireFormat.FieldType.STRING,
                    "",
                    com.google.protobuf.WireFormat.FieldType.MESSAGE,
                    TypedValue.defaultInstance());
  }

  public static volatile Parser<ClassMetadata> PARSER;

  // Registers the default instance with the message runtime.
  static {
    GeneratedMessageLite.registerDefaultInstance(ClassMetadata.class, DEFAULT_INSTANCE);
  }

  public ClassMetadata() {
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ClassMetadata();
      case NEW_BUILDER:
        return new ClassMetadataBuilder();
      case BUILD_MESSAGE_INFO:
        // The map entry must sit directly after the map's field name, because the runtime reads it
        // as that map's key and value description.
        Object[] objects = new Object[] {"packageName_", "className_", "keyToExtra_", KeyToExtraDefaults.keyToExtraEntry};
        String info =
            "";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ClassMetadata> parser = PARSER;
        if (parser == null) {
          synchronized (ClassMetadata.class) {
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
  public static ClassMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class ClassMetadataBuilder
      extends GeneratedMessageLite.Builder<ClassMetadata, ClassMetadataBuilder> implements MessageLiteOrBuilder {
    public ClassMetadataBuilder() {
      super(DEFAULT_INSTANCE);
    }


  }

}
