// Stand-in name for androidx.lifecycle.ViewModel as the minified code names it (c.o.l0).
// Only maps the class name; every member is the real ViewModel's.
package c.o;

import androidx.lifecycle.ViewModel;

public abstract class l0 extends ViewModel {
}
