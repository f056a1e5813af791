/*
 * Preview model that reports a fixed item count of 4. All of its callbacks are left empty.
 */
package app.model;

import android.content.Context;

public class ItemCountPreviewModel extends PreviewModel {

    public ItemCountPreviewModel(Context context, String name) {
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

    public int getItemCount() {
        return 4;
    }

    @Override
    public void onDataSourceAdded(DataField newType) {

    }

    @Override
    public void onDataSourceRemoved(DataField removedType) {

    }
}
