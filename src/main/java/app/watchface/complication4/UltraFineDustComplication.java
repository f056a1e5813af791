/*
 * Draws an ultra-fine-dust gauge: bindData subscribes to the live weather model's dust value and
 * level and acquires a preview model, and a change to either calls refresh. refresh runs
 * readValue, applyColor, updateView and updateVisibility in that order. readValue fills the value,
 * level and ratio; applyColor picks a color from the level; updateView turns the ratio into a
 * needle angle and sets the number text and the noData flag; updateVisibility then shows either
 * the gauge or the no-data badge. releaseData undoes bindData.
 */
package app.watchface.complication4;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.resource.BitmapTinter;
import complication.circle.CircleComplicationItem;
import complication.circle.ColorRes;
import complication.circle.ComplicationColorIds;
import complication.circle.ComplicationStyle;

public class UltraFineDustComplication extends ProgressTextIconComplication implements ValueListener {

	public int dustUnit;
	public int dustLevel = 0;
	public WeatherModel weatherModel;
	public WeatherPreviewModel previewWeatherModel;

	/**
	 * Limits of the needle's rotation; the needle sweeps 264 degrees in all.
	 */
	public static int minAngle = -132;
	public static int maxAngle = 132;

	public Bitmap lineBitmap;



	public int dotX;
	public int dotY;
	public int dotWidth;
	public int dotHeight;

	public ImageWidget needleWidget;



	public UltraFineDustComplication(InstanceContext context, DisplayMode renderMode, Rect bounds, Size size, ComplicationStyle style) {
		super(context, renderMode, bounds, size, style);
	}

	@Override
	public void onValueChanged(UpdateMessage msg, DynamicValue value) {
		// Only the dust value and level fields trigger a redraw.
		if (msg.isType(DataField.WEATHER_ULTRA_FINEDUST_VALUE) || msg.isType(DataField.WEATHER_ULTRA_FINEDUST_LEVEL)) {
			refresh();
		}
	}

	@Override
	public boolean isReady() {
		return super.isReady();
	}

	@Override
	public void buildWidgets() {
		super.buildWidgets();
		createDialWidgets();
		iconBitmap = imageLoader.loadBitmap("Complications icon/Weather icon/ultra_finedust.png");
		iconWidget.setImage(iconBitmap);
		Bitmap badgeBitmap = imageLoader.loadBitmap("Complications icon/Weather icon/ultra_finedust_no_data.png");
		badgeWidget.setImage(badgeBitmap);
	}

	@Override
	public void onChanged(Integer viewId) {
		super.onChanged(viewId);

	}

	@Override
	public void releaseData() {
		// Each model is released and nulled only if set, so a second call does nothing.
		if (weatherModel != null) {
			DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
			weatherModel.removeListener(DataField.WEATHER_ULTRA_FINEDUST_VALUE, this);
			weatherModel.removeListener(DataField.WEATHER_ULTRA_FINEDUST_LEVEL, this);
			weatherModel = null;
		}
		if (previewWeatherModel != null) {
			previewWeatherModel.release();
			previewWeatherModel = null;
		}
	}

	@Override
	public void updateView() {
		applyAngle();
		updateText();
	}

	@Override
	public void bindData() {
		weatherModel = (WeatherModel) DataManager.getInstance().getModel(ModelType.WEATHER);
		DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);
		weatherModel.addListener(DataField.WEATHER_ULTRA_FINEDUST_VALUE, this);
		weatherModel.addListener(DataField.WEATHER_ULTRA_FINEDUST_LEVEL, this);

