// Stand-in name for androidx.core.view.accessibility.AccessibilityNodeInfoCompat as the minified code
// names it (c.i.m.j0.c_2): a second wrapper of the same AccessibilityNodeInfo. It only maps the
// minified X (setClassName), b0 (setContentDescription) and n0 (setScreenReaderFocusable).
package c.i.m.j0;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class c_2 extends AccessibilityNodeInfoCompat {
    public c_2(AccessibilityNodeInfo info) {
        super(info);
    }

    public void X(CharSequence className) {
        setClassName(className);
    }

    public void b0(CharSequence contentDescription) {
        setContentDescription(contentDescription);
    }

    public void n0(boolean screenReaderFocusable) {
        setScreenReaderFocusable(screenReaderFocusable);
    }
}
