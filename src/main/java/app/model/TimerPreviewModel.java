package app.model;

import android.content.Context;

import app.log.Logger;

/**
 * Preview model with no data source: it only logs lifecycle events and shows a fixed timer text.
 */
public class TimerPreviewModel extends PreviewModel {

	public TimerPreviewModel(Context context, String name) {
		super(context, name);
	}

	@Override
	public void onAmbientChanged(boolean ambient) {
		// nothing to do
	}

	@Override
	public void onCreate() {
		Logger.info("ModelPreviewTimer", "create");
	}

	@Override
	public void onDataSourceAdded(DataField type) {
		// nothing to do
	}

	@Override
	public void onDataSourceRemoved(DataField type) {
		// nothing to do
	}

	@Override
	public void onDestroy() {
		Logger.info("ModelPreviewTimer", "destroy");
	}

	@Override
	public void onInvisible() {
		// nothing to do
	}

	@Override
	public void onVisible() {
		// nothing to do
	}

	public String getPreviewTimeText() {
		// Fixed preview value, independent of any running timer.
		return "05:00";
	}
}
