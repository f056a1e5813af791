// Stand-in name for androidx.lifecycle.ViewModelProvider as the minified code names it (c.o.m0).
// It only maps the minified a(modelClass) onto the real get(modelClass).
package c.o;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class m0 extends ViewModelProvider {
    public m0(ViewModelStoreOwner owner) {
        super(owner);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
