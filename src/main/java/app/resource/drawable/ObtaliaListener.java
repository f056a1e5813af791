/*
 * Takes an ActionCallback, shows a command-tagged titled message, accepts a list of GroupSelection
 * items, and resets.
 */
package app.resource.drawable;

import java.util.ArrayList;

import app.obtalia.selection.GroupSelection;

public interface ObtaliaListener {
    void setListener(ActionCallback listener);
    void showMessage(String command, String title, String message);
    void setItems(ArrayList<GroupSelection> leakedSelection);
    void reset();
}
