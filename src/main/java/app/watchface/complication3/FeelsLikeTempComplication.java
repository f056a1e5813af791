/*
 * Shows the feels-like temperature followed by a temperature glyph under a feels-like icon, or
 * only a no-data icon when the weather model reports its no-value sentinel. The reading is kept in
 * its own field, feelsLikeTemp, instead of the base value. updateTextGeometry is overridden with
 * an empty body, so the text box is placed once in createWidgets11 from the numbers chosen by
 * setupLayoutForSize. Notifications for the feels-like field re-run the base update chain, which
 * calls updateValue before updateText.
 */
package app.watchface.complication3;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import complication.circle.CircleComplicationItem;
import complication.circle.ComplicationStyle;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.resource.BitmapTinter;

/**
 *  Feels Like Complication
 */
public class FeelsLikeTempComplication extends IconTextComplication implements ValueListener {

	public WeatherModel weatherModel;
	public WeatherPreviewModel previewWeatherModel;
	public ImageNode weatherIcon;
	/**
	 * Starts at the model's no-value sentinel, so a text pass before the first updateValue is
	 * treated as no data. Only whole degrees are stored, because updateValue truncates to int.
	 */
	public float feelsLikeTemp = WeatherModel.NO_VALUE.intValue();

	/**
	 * Position and side length of the trailing temperature glyph. weatherIconX also serves as the
	 * width of the leading spacer in updateText.
	 */
	public int weatherIconX, weatherIconY, weatherIconSize;

	public FeelsLikeTempComplication(InstanceContext context, DisplayMode renderMode, Rect bound,
	                                 Size size, ComplicationStyle owner) {
		super(context, renderMode, bound, size, owner);
	}

	@Override
	public void onValueChanged(UpdateMessage msg, DynamicValue value) {
		if (msg.isType(DataField.WEATHER_FEELSLIKE_TEMPERATURE)) {
			updateComplication();
		}
	}

	@Override
	public boolean isCreated() {
		return super.isCreated();
	}

	@Override
	public boolean isIconOnly() {
		// Unlike the base rule, the locked state does not hide the text here. Only missing data
		// outside preview does.
		return hasNoData && !isPreview();
	}

	@Override
	public void createWidgets11() {
		super.createWidgets11();

		// location X,Y is relative to the base widget
		textWidget.setGeometry(textX, textY, textWidth, textHeight);

		// The glyph node takes the weatherIcon coordinates from setupLayoutForSize, which the base
		// createWidgets runs before this method.
		Bitmap weatherIconBitmap = bitmapLoader.load(
				"Complications icon/Weather icon/weather_ic_temp_42h.png");
		weatherIcon = new ImageNode(weatherIconBitmap, weatherIconX, weatherIconY, weatherIconSize);

		iconBitmap = loadBitmap("Complications icon/Weather icon/feels_like.png");

		iconWidget.setImage(iconBitmap);
		noDataIconWidget.setImage(loadBitmap("Complications icon/Weather icon/feels_like_no_data.png"));
	}

	@Override
	public void releaseDataModel() {
		Logger.info("ComplicationFeelLikeTemp", "releaseDataModel");

		// Each model is checked for null, so release skips any model that was never obtained.
		if (weatherModel != null) {
			DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
			weatherModel.removeListener(DataField.WEATHER_FEELSLIKE_TEMPERATURE, this);
		}

		if (previewWeatherModel != null) {
			previewWeatherModel.release();
			previewWeatherModel = null;
		}
	}

	@Override
	public void refreshViews() {
		super.refreshViews();
	}