		previewWeatherModel = (WeatherPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_WEATHER);
		previewWeatherModel.acquire();
	}

	@Override
	public void applySizeLayout() {
		super.applySizeLayout();
		// The needle spans the full height and is positioned only horizontally, with its x and
		// width depending on size.
		dotY = 0;
		dotHeight = height;
		if (size == CircleComplicationItem.SIZE_LARGE) {
			dotX = 74;
			dotWidth = 46;
		} else if (size == CircleComplicationItem.SIZE_MEDIUM) {
			dotX = 43;
			dotWidth = 30;
		} else {
			dotX = 35;
			dotWidth = 26;
		}
	}

	@Override
	public void updateVisibility() {
		// With no data outside preview, only the badge is shown; otherwise the dial, needle,
		// number and icon are shown and the badge is hidden.
		if (isShown()) {
			lineWidget.setVisible(false);
			needleWidget.setVisible(false);
			textWidget.setVisible(false);
			iconWidget.setVisible(false);
			badgeWidget.setVisible(true);
		} else {
			lineWidget.setVisible(true);
			needleWidget.setVisible(true);
			textWidget.setVisible(true);
			iconWidget.setVisible(true);
			badgeWidget.setVisible(false);
		}
	}

	@Override
	public void applyColor() {
		super.applyColor();
		// dustUnit holds this line color and is used as the color of the number text in
		// updateText.
		dustUnit = host.getDarkLineColor();
		int[] colorIds;
		int[] cn_colorIds;
		colorIds = face.getResources().getIntArray(ComplicationColorIds.complication_finedust_lev_colors);


		int levelIds;

		if(weatherModel.isChinaProvider()) {
			cn_colorIds = face.getResources().getIntArray(ComplicationColorIds.complication_finedust_cn_lev_colors);
			// A negative level is clamped to index 0, and China providers use their own color
			// table.
			levelIds = cn_colorIds[dustLevel < 0 ? 0 : dustLevel];
		}
		else {
			levelIds = colorIds[dustLevel < 0 ? 0 : dustLevel];
		}


		colors[0] = host.toComplicationColor(levelIds);

		// Uniform color shows the line image untinted with its color reset; otherwise the image is
		// tinted first and then given the level color.
		if(host.isUniformColor()) {
			lineWidget.setImage(lineBitmap);
			lineWidget.resetColor();

		}
		else {
			BitmapTinter tinter = new BitmapTinter();
			lineWidget.setImage(tinter.tint(lineBitmap));
			lineWidget.setColor(colors[0]);
		}

		iconWidget.setColor(colors[0]);
		// The badge always gets the fixed dust color, whatever the level.
		int outColor = face.getColor(ColorRes.complication_ultra_finedust_color);
		outColor = host.toComplicationColor(outColor);
		badgeWidget.setColor(outColor);
	}

	@Override
	public void refresh() {
		if (!isReady()) {
			Logger.error("ComplicationUltraFineDust", "can't update complication due to item not created yet");
			return;
		}

		// Order matters: applyColor needs the level from readValue, and updateVisibility needs the
		// noData flag set by updateText inside updateView.
		readValue();
		applyColor();
		updateView();
		updateVisibility();
	}

	@Override
	public void readValue() {
		if(renderMode == DisplayMode.NORMAL && !isPreview()) {
			value = weatherModel.getUltraFineDustValue();
			dustLevel = weatherModel.getUltraFineDustLevel();
			// The ratio is the value over the base and drives the needle angle.
			ratio = (float)value/weatherModel.getUltraFineDustBase();
		}
		else {
			value = previewWeatherModel.getRefreshInterval();
			dustLevel = previewWeatherModel.getMaxLevel();
			ratio = (float)value/previewWeatherModel.getCacheLimit();
		}

		Logger.info("ComplicationUltraFineDust", "ultra finedust val = " + value + "/ ultra finedust lev = " + dustLevel);
	}

	public boolean isShown() {
		return noData && !isPreview();
	}

	@Override
	public void createWidgets() {
		super.createWidgets();
		setComplication(ComplicationCatalog.ComplicationType.WEATHER);
	}

	public final void applyAngle() {
		// map the ratio onto the needle's sweep and clamp it to the range
		float angle = minAngle + (ratio * (Math.abs(minAngle) + Math.abs(maxAngle)));
		// Example: a ratio of 0.5 gives -132 + 132 = 0; a ratio of 1.25 gives 198 and is clamped
		// to 132; a ratio of 0 stays at -132.
		if(angle <= minAngle) {
			angle = minAngle;
		}
		else if(angle >= maxAngle) {
			angle = maxAngle;
		}

		Logger.info("ComplicationUltraFineDust", "val = " + value + " angle = " + angle);
		needleWidget.setOrientation(angle);

	}


	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();
	}


	public void createDialWidgets() {
		lineBitmap = imageLoader.loadBitmap("Complications BG/finedust_line.png");
		lineWidget = new ImageWidget();
		lineWidget.setGeometry(0, 0, width, height);
		lineWidget.setImage(lineBitmap);
		rootWidget.add(lineWidget);

		needleWidget = new ImageWidget();
		// Geometry comes from the dot fields, so they must be set by applySizeLayout before this
		// runs.
		needleWidget.setGeometry(dotX, dotY, dotWidth, dotHeight);
		// The needle turns around its own center; for the large size, x is 23 and y is half the
		// height.
		needleWidget.setPivot(dotWidth/2, dotHeight/2);
		Bitmap needleBitmap = imageLoader.loadBitmap("Complications BG/finedust_dot.png");
		needleWidget.setImage(needleBitmap);
		rootWidget.add(needleWidget);
	}


	@Override
	public void onStateChanged(boolean sleeped) {
		super.onStateChanged(sleeped);
	}

	public final void updateText() {
		// Both a value and a known level are needed; otherwise noData is set and the text keeps
		// its previous content.
		if (value !=  WeatherModel.NO_VALUE && dustLevel != WeatherModel.LifeIndexLevel.UNKNOWN.getLevel()) {
			noData = false;
			TextLayout.Builder builder = new TextLayout.Builder();
			builder.addFont("sec-medium", textSize);
			builder.pushColor(dustUnit);
			builder.addRawText(Integer.toString(value));
			builder.popColor();
			builder.popFont();
			TextLayout textLayout = builder.build();
			textWidget.setTextNodes(textLayout);
		} else {
			noData = true;
		}

		// The description always comes from the live model, so bindData must have run first.
		setScreenReaderDescription(weatherModel.getUltraFineDustDescription());
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
	}


//end class
}
