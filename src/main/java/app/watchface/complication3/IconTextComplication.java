/*
 * Base for complications that draw an icon above a number, with a separate no-data icon that
 * replaces both when there is nothing to show. createWidgets fixes the order: bind models with
 * setDataModel, compute boxes with setupLayoutForSize, build widgets in createWidgets11, mark the
 * item created, then run updateComplication. Every later refresh goes through updateComplication,
 * whether it comes from data callbacks, ambient or visibility changes, or onChanged. That method
 * updates color, then value, then text geometry and text, then visibility. onDestroyWidgets clears
 * the created flag before releasing models, so late callbacks are refused.
 */
package app.watchface.complication3;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication2.ComplicationBaseItem;
import complication.circle.CircleComplicationItem;
import complication.circle.ComplicationStyle;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.resource.BitmapLoader;

/**
 * Base Class for Complication item which contains an icon and text.
 */
public abstract class IconTextComplication extends ComplicationBaseItem implements Observer<Integer> {

	/**
	 * Boxes relative to the root widget. setupLayoutForSize fills the icon and no-data boxes, and
	 * updateTextGeometry fills the text box and size.
	 */
	public int iconX, iconY, iconWidth, iconHeight;
	public int textX, textY, textWidth, textHeight, textSize;
	public int noDataIconX, noDataIconY, noDataIconWidth, noDataIconHeight;

	public FaceWidget rootWidget4;
	public ImageWidget iconWidget, noDataIconWidget, backgroundWidget;
	public TextWidget textWidget;
	public BitmapLoader bitmapLoader;

	public Bitmap iconBitmap;
	public Bitmap backgroundBitmap;
	/**
	 * Latest reading, written by subclasses in updateValue and read by updateTextGeometry and
	 * updateText.
	 */
	public int value = 0;
	/**
	 * Set by updateText and read by isIconOnly, so text must be refreshed before visibility.
	 */
	public boolean hasNoData = false;
	public boolean isCreated = false;

	public int left, top, width, height;
	public Size size;
	public ComplicationStyle owner;
	/**
	 * -1 is opaque white as ARGB until updateColor assigns real colors.
	 */
	public int iconColor = -1;
	public int textColor = -1;
	public int backgroundColor = -1;

	public IconTextComplication(InstanceContext context, DisplayMode renderMode, Rect bound,
	                            Size size, ComplicationStyle owner) {

		super(context, "ComplicationIconTextBase", renderMode);
		this.size = size;

		left = bound.left;
		top = bound.top;
		// Width and height come from size, not from the bound, which only supplies the top-left
		// corner.
		width = this.size.getWidth();
		height = this.size.getHeight();

		this.owner = owner;
	}

	public boolean isCreated() {
		return isCreated;
	}

	public boolean isIconOnly() {
		// Preview always shows the number. Otherwise, missing data or the locked state switches to
		// the no-data icon.
		return (hasNoData || isLocked()) && !isPreview();
	}

	public void createWidgets11() {
		// Base Rectangle
		rootWidget4 = getRootWidget();
		rootWidget4.setGeometry(left, top, width, height);

		bitmapLoader = new BitmapLoader(face);

		backgroundWidget = new ImageWidget();
		backgroundWidget.setGeometry(0, 0, width, height);
		// The background image path is taken from the owner's title.
		backgroundBitmap = bitmapLoader.load(owner.getTitle());
		backgroundWidget.setImage(backgroundBitmap);
		rootWidget4.add(backgroundWidget);

		iconWidget = new ImageWidget();
		iconWidget.setGeometry(iconX, iconY, iconWidth, iconHeight);
		rootWidget4.add(iconWidget);

		// initialize the widget before layout
		textWidget = new TextWidget();
		// Text geometry is not set here. updateTextGeometry sets it on each refreshViews.
		textWidget.setAlign(TextWidget.Align.CENTER);
		rootWidget4.add(textWidget);

		noDataIconWidget = new ImageWidget();
		noDataIconWidget.setGeometry(noDataIconX, noDataIconY, noDataIconWidth, noDataIconHeight);
		rootWidget4.add(noDataIconWidget);

		// The tap area covers the whole root widget.
		setTapArea(rootWidget4.getGeometry(), false);
	}

	public Bitmap loadBitmap(String bitmapPath) {
		return bitmapLoader.load(bitmapPath);
	}

	@Override
	public void onChanged(Integer dataField) {
		updateComplication();
	}