	@Override
	public void setDataModel() {
		Logger.info("ComplicationFeelLikeTemp", "setDataModel");
		weatherModel = (WeatherModel) DataManager.getInstance().get(ModelType.WEATHER);
		weatherModel.addListener(DataField.WEATHER_FEELSLIKE_TEMPERATURE, this);
		DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);
		previewWeatherModel = (WeatherPreviewModel) DataManager.getInstance().get(
				ModelType.PREVIEW_WEATHER);
		previewWeatherModel.acquire();
	}

	@Override
	public void updateText() {
		// Both sides are compared as ints, so the sentinel still matches even though it is held in
		// a float.
		if ((int) feelsLikeTemp == WeatherModel.NO_VALUE.intValue()) {
			hasNoData = true;
		} else {
			hasNoData = false;

			final String text = Integer.toString((int) feelsLikeTemp);
			Logger.info("ComplicationFeelLikeTemp", "text = " + text);

			TextLayout.Builder layoutBuilder = new TextLayout.Builder();
			layoutBuilder.addFont("sec-medium", textSize);
			layoutBuilder.pushColor(textColor);

			// Leading spacer only for non-negative temperatures
			if (feelsLikeTemp >= 0f) {
				// Non-negative readings get a spacer as wide as weatherIconX before the digits,
				// and negative ones do not. In the large layout, 21 becomes an 18-unit spacer,
				// "21", then the glyph, while -5 becomes "-5" then the glyph.
				layoutBuilder.addSpacer(weatherIconX);
			}

			layoutBuilder.addRawText(text);
			// The glyph goes after the digits, still inside the pushed font and color.
			layoutBuilder.addNode(weatherIcon);
			layoutBuilder.popColor();
			layoutBuilder.popFont();

			textWidget.setTextNodes(layoutBuilder.build());
		}
		// The spoken description always comes from the live weather model, even in preview, so
		// weatherModel must be set.
		setScreenReaderDescription(weatherModel.getFeelsLikeDescription());
	}

	@Override
	public void setupLayoutForSize() {
		// The base call sets the icon and no-data boxes. The branches then replace the icon box
		// and add the text and glyph metrics. Sizes are compared by reference, so any Size that is
		// not the large or medium constant gets the smallest layout.
		super.setupLayoutForSize();
		if (size == CircleComplicationItem.SIZE_LARGE) {
			iconX = 67;
			iconY = 26;
			iconWidth = 60;
			iconHeight = 60;
			textX = 0;
			textY = 88;
			textWidth = width;
			textHeight = 70;
			textSize = 60;
			weatherIconX = 18;
			weatherIconY = 70;
			// In each branch the glyph is two units smaller than the text size: 58, 34 and 28.
			weatherIconSize = 60 - 2;
		} else if (size == CircleComplicationItem.SIZE_MEDIUM) {
			iconX = 40;
			iconY = 17;
			iconWidth = 36;
			iconHeight = 36;
			textX = 0;
			textY = 53;
			textWidth = width;
			textHeight = 42;
			textSize = 36;
			weatherIconX = 11;
			weatherIconY = 42;
			weatherIconSize = 36 - 2;
		} else {
			iconX = 33;
			iconY = 14;
			iconWidth = 30;
			iconHeight = 30;
			textX = 0;
			textY = 44;
			textWidth = width;
			textHeight = 35;
			textSize = 30;
			weatherIconX = 9;
			weatherIconY = 35;
			weatherIconSize = 30 - 2;
		}
	}


	@Override
	public void updateColor() {
		super.updateColor();
		textColor = owner.getDarkLineColor();

		// With a uniform owner color, the untinted bitmap is restored with its color reset, and
		// the no-data icon is set to opaque white.
		if (owner.isUniformColor()) {
			iconWidget.setImage(iconBitmap);
			iconWidget.resetColor();
			noDataIconWidget.setColor(0xffffffff);
		} else {
			// iconBitmap itself is never replaced, so each call tints from the same source image.
			Bitmap bitmap = new BitmapTinter().tint(iconBitmap);
			iconWidget.setImage(bitmap);

			iconColor = owner.toComplicationColor(0xffffffff);
			iconWidget.setColor(iconColor);
			noDataIconWidget.setColor(iconColor);
		}
	}


	@Override
	public void createWidgets() {
		super.createWidgets();
		setComplication(ComplicationCatalog.ComplicationType.FEELS_LIKE_TEMP);
	}

	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();
	}

	@Override
	public void updateValue() {
		if (renderMode == DisplayMode.NORMAL && !isPreview()) {
			// The int cast drops the fraction toward zero, so 23.7 becomes 23 and -2.7 becomes -2.
			feelsLikeTemp = (int) weatherModel.getFeelsLikeTemperature();
		} else {
			// Outside live NORMAL rendering, the preview model's mid temperature is shown instead.
			feelsLikeTemp = (int) previewWeatherModel.getMidTemperature();
		}
		Logger.info("ComplicationFeelLikeTemp",", temp = " + feelsLikeTemp);

	}

	@Override
	public void onStateChanged(boolean isInAmbient) {
		super.onStateChanged(isInAmbient);
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
	}

	@Override
	public void updateTextGeometry() {

	}
}
