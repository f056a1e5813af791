// Stand-in name for androidx.core.view.AccessibilityDelegateCompat as the minified code names it
// (c.i.m.d_2). It only maps the minified g(host, info) onto the real onInitializeAccessibilityNodeInfo,
// handing the node to g under its minified type name (c.i.m.j0.c_2).
package c.i.m;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import c.i.m.j0.c_2;

public class d_2 extends AccessibilityDelegateCompat {
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        g(host, new c_2(info.unwrap()));
    }

    public void g(View host, c_2 info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
    }
}
