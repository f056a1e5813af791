// Stands in for the minified name of protobuf-javalite's Parser (c.b0.d.m.b1).
package c.b0.d.m;

import com.google.protobuf.Parser;

public interface b1<T> extends Parser<T> {
}
