/*
 * Preview model whose only data is two fixed unit labels, "m" for the primary value and "hPa" for
 * the secondary one. Every callback it overrides is left empty.
 */
package app.model;

import android.content.Context;

public class AltitudePreviewModel extends PreviewModel {

    public AltitudePreviewModel(Context context, String name) {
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

    public String getPrimaryUnit() {
        return "m";
    }

    public String getSecondaryUnit() {
        return "hPa";
    }

    @Override
    public void onDataSourceAdded(DataField newType) {

    }

    @Override
    public void onDataSourceRemoved(DataField removedType) {

    }
}
