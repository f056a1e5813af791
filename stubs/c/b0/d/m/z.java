// Stands in for the minified name of protobuf-javalite's GeneratedMessageLite (c.b0.d.m.z):
// extends the real class and only maps the minified member names onto the real ones.
package c.b0.d.m;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public abstract class z<M extends z<M, B>, B extends z.a<M, B>> extends GeneratedMessageLite<M, B> {

    /** registerDefaultInstance */
    protected static <T extends GeneratedMessageLite<?, ?>> void G(Class<T> clazz, T defaultInstance) {
        registerDefaultInstance(clazz, defaultInstance);
    }

    /** newMessageInfo */
    protected static Object C(MessageLite defaultInstance, String info, Object[] objects) {
        return newMessageInfo(defaultInstance, info, objects);
    }

    /** emptyProtobufList */
    protected static <E> Internal.ProtobufList<E> u() {
        return emptyProtobufList();
    }

    /** GeneratedMessageLite.Builder */
    public abstract static class a<M extends z<M, B>, B extends a<M, B>> extends GeneratedMessageLite.Builder<M, B> {
        protected a(M defaultInstance) {
            super(defaultInstance);
        }
    }

    /** GeneratedMessageLite.DefaultInstanceBasedParser */
    public static class b_2<T extends z<T, ?>> extends DefaultInstanceBasedParser<T> implements Parser<T> {
        public b_2(T defaultInstance) {
            super(defaultInstance);
        }
    }
}
