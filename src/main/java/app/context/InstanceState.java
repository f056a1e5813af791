/*
 * Holds four independent two-valued states of one face instance and passes each change to the
 * registered listeners. Each setter stores the new value before calling the listeners, so a
 * listener that reads the getters during its callback already sees it. Setting a value equal to
 * the current one calls no listener. isInteractive combines visibility, display mode and preview
 * mode; lock state plays no part in it.
 */
package app.context;

import app.resource.DumpWriter;

import java.util.ArrayList;

/**
 * Live state of one face instance: visibility, ambient or normal display, preview mode and lock
 * state. A setter tells the listeners only when the value really changes.
 */
public class InstanceState {

    public enum Visibility {
        VISIBLE,
        INVISIBLE
    }

    public enum DisplayMode {
        NORMAL,
        AMBIENT
    }

    public enum PreviewMode {
        NORMAL,
        PREVIEW
    }

    public enum LockState {
        LOCKED,
        UNLOCKED
    }

    public interface StateListener {
        void onVisibilityChanged(Visibility visibility);

        void onDisplayModeChanged(DisplayMode displayMode);

        void onPreviewModeChanged(PreviewMode previewMode);

        void onLockStateChanged(LockState lockState);
    }

    /**
     * A new state starts invisible, so isInteractive stays false until setVisibility(VISIBLE) is
     * called, even though display and preview already start at NORMAL.
     */
    private Visibility visibility = Visibility.INVISIBLE;
    private DisplayMode displayMode = DisplayMode.NORMAL;
    private PreviewMode previewMode = PreviewMode.NORMAL;
    private LockState lockState = LockState.UNLOCKED;
    private final ArrayList<StateListener> listeners = new ArrayList<>();

    public void addListener(StateListener listener) {
        // Adding the same listener twice keeps one copy, so it still gets each change only once. A
        // new listener is not told the current values and must read the getters.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public PreviewMode getPreviewMode() {
        return previewMode;
    }

    public LockState getLockState() {
        return lockState;
    }

    /**
     * Interactive: shown on screen, not in ambient and past the preview.
     */
    public boolean isInteractive() {
        // For example, a face that is visible but in ambient gives false, as does one that is
        // visible and normal but in preview. Locking the screen does not change the result.
        return visibility == Visibility.VISIBLE && displayMode == DisplayMode.NORMAL
                && previewMode == PreviewMode.NORMAL;
    }

    public void setVisibility(Visibility visibility) {
        if (this.visibility != visibility) {
            this.visibility = visibility;
            // The loop walks a copy of the list, so a listener may add or remove listeners, itself
            // included, during its callback without breaking the loop. Such a change takes effect
            // from the next state change on.
            for (StateListener listener : new ArrayList<>(listeners)) {
                listener.onVisibilityChanged(visibility);
            }
        }
    }

    public void setDisplayMode(DisplayMode displayMode) {
        if (this.displayMode != displayMode) {
            this.displayMode = displayMode;
            for (StateListener listener : new ArrayList<>(listeners)) {
                listener.onDisplayModeChanged(displayMode);
            }
        }
    }

    public void setPreviewMode(PreviewMode previewMode) {
        if (this.previewMode != previewMode) {
            this.previewMode = previewMode;
            for (StateListener listener : new ArrayList<>(listeners)) {
                listener.onPreviewModeChanged(previewMode);
            }
        }
    }

    public void setLockState(LockState lockState) {
        if (this.lockState != lockState) {
            this.lockState = lockState;
            for (StateListener listener : new ArrayList<>(listeners)) {
                listener.onLockStateChanged(lockState);
            }
        }
    }

    public void dump(DumpWriter writer) {
        writer.println("InstanceState:");
        writer.increaseIndent();
        writer.println("visibility:" + visibility + " displayMode:" + displayMode
                + " previewMode:" + previewMode + " lockState:" + lockState);
        writer.println("listeners:" + listeners.size());
        writer.decreaseIndent();
    }
}
