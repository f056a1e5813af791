/*
 * Shows the missed-call count as a number under a call icon, and switches to the no-data icon when
 * the count is zero or less. The base class drives the lifecycle. setDataModel binds the live
 * call-log model and the preview model, and updateValue picks which one to read. updateText then
 * builds the number and the screen-reader label, and releaseDataModel undoes the binding when the
 * widgets are destroyed. A missed-call notification re-runs the whole base update chain.
 */
package app.watchface.complication3;

import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.CallLogsModel;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ItemCountPreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;

/**
 * Call Log Complication
 */
public class CallLogComplication extends IconTextComplication implements ValueListener {

	/**
	 * Live source of the missed-call count. It is set by setDataModel and nulled by
	 * releaseDataModel.
	 */
	public CallLogsModel dataModel;
	/**
	 * Supplies the count whenever the face is not rendering live, for example in preview.
	 */
	public ItemCountPreviewModel previewModel;

	public CallLogComplication(InstanceContext context, DisplayMode renderMode, Rect bound,
	                           Size size, ComplicationStyle owner) {
		super(context, renderMode, bound, size, owner);
	}

	@Override
	public void onValueChanged(UpdateMessage msg, DynamicValue value) {
		// Other fields reported by the same model are ignored, so only missed-call changes cause a
		// redraw.
		if (msg.isType(DataField.CALLLOGS_MISSED_CALL_COUNT)) {
			updateComplication();
		}
	}

	@Override
	public boolean isCreated() {
		return super.isCreated();
	}

	@Override
	public void createWidgets11() {
		super.createWidgets11();
		iconBitmap = loadBitmap("Complications icon/Device icon/call.png");
		iconWidget.setImage(iconBitmap);
		noDataIconWidget.setImage(loadBitmap("Complications icon/Device icon/call_no_data.png"));
	}

	@Override
	public void releaseDataModel() {
		Logger.info("ComplicationCall", "releaseDataModel");

		// Release runs in the reverse order of setDataModel. It dereferences both models directly,
		// so setDataModel must have run first.
		DataModel.releaseChangeNotifyIfNormal(dataModel, renderMode);
		dataModel.removeListener(DataField.CALLLOGS_MISSED_CALL_COUNT, this);
		dataModel = null;

		previewModel.release();
		previewModel = null;
	}

	@Override
	public void refreshViews() {
		super.refreshViews();
	}

	@Override
	public void setDataModel() {
		Logger.info("ComplicationCall", "setDataModel");
		// The model comes from the shared DataManager singleton. The listener added below must be
		// removed in releaseDataModel with the same field.
		dataModel = (CallLogsModel) DataManager.getInstance().get(ModelType.CALLLOGS);
		DataModel.requestChangeNotifyIfNormal(dataModel, renderMode);
		dataModel.addListener(DataField.CALLLOGS_MISSED_CALL_COUNT, this);

		previewModel = (ItemCountPreviewModel) DataManager.getInstance().get(
				ModelType.PREVIEW_CALLLOGS);
		previewModel.acquire();
	}

	@Override
	public void updateText() {

		// Zero counts as no data, so with no missed calls only the no-data icon shows outside
		// preview. The text widget keeps its old layout but is hidden by updateVisibility.
		if (value <= 0) {
			hasNoData = true;
			setScreenReaderDescription(face.getString(StringResources.compl_name_call_history));
		} else {
			hasNoData = false;

			String text = Integer.toString(value);
			TextLayout.Builder layoutBuilder = new TextLayout.Builder();
			layoutBuilder.addFont("sec-medium", textSize);
			layoutBuilder.pushColor(textColor);
			layoutBuilder.addRawText(text);
			layoutBuilder.popColor();
			layoutBuilder.popFont();
			TextLayout layout = layoutBuilder.build();
			textWidget.setTextNodes(layout);
			// For a count of 3, the spoken label is the call-history name, a space, then "3".
			setScreenReaderDescription(face.getString(StringResources.compl_name_call_history) + " "+ value);
		}
		Logger.info("ComplicationCall", "textVal = " + value);
	}

	@Override
	public void setupLayoutForSize() {
		super.setupLayoutForSize();
	}

	@Override
	public void updateColor() {
		super.updateColor();
		// Text uses the owner's line color. The icon and the no-data icon share the call color
		// resource, mapped through the owner.
		textColor = owner.getDarkLineColor();
		iconColor = owner.toComplicationColor(face.getColor(ColorRes.complication_icon_call_color));
		iconWidget.setColor(iconColor);
		noDataIconWidget.setColor(iconColor);
	}


	@Override
	public void createWidgets() {
		super.createWidgets();
		setComplication(ComplicationCatalog.ComplicationType.CALL_HISTORY);
	}

	@Override
	public void updateComplication() {
		super.updateComplication();
	}

	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();
	}

	@Override
	public void updateValue() {
		// Live data is read only in NORMAL mode outside preview. Every other mode, and every
		// preview, shows the preview model's item count.
		if (renderMode == DisplayMode.NORMAL && !isPreview()) {
			value = dataModel.getMissedCallCount();
		} else {
			value = previewModel.getItemCount();
		}
	}

	@Override
	public void onStateChanged(boolean isInAmbient) {
		super.onStateChanged(isInAmbient);
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
	}
}
