/*
 * Lays out and drives a round complication built from a background image, a badge image, a
 * centered top text, a centered bottom text and an icon, and leaves data fetching and secondary
 * content to subclasses. createWidgets runs the lifecycle in a fixed order: subscribe, choose the
 * pixel layout for the size, build the widget tree, mark the item created, then run a first
 * update. Each update tints the background when the style has glow, calls fetchValue, then
 * refresh, and finally setComplicationTextUnit. refresh re-fits the top text and then calls
 * updateSecondary and updateVisibility. Observer notifications, state changes and visibility
 * changes all lead to update, which does nothing until created is set.
 */
package app.complication.icontext;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.resource.BitmapLoader;
import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import complication.circle.ComplicationStyle;
import complication.circle.CircleComplicationItem;

public abstract class IconTextComplicationBase extends ComplicationBaseItem
		implements Observer<Integer> {
	
	/**
	 * Pixel offsets and sizes inside the complication's own box; textSize and bottomTextSize are
	 * font sizes. applySizeLayout fills them, and it must run before initWidgets reads them for
	 * geometry.
	 */
	public int iconX;
	public int iconY;
	public int iconWidth;
	public int iconHeight;
	public int topTextX;
	public int topTextY;
	public int topTextWidth;
	public int topTextHeight;
	public int textSize;
	public int bottomTextX;
	public int bottomTextY;
	public int bottomTextWidth;
	public int bottomTextHeight;
	public int bottomTextSize;
	public int badgeX;
	public int badgeY;
	public int badgeWidth;
	public int badgeHeight;
	
	public FaceWidget complicationWidget;
	public ImageWidget backgroundWidget;
	public Bitmap backgroundBitmap;
	public ImageWidget badgeWidget;
	public Bitmap badgeBitmap;
	public ImageWidget iconWidget;
	public TextWidget topTextWidget;
	public TextWidget bottomTextWidget;
	
	public BitmapLoader bitmapLoader;
	
	/**
	 * Compared against 999 in updateTextLayout. At 1000 or more, the medium and small top text
	 * switch to a smaller font.
	 */
	public int textLength = 0;
	
	public boolean paused = false;
	/**
	 * Set true in createWidgets just before the first update and false in onDestroyWidgets; update
	 * returns early while it is false.
	 */
	public boolean created = false;
	
	public int topTextColor = Color.WHITE;
	public int backgroundColor = Color.WHITE;
	
	public int lastTextColor = Color.WHITE;
	public int lastBackgroundColor = Color.WHITE;

	public Size size;

	public int left;
	public int top;
	
	public int width;
	public int height;

	public ComplicationStyle data;

	public IconTextComplicationBase(InstanceContext context,
			DisplayMode displayMode, Rect bounds, Size size, ComplicationStyle data) {
		super(context, "ComplicationIconTextTextBase", displayMode);
		
		this.size = size;

		// left and top come from the bounds rect, while width and height come from size, so the
		// rect's own width and height are not used.
		this.left = bounds.left;
		this.top = bounds.top;
		this.width = size.getWidth();
		this.height = this.size.getHeight();

		this.data = data;
	}

	public boolean isCreated() {
		return created;
	}
	
	/**
	 * Children are positioned relative to the container, which itself sits at left/top. The
	 * background fills the whole box and is loaded with the style's title as the bitmap path.
	 * Every other geometry comes from the layout fields.
	 */
	public void initWidgets() {

		// complication container
		complicationWidget =  getRootWidget();
		complicationWidget.setGeometry(left, top, width, height);
		
		bitmapLoader = new BitmapLoader(this.face);
		
		backgroundWidget = new ImageWidget();
		backgroundWidget.setGeometry(0, 0, width, height);
		backgroundBitmap = bitmapLoader.load(this.data.getTitle());
		backgroundWidget.setImage(backgroundBitmap);
		complicationWidget.add(backgroundWidget);

		badgeWidget = new ImageWidget();
		badgeWidget.setGeometry(badgeX, badgeY, badgeWidth, badgeHeight);
		complicationWidget.add(badgeWidget);
		
		// complication top text
		topTextWidget = new TextWidget();
		topTextWidget.setGeometry(topTextX, topTextY, topTextWidth, topTextHeight);
		topTextWidget.setAlign(TextWidget.Align.CENTER);
		complicationWidget.add(topTextWidget);
		
		// complication bottom text
		bottomTextWidget = new TextWidget();
		bottomTextWidget.setGeometry(bottomTextX, bottomTextY, bottomTextWidth, bottomTextHeight);
		bottomTextWidget.setAlign(TextWidget.Align.CENTER);
		complicationWidget.add(bottomTextWidget);

		// complication icon
		iconWidget = new ImageWidget();
		iconWidget.setGeometry(iconX, iconY, iconWidth, iconHeight);
		complicationWidget.add(iconWidget);
		
		// The tap area is the container's full geometry.
		setTapArea(complicationWidget.getGeometry(), false);
	}

	@Override
	public void onChanged(Integer notifiedValue) {
		// Any notification triggers a full update; the notified value itself is not read.
		this.update();
	}

	/**
	 * The top text geometry is re-fitted before the subclass hooks run, so they see the current
	 * layout.
	 */
	public void refresh() {
		updateTextLayout();
		updateSecondary();
		updateVisibility();
	}

	/**
	 * Size is compared by reference against the two shared constants, so any other Size object,
	 * including an equal copy, gets the last (smallest) layout. Example for large: the icon is a
	 * 114x114 square at (40,40), and the badge is 60x60 at (67,17).
	 */
	public void applySizeLayout() {

		if (this.size == CircleComplicationItem.SIZE_LARGE) {
			badgeX = 67;
			badgeY = 17;
			badgeWidth = 60;
			badgeHeight = 60;
			
			topTextX = 12;
			topTextY = 70;
			topTextHeight = 70;
			topTextWidth = 170;
			textSize = 60;
			
			bottomTextX = 45;
			bottomTextY = 132;
			bottomTextWidth = 104;
			bottomTextHeight = 37;
			bottomTextSize = 30;
			
			iconX = 40;
			iconY = 40;
			iconWidth = 114;
			iconHeight = 114;
		}
		else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
			badgeX = 40;
			badgeY = 10;
			badgeWidth = 36;
			badgeHeight = 36;
			
			topTextX = 6;
			topTextY = 42;
			topTextWidth = 104;
			topTextHeight = 42;
			textSize = 36;
			
			bottomTextX = 25;
			bottomTextY = 79;
			bottomTextWidth = 66;
			bottomTextHeight = 22;
			bottomTextSize = 18;
			
			iconX = 24;
			iconY = 24;
			iconWidth = 68;
			iconHeight = 68;
		}
		else {
			badgeX = 33;
			badgeY = 8;
			badgeWidth = 30;
			badgeHeight = 30;
			
			topTextX = 6;
			topTextY = 34;
			topTextWidth = 84;
			topTextHeight = 35;
			textSize = 30;
			
			bottomTextX = 18;
			bottomTextY = 65;
			bottomTextWidth = 60;
			bottomTextHeight = 18;
			bottomTextSize = 15;
			
			iconX = 19;
			iconY = 19;
			iconWidth = 58;
			iconHeight = 58;
		}
	}

	public void updateColor() {
		// Without glow the background color is left as it was; with glow it takes the style's
		// offset value.
		if (data.hasGlow()) {
			backgroundColor = data.getOffset();
			backgroundWidget.setColor(backgroundColor);
		}
	}
	
	public void update() {
		if (!isCreated()) {
			Logger.error("ComplicationIconTextTextBase", "can't update complication due to item not created yet");
			return;
		}

		updateColor();

		fetchValue();
		refresh();
		setComplicationTextUnit();
	}
	
	/**
	 * applySizeLayout must run before initWidgets, which reads the layout fields. created is set
	 * before update because update would otherwise log and return.
	 */
	@Override
	public void createWidgets() {
		super.createWidgets();
		
		subscribe();
		
		applySizeLayout();
		initWidgets();

		created = true;
		update();

		if(data!=null) {
			// Passes this item to the primary color data's a method after the first update.
			// onDestroyWidgets makes the matching e call and then drops data.
			data.getPrimaryColorData().a(this);
		}
	}

	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();
		// Clearing created first makes any update that arrives during teardown return early.
		created = false;
		unsubscribe();

		if(data!=null) {
			data.getPrimaryColorData().e(this);
			data = null;
		}
	}

	/**
	 * For large, textLength is ignored and the text moves from y 70 to 66, with font 58 instead of
	 * 60. For medium and small, a textLength above 999 picks a smaller box and font. Example:
	 * medium with 1000 gives font 28 at y 45, while 999 keeps font 36 at y 42. Only the geometry
	 * is applied here; textSize is left for the subclasses to use.
	 */
	public void updateTextLayout() {


		if (this.size == CircleComplicationItem.SIZE_LARGE) {
			topTextX = 12;
			topTextY = 66;
			topTextHeight = 68;
			topTextWidth = 170;
			textSize = 58;
		}
		else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
			topTextX = 6;
			topTextWidth = 104;
			
			if (textLength > 999) {
				topTextY = 45;
				topTextHeight = 34;
				textSize = 28;
			}
			else {
				topTextY = 42;
				topTextHeight = 42;
				textSize = 36;
			}
		}
		else {
			topTextX = 6;
			topTextWidth = 84;
			
			if (textLength > 999) {
				topTextY = 37;
				topTextHeight = 28;
				textSize = 23;
			}
			else {
				topTextY = 34;
				topTextHeight = 35;
				textSize = 30;
			}
		}

		topTextWidget.setGeometry(topTextX, topTextY, topTextWidth, topTextHeight);
	}

	@Override
	public void onStateChanged(boolean prevState) {
		super.onStateChanged(prevState);
		update();
	}

	@Override
	public void onVisibilityChanged(boolean prevState) {
		super.onVisibilityChanged(prevState);
		update();
	}
	
	/**
	 * Subclass hooks. subscribe and unsubscribe are paired across createWidgets and
	 * onDestroyWidgets. update calls fetchValue, updateSecondary, updateVisibility and
	 * setComplicationTextUnit in that order.
	 */
	public abstract void unsubscribe();

	public abstract void subscribe();

	public abstract void updateSecondary();

	public abstract void setComplicationTextUnit();

	public abstract void updateVisibility();

	public abstract void fetchValue();
}
