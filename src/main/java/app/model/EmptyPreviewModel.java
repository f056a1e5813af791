/*
 * Preview model with no data of its own. All of its overridden callbacks are empty, and it only
 * passes the context and name to the base class.
 */
package app.model;

import android.content.Context;

public class EmptyPreviewModel extends PreviewModel {

    public EmptyPreviewModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onAmbientChanged(boolean ambientMode) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDataSourceAdded(DataField newType) {

    }

    @Override
    public void onDataSourceRemoved(DataField removedType) {

    }
}
