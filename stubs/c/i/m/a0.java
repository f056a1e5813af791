// Stand-in name for androidx.core.view.ViewCompat as the minified code names it (c.i.m.a0). It only
// maps the minified p0(view, delegate) onto the real setAccessibilityDelegate.
package c.i.m;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

public class a0 extends ViewCompat {
    protected a0() {
    }

    public static void p0(View view, AccessibilityDelegateCompat delegate) {
        setAccessibilityDelegate(view, delegate);
    }
}
