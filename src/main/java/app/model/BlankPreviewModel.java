/*
 * A PreviewModel whose visibility, ambient and data-source callbacks do nothing, for previews that
 * need no data; creation and destruction are left to the base class.
 */
package app.model;

import android.content.Context;

public class BlankPreviewModel extends PreviewModel {
    public BlankPreviewModel(Context context, String commandName) {
        super(context, commandName);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onDataSourceAdded(DataField type) {

    }

    @Override
    public void onAmbientChanged(boolean isAmbient) {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDataSourceRemoved(DataField type) {

    }
}
