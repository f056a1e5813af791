// Stand-in name for androidx.lifecycle.MutableLiveData as the minified code names it (c.o.e0).
// Only maps the class name; every member is the real MutableLiveData's.
package c.o;

import androidx.lifecycle.MutableLiveData;

public class e0<T> extends MutableLiveData<T> {
}
