/*
 * Base class for watch-face items. It holds the instance context, render mode, id and a root
 * widget created at construction. The final dispatch methods forward lifecycle events to
 * overridable hooks that do nothing by default. Subclasses must implement createWidgets and add
 * their widgets under the root widget, and the state queries read the face's current state on each
 * call.
 */
package watchface.widget;

import android.animation.Animator;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import app.context.InstanceContext;
import app.context.InstanceLogger;
import app.context.InstanceState;
import app.display.DisplayMode;
import app.resource.DumpWriter;

import java.util.ArrayList;

public abstract class WidgetItemBase {
    public final InstanceContext face;
    public final InstanceLogger faceResources;
    public final DisplayMode renderMode;
    /**
     * Holds the featureId passed by the subclass, and is written first in the debug dump.
     */
    public final String complicationId;

    /**
     * Subclasses attach their child widgets here through getRootWidget.
     */
    public final FaceWidget rootWidget;

    public WidgetItemBase(InstanceContext face, String featureId, DisplayMode renderMode) {
        this.face = face;
        this.faceResources = face.getLogger();
        this.renderMode = renderMode;
        this.complicationId = featureId;
        this.rootWidget = new FaceWidget();
    }

    /**
     * The dispatch methods are final, so outside callers always reach exactly one hook, which
     * subclasses override.
     */
    public final void dispatchTransition(boolean enter, boolean animated, ArrayList<Animator> animators) {
        onTransition(enter, animated, animators);
    }

    public final void dispatchAmbientChanged(boolean enter) {
        onAmbientChanged(enter);
    }

    public final void dispatchVisibilityChanged(boolean visible) {
        onVisibilityChanged(visible);
    }

    public final void dispatchStateChanged(boolean normalState) {
        onStateChanged(normalState);
    }

    public final void dispatchCreate() {
        createWidgets();
    }

    public final void dispatchDestroy() {
        onDestroyWidgets();
    }

    /**
     * Writes the id and the root widget id, then lets appendDebugInfo add subclass details.
     */
    public final void dispatchDebugInfo(DumpWriter writer) {
        writer.writeLine("id: " + complicationId);
        writer.writeLine("baseWidget.getId: " + rootWidget.getId());
        appendDebugInfo(writer);
    }

    public abstract void createWidgets();

    public final FaceWidget getRootWidget() {
        return this.rootWidget;
    }

    public void onAmbientChanged(boolean enter) {
    }

    public void onDestroyWidgets() {
    }

    public void onRefresh() {
    }

    public void onStateChanged(boolean normalState) {
    }

    public void onTransition(boolean enter, boolean animated, ArrayList<Animator> animators) {
    }

    public void onUpdate() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void appendDebugInfo(DumpWriter writer) {
    }

    /**
     * Each query reads the instance state at call time, so results follow the latest lock,
     * display, preview and visibility changes.
     */
    public final boolean isLocked() {
        return face.getState().getLockState() == InstanceState.LockState.LOCKED;
    }

    public final boolean isAmbient() {
        return face.getState().getDisplayMode() == InstanceState.DisplayMode.AMBIENT;
    }

    public final boolean isPreview() {
        return face.getState().getPreviewMode() == InstanceState.PreviewMode.PREVIEW;
    }

    public final boolean isVisible() {
        return face.getState().getVisibility() == InstanceState.Visibility.VISIBLE;
    }

    /**
     * Unlike the other queries this one is not final, so subclasses may redefine when settings
     * count as enabled.
     */
    public boolean isSettingEnabled() {
        return face.getState().isInteractive();
    }
}
