/*
 * A data-free preview model for the moon phase: creation and destruction only log, the other
 * overridden callbacks are empty, and getPhaseCount reports a fixed count.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

public class PreviewMoonphaseModel extends PreviewModel {
	public PreviewMoonphaseModel(Context context, String commandName) {
		super(context, commandName);
	}

	@Override
	public void onCreate() {
		Logger.info("ModelPreviewMoonphase", "create");
	}

	@Override
	public void onDataSourceAdded(DataField type) {

	}

	@Override
	public void onAmbientChanged(boolean isAmbient) {

	}

	@Override
	public void onVisible() {
	}

	@Override
	public void onInvisible() {
	}

	@Override
	public void onDestroy() {
		Logger.info("ModelPreviewMoonphase", "destroy");
	}

	/**
	 * Constant 3, not derived from any date or data source.
	 */
	public int getPhaseCount() {
		return 3;
	}

	@Override
	public void onDataSourceRemoved(DataField type) {
	}
}
