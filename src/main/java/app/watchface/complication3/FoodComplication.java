/*
 * Shows the food value as a locale-formatted integer under a food icon. It falls back to the
 * no-data icon when the value is negative, or when the health model reports a "no_data" food error
 * outside preview. It listens to both the food value and the food error fields of the shared
 * health model, so either change re-runs the base update chain. The NumberFormat is created when
 * the models are bound and rebuilt in onUpdate, after which the text is redrawn at once.
 */
package app.watchface.complication3;

import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;

import com.samsung.android.watch.watchface.data.ModelHealth;

import java.text.NumberFormat;

/**
 * Food Complication
 */
public class FoodComplication extends IconTextComplication implements ValueListener {

	public ModelHealth healthModel;
	public PreviewHealthModel previewHealthModel;

	/**
	 * Integer formatter for the default locale at the time it was created. It is null until
	 * setDataModel runs, and updateText depends on it.
	 */
	public NumberFormat numberFormat;

	public FoodComplication(InstanceContext context, DisplayMode renderMode, Rect bound,
	                        Size size, ComplicationStyle owner) {
		super(context, renderMode, bound, size, owner);
	}

	@Override
	public void onValueChanged(UpdateMessage msg, DynamicValue value) {
		if (msg.isType(DataField.HEALTH_FOOD_VALUE) || msg.isType(DataField.HEALTH_FOOD_ERROR)) {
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
		iconBitmap = loadBitmap("Complications icon/Health icon/food.png");
		iconWidget.setImage(iconBitmap);
		noDataIconWidget.setImage(loadBitmap("Complications icon/Health icon/food_no_data.png"));
	}

	@Override
	public void releaseDataModel() {
		Logger.info("ComplicationFood", "releaseDataModel");

		// Both listeners added in setDataModel are removed. The null checks make a second call do
		// nothing.
		if (healthModel != null) {
			DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
			healthModel.removeListener(DataField.HEALTH_FOOD_VALUE, this);
			healthModel.removeListener(DataField.HEALTH_FOOD_ERROR, this);
			healthModel = null;
		}

		if (previewHealthModel != null) {
			previewHealthModel.release();
			previewHealthModel = null;
		}
	}

	@Override
	public void refreshViews() {
		super.refreshViews();
	}

	@Override
	public void setDataModel() {
		Logger.info("ComplicationFood", "setDataModel");
		healthModel = (ModelHealth) DataManager.getInstance().get(ModelType.HEALTH);
		DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
		healthModel.addListener(DataField.HEALTH_FOOD_VALUE, this);
		healthModel.addListener(DataField.HEALTH_FOOD_ERROR, this);

		previewHealthModel = (PreviewHealthModel) DataManager.getInstance().get(
				ModelType.PREVIEW_HEALTH);
		previewHealthModel.acquire();

		// getIntegerInstance follows the default locale, so 1234 may render as "1,234" or "1.234".
		numberFormat = NumberFormat.getIntegerInstance();
	}


	@Override
	public void updateText() {
		// Zero is a valid reading here and is drawn as "0". Only a negative value or the error
		// string hides the text. Preview skips the error test, but getFoodError still needs
		// healthModel to be set.
		if (value < 0 || (healthModel.getFoodError().equals("no_data") && !isPreview())) {
			hasNoData = true;
			// The false argument here and true below match the no-data and data branches.
			setScreenReaderDescription(healthModel.getFoodLabel(false));
		} else {
			hasNoData = false;
			// The formatted string may be longer than the digit count, while updateTextGeometry
			// only compares the raw value with 999.
			final String text = numberFormat.format(value);

			TextLayout.Builder layoutBuilder = new TextLayout.Builder();
			layoutBuilder.addFont("sec-medium", textSize);
			layoutBuilder.pushColor(textColor);
			layoutBuilder.addRawText(text);
			layoutBuilder.popColor();
			layoutBuilder.popFont();
			TextLayout layout = layoutBuilder.build();
			textWidget.setTextNodes(layout);
			setScreenReaderDescription(healthModel.getFoodLabel(true));
		}
		Logger.info("ComplicationFood", "textVal = " + value);
	}

	@Override
	public void setupLayoutForSize() {
		super.setupLayoutForSize();
	}

	@Override
	public void updateColor() {
		super.updateColor();
		textColor = owner.getDarkLineColor();
		iconColor = owner.toComplicationColor(face.getColor(ColorRes.complication_icon_food_color));
		iconWidget.setColor(iconColor);
		noDataIconWidget.setColor(iconColor);
	}

	@Override
	public void createWidgets() {
		super.createWidgets();
		setComplication(ComplicationCatalog.ComplicationType.FOOD);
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
		if (renderMode == DisplayMode.NORMAL && !isPreview()) {
			// Live NORMAL rendering outside preview reads the health model. The int cast truncates
			// any fraction.
			value = (int) healthModel.getFoodValue();
		} else {
			// In every other case, the preview health model's getMaxSteps value is shown.
			value = (int) previewHealthModel.getMaxSteps();
		}
	}

	@Override
	public void onStateChanged(boolean isInAmbient) {
		super.onStateChanged(isInAmbient);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		Logger.info("ComplicationFood", "onLocaleChanged ");
		// Rebuilding the formatter picks up a changed default locale. updateText is called
		// directly so the new format appears without waiting for a data change. Only the text is
		// redrawn, not geometry, color or visibility.
		numberFormat = NumberFormat.getIntegerInstance();
		updateText();
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
	}
}
