/*
 * Callback that receives an update message together with its new DynamicValue.
 */
package app.model;

public interface ValueListener {
    void onValueChanged(UpdateMessage msg, DynamicValue value);
}
