/*
 * Declares callbacks that report success, failure or progress with a command, title and message,
 * plus a no-argument dismissal.
 */
package app.resource.drawable;

public interface ActionCallback {
    void onSuccess(String msgCmd, String title, String message);
    void onFailure(String msgCmd, String title, String message);
    void onProgress(String msgCmd, String title, String message);
    void onDismiss();
}
