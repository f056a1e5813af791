// Stands in for the minified name of protobuf-javalite's MessageLiteOrBuilder (c.b0.d.m.t0).
package c.b0.d.m;

import com.google.protobuf.MessageLiteOrBuilder;

public interface t0 extends MessageLiteOrBuilder {
}
