/*
 * Callback whose single method signals that some content has changed.
 */
package app.watchface.listener;

public interface ContentChangeListener {
    void onContentChanged();
}
