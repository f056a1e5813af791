/*
 * Shows the next sun event as a round time complication: the sunset time with a sunset icon during
 * the day, and the sunrise time with a sunrise icon at night. It listens to the time fields (hour,
 * minute, 24-hour mode) and the weather fields (timezone, sunrise, sunset), and reruns update when
 * any of them changes. fetchValue first takes times and icons from the preview weather model. In
 * normal mode outside preview, it then replaces them with live weather values and sets a spoken
 * description. update runs fetchValue before updateColor so the freshly loaded bitmaps are the
 * ones colored, then rebuilds the text and toggles which widgets are visible.
 */
package app.complication.timetext;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.TimeModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.resource.BitmapTinter;
import app.complication2.ComplicationCatalog;
import complication.circle.ComplicationStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SunriseSunsetComplication extends TimeTextComplicationBase
		implements ValueListener {

	/**
	 * Live models, held from subscribe until unsubscribe and null otherwise.
	 */
	public TimeModel timeSource;
	public WeatherModel weatherSource;

	public WeatherPreviewModel previewWeather;
	/**
	 * Last formatted time. It stays unchanged when the chosen sun time has no value.
	 */
	public String timeText = "";

	public SunriseSunsetComplication(InstanceContext context,
			DisplayMode displayMode, Rect bounds, Size size, ComplicationStyle data) {
		super(context, displayMode, bounds, size, data);
	}

	@Override
	public void onValueChanged(UpdateMessage event, DynamicValue value) {
		Logger.info("ComplicationSunriseSunset", "notify");
		
		// Any other field delivered to this listener is ignored.
		switch (event.getType()) {
		case HOUR_0_23:
		case MINUTE:
		case IS_24HOUR_MODE:
		case WEATHER_TIMEZONE:
		case WEATHER_SUNRISE_TIMESTAMP:
		case WEATHER_SUNSET_TIMESTAMP:
			update();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean shouldShowIcon() {
		// True when fetchValue found no usable sun time and this is not a preview. The base then
		// hides the text and icon and shows the no-data image.
		return isTextShown && !isPreview();
	}

	@Override
	public void unsubscribe() {
		// Each source is released, detached and nulled, so a repeated call skips sources already
		// cleared.
		if (timeSource != null) {
			DataModel.releaseChangeNotifyIfNormal(timeSource, renderMode);
			timeSource.removeListener(DataField.HOUR_0_23, this);
			timeSource.removeListener(DataField.MINUTE, this);
			timeSource.removeListener(DataField.IS_24HOUR_MODE, this);
			timeSource = null;
		}
		if (weatherSource != null) {
			DataModel.releaseChangeNotifyIfNormal(weatherSource, renderMode);
			weatherSource.removeListener(DataField.WEATHER_TIMEZONE, this);
			weatherSource.removeListener(DataField.WEATHER_SUNRISE_TIMESTAMP, this);
			weatherSource.removeListener(DataField.WEATHER_SUNSET_TIMESTAMP, this);
			weatherSource = null;
		}
		if (previewWeather != null) {
			previewWeather.release();
			previewWeather = null;
		}
	}

	@Override
	public void subscribe() {

		// Change notification is requested before the listeners are added, and each step is undone
		// in unsubscribe. The preview model is acquired in every render mode because fetchValue
		// reads it first in all modes.
		timeSource = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME);
		DataModel.requestChangeNotifyIfNormal(timeSource, renderMode);
		timeSource.addListener(DataField.HOUR_0_23, this);
		timeSource.addListener(DataField.MINUTE, this);
		timeSource.addListener(DataField.IS_24HOUR_MODE, this);

		weatherSource = (WeatherModel) DataManager.getInstance().getModel(ModelType.WEATHER);
		DataModel.requestChangeNotifyIfNormal(weatherSource, renderMode);
		weatherSource.addListener(DataField.WEATHER_TIMEZONE, this);
		weatherSource.addListener(DataField.WEATHER_SUNRISE_TIMESTAMP, this);
		weatherSource.addListener(DataField.WEATHER_SUNSET_TIMESTAMP, this);

		previewWeather = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
		previewWeather.acquire();
	}

	@Override
	public void updateTextNodes() {
		// Builds a single run in sec-medium at textSize, in the textStyle color. The local
		// TextLayout named timeText shadows the field once the run is built.
		final TextLayout.Builder builder = new TextLayout.Builder();

		builder.addFont("sec-medium", textSize);
		builder.pushColor(textStyle);
		builder.addRawText(timeText);
		builder.popColor();
		builder.popFont();

		TextLayout timeText = builder.build();
		textWidget.setTextNodes(timeText);
	}

	@Override
	public void updateColor() {
		super.updateColor();
		textStyle = data.getDarkLineColor();

		// With a uniform color, the untinted bitmaps are shown and any widget color is reset.
		// Otherwise both bitmaps pass through BitmapTinter and get white converted by the style as
		// their color. Either way this replaces the images that fetchValue set.
		if (data.isUniformColor()) {
			iconWidget.setImage(iconBitmap);
			alternateWidget.setImage(alternateBitmap);
			iconWidget.resetColor();
			alternateWidget.resetColor();
		}
		else {
			BitmapTinter bitmapTinter = new BitmapTinter();
			Bitmap tintedImage = bitmapTinter.tint(iconBitmap);
			iconWidget.setImage(tintedImage);

			bitmapTinter = new BitmapTinter();
			tintedImage = bitmapTinter.tint(alternateBitmap);
			alternateWidget.setImage(tintedImage);

			iconColor = data.toComplicationColor(Color.WHITE);

			iconWidget.setColor(iconColor);
			alternateWidget.setColor(iconColor);
		}
	}

	@Override
	public void update() {
		if (!isCreated()) {
			Logger.error("ComplicationSunriseSunset", "can't update complication due to item not created yet : " + this.renderMode);
			return;
		}
		// fetchValue runs before updateColor, unlike in the base, because updateColor sets images
		// from the iconBitmap and alternateBitmap that fetchValue has just loaded.
		fetchValue();
		updateColor();
		refreshLayout();
		updateVisibility();
	}

	@Override
	public void createWidgets() {
		super.createWidgets();
		// Recorded after the base createWidgets, so the first update has already run by then.
		setComplication(ComplicationCatalog.ComplicationType.SUNSET_SUNRISE);
	}

	@Override
	public void fetchValue() {
		long time;
		// The local data holds the current time in milliseconds and shadows the style field inside
		// this method.
		long data = System.currentTimeMillis();
		
		// An isDaytime result of 1 counts as day. The preview times chosen here supply time and
		// the bitmaps for the preview/non-normal branch below.
		if (WeatherModel.isDaytime(data,
					previewWeather.getSunriseTime(),
					previewWeather.getSunsetTime()) == 1) {

			// show sunset icon when day
			time = previewWeather.getSunsetTime();
			iconBitmap = bitmapLoader.load("Complications icon/Weather icon/sunset.png");
			alternateBitmap = bitmapLoader.load("Complications icon/Weather icon/sunset_no_data.png");

		} 
		else {

			// show sunrise icon at night
			time = previewWeather.getSunriseTime();
			iconBitmap = bitmapLoader.load("Complications icon/Weather icon/sunrise.png");
			alternateBitmap = bitmapLoader.load("Complications icon/Weather icon/sunrise_no_data.png");
		}
		
		// Live weather is used only in normal mode outside preview; every other case shows the
		// preview values.
		if (this.renderMode == DisplayMode.NORMAL && !isPreview()) {
			String contentDescription;
			// No live sunrise: the no-data image is shown, and the description uses the sunset
			// text with false.
			if (weatherSource.getSunriseTime() == WeatherModel.NO_VALUE) {
				isTextShown = true;
				
				contentDescription = weatherSource.getSunsetText(false);
			} 
			else {
				
				isTextShown = false;
				
				long sunTime;
				// The clock is read again before comparing it with the live times.
				data = System.currentTimeMillis();
				
				if (WeatherModel.isDaytime(data,
						weatherSource.getSunriseTime(),
						weatherSource.getSunsetTime()) == 1) {
					
					// show sunset icon when day
					sunTime = weatherSource.getSunsetTime();
					iconBitmap = bitmapLoader.load("Complications icon/Weather icon/sunset.png");
					alternateBitmap = bitmapLoader.load("Complications icon/Weather icon/sunset_no_data.png");

					contentDescription = weatherSource.getSunsetText(true);
				} 
				else {
					
					// show sunrise icon at night
					sunTime = weatherSource.getSunriseTime();
					iconBitmap = bitmapLoader.load("Complications icon/Weather icon/sunrise.png");
					alternateBitmap = bitmapLoader.load("Complications icon/Weather icon/sunrise_no_data.png");

					contentDescription = weatherSource.getSunriseText(true);
				}
				
				iconWidget.setImage(iconBitmap);

				// The long is narrowed to int before the comparison, so only its low 32 bits are
				// compared with NO_VALUE.
				if ((int) sunTime == WeatherModel.NO_VALUE) {
					isTextShown = true;
				}
				else {
					Date date = new Date(sunTime);
					SimpleDateFormat dateFormat;

					// Example: a sun time of 18:05 formats as 6:05 in 12-hour mode and 18:05 in
					// 24-hour mode. SimpleDateFormat without an explicit zone uses the default
					// time zone.
					if (!timeSource.is24HourMode()) {
						dateFormat = new SimpleDateFormat("h:mm");
					} 
					else {
						dateFormat = new SimpleDateFormat("HH:mm");
					}

					this.timeText = dateFormat.format(date);
				}
			}
			
			// Set on both live paths, including the one with no sunrise value.
			setScreenReaderDescription(contentDescription);
			
		} 
		else {
			iconWidget.setImage(iconBitmap);
			
			// Same narrowing and formatting as the live path, but applied to the preview time.
			if ((int) time == WeatherModel.NO_VALUE) {
				isTextShown = true;
			} 
			else {
				isTextShown = false;
				
				Date date = new Date(time);
				SimpleDateFormat dateFormat;
				
				if (!timeSource.is24HourMode()) {
					dateFormat = new SimpleDateFormat("h:mm");
				} 
				else {
					dateFormat = new SimpleDateFormat("HH:mm");
				}
				
				this.timeText = dateFormat.format(date);
			}
		}
	}
}
