// Stand-in name for androidx.core.view.AccessibilityDelegateCompat as the minified code names it
// (c.i.m.d_2). It only maps the minified g(host, info) onto the real onInitializeAccessibilityNodeInfo.
package c.i.m;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class d_2 extends AccessibilityDelegateCompat {
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        g(host, info);
    }

    public void g(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
    }
}
