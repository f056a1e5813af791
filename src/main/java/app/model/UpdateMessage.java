/*
 * Carries the DataField that an update refers to. isType compares by reference with ==, not with
 * equals.
 */
package app.model;

public class UpdateMessage {

    private final DataField type;

    public UpdateMessage(DataField type) {
        this.type = type;
    }

    public DataField getType() {
        return type;
    }

    public boolean isType(DataField type) {
        return this.type == type;
    }
}