	public void refreshViews() {
		// Geometry comes first because the text size chosen there is used when updateText builds
		// the layout.
		updateTextGeometry();
		updateText();
	}

	public void updateVisibility() {
		if (isIconOnly()) {
			textWidget.setVisible(false);
			iconWidget.setVisible(false);
			noDataIconWidget.setVisible(true);
		} else {
			textWidget.setVisible(true);
			iconWidget.setVisible(true);
			noDataIconWidget.setVisible(false);
		}
	}

	public abstract void updateText();

	public abstract void setDataModel();

	public abstract void updateValue();

	public abstract void releaseDataModel();

	public void updateColor() {
		if (owner.hasGlow()) {
			backgroundColor = owner.getOffset();
			backgroundWidget.setColor(backgroundColor);
		}
	}

	@Override
	public void createWidgets() {
		super.createWidgets();

		// Models must exist before updateComplication reads them, and the layout numbers must
		// exist before createWidgets11 applies them to new widgets.
		setDataModel();
		setupLayoutForSize();

		createWidgets11();
		// Set before updateComplication so its guard lets the first update through.
		isCreated = true;

		updateComplication();

		if (owner != null) {
			owner.getPrimaryColorData().a(this);
		}
	}

	public void updateComplication() {
		// Calls before createWidgets finishes or after onDestroyWidgets are logged and ignored.
		if (!isCreated()) {
			Logger.error("ComplicationIconTextBase",
					"can't update complication due to item not created yet : " + renderMode);
			return;
		}

		// Color goes first so updateText uses the current textColor. Value goes before
		// refreshViews because geometry and text depend on it. Visibility goes last because
		// updateText sets hasNoData.
		updateColor();
		updateValue();

		refreshViews();
		updateVisibility();
	}

	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();

		// Cleared before the models are released, so a callback arriving during teardown hits the
		// guard in updateComplication.
		isCreated = false;

		releaseDataModel();

		if (owner != null) {
			owner.getPrimaryColorData().e(this);
			owner = null;
		}
	}

	@Override
	public void onStateChanged(boolean isInAmbient) {
		super.onStateChanged(isInAmbient);
		updateComplication();
	}

	public void updateTextGeometry() {
		// Sizes are compared by reference, so any Size that is not the large or medium constant
		// uses the smallest layout.
		if (size == CircleComplicationItem.SIZE_LARGE) {
			textX = 0;
			textWidth = width;

			// Readings of four or more digits get smaller text. In the large layout, 1000 gives y
			// 92, height 57 and size 47, while 999 keeps 88, 70 and 60.
			if (value > 999) {
				textY = 92;
				textHeight = 57;
				textSize = 47;
			} else {
				textY = 88;
				textHeight = 70;
				textSize = 60;
			}
		} else if (size == CircleComplicationItem.SIZE_MEDIUM) {
			if (value > 999) {
				textX = 0;
				textY = 55;
				textWidth = width;
				textHeight = 34;
				textSize = 28;
			} else {
				textX = 0;
				textY = 53;
				textWidth = width;
				textHeight = 42;
				textSize = 36;
			}
		} else {
			if (value > 999) {
				textX = 0;
				textY = 46;
				textWidth = width;
				textHeight = 28;
				textSize = 23;
			} else {
				textX = 0;
				textY = 44;
				textWidth = width;
				textHeight = 35;
				textSize = 30;
			}
		}
		textWidget.setGeometry(textX, textY, textWidth, textHeight);
	}

	public void setupLayoutForSize() {
		// In every size the no-data icon is square and larger than the regular icon, for example
		// 114 against 60 in the large layout.
		if (size == CircleComplicationItem.SIZE_LARGE) {
			iconX = 67;
			iconY = 28;
			iconWidth = 60;
			iconHeight = 60;
			noDataIconX = 40;
			noDataIconY = 40;
			noDataIconWidth = 114;
			noDataIconHeight = 114;
		} else if (size == CircleComplicationItem.SIZE_MEDIUM) {
			iconX = 40;
			iconY = 17;
			iconWidth = 36;
			iconHeight = 36;
			noDataIconX = 24;
			noDataIconY = 24;
			noDataIconWidth = 68;
			noDataIconHeight = 68;
		} else {
			iconX = 33;
			iconY = 14;
			iconWidth = 30;
			iconHeight = 30;
			noDataIconX = 19;
			noDataIconY = 19;
			noDataIconWidth = 58;
			noDataIconHeight = 58;
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
		// Becoming visible triggers a full refresh, so data that changed while hidden is picked
		// up.
		updateComplication();
	}
}
