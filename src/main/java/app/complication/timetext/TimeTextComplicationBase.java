/*
 * Base for a round complication that shows a time-like text under a small icon, or a larger
 * no-data image in their place. createWidgets subscribes, fixes the size-dependent pixel layout,
 * builds the background, icon, text and alternate widgets, marks the item created and runs a first
 * update. update tints the background when the style has glow, asks the subclass to fetchValue,
 * rebuilds the text through refreshLayout and updateTextNodes, then lets shouldShowIcon decide
 * what is visible. Observer notifications, state changes and visibility changes all go through
 * update, which does nothing before creation.
 */
package app.complication.timetext;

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
import complication.circle.CircleComplicationItem;
import complication.circle.ComplicationStyle;

public abstract class TimeTextComplicationBase extends ComplicationBaseItem implements Observer<Integer> {

	/**
	 * Pixel layout inside the complication box. applySizes fills it before initWidgets;
	 * updateTextLayout later overwrites the text fields.
	 */
	public int iconX;
	public int iconY;
	public int iconWidth;
	public int iconHeight;
	
	public int textX;
	public int textY;
	public int textWidth;
	public int textHeight;
	public int textSize;
	
	public int alternateX;
	public int alternateY;
	public int alternateWidth;
	public int alternateHeight;
	
	public FaceWidget complicationWidget;
	public ImageWidget backgroundWidget;
	public Bitmap backgroundBitmap;
	public ImageWidget iconWidget;
	public Bitmap iconBitmap;
	public ImageWidget alternateWidget;
	public Bitmap alternateBitmap;
	public TextWidget textWidget;
	
	public BitmapLoader bitmapLoader;
	
	/**
	 * Set by subclasses. In the shown subclasses, true makes shouldShowIcon true, which hides the
	 * text and shows the alternate image.
	 */
	public boolean isTextShown = false;
	public boolean created = false;
	
	public int iconColor = Color.WHITE;
	public int textStyle = Color.WHITE;
	public int backgroundColor = Color.WHITE;

	public Size size;

	public int left;
	public int top;

	public int width;
	public int height;

	public ComplicationStyle data;

	public TimeTextComplicationBase(InstanceContext context,
			DisplayMode displayMode, Rect bounds, Size size, ComplicationStyle data) {
		super(context, "ComplicationIconTimeTextBase", displayMode);

		this.size = size;

		// left and top come from bounds, while width and height come from size.
		this.left = bounds.left;
		this.top = bounds.top;
		this.width = size.getWidth();
		this.height = this.size.getHeight();

		this.data = data;

	}

	public boolean isCreated() { return created; }

	/**
	 * Must follow applySizes, since every child geometry is read from the layout fields. The
	 * background fills the box and is loaded with the style's title as its path.
	 */
	public void initWidgets() {
		// complication layers
		complicationWidget =  getRootWidget();
		complicationWidget.setGeometry(left, top, width, height);
		
		bitmapLoader = new BitmapLoader(this.face);
		
		backgroundWidget = new ImageWidget();
		backgroundWidget.setGeometry(0, 0, width, height);
		backgroundBitmap = bitmapLoader.load(this.data.getTitle());
		backgroundWidget.setImage(backgroundBitmap);
		complicationWidget.add(backgroundWidget);

		// complication icons
		iconWidget = new ImageWidget();
		iconWidget.setGeometry(iconX, iconY, iconWidth, iconHeight);
		complicationWidget.add(iconWidget);
		
		// text complication
		textWidget = new TextWidget();
		textWidget.setGeometry(textX, textY, textWidth, textHeight);
		textWidget.setAlign(TextWidget.Align.CENTER);
		complicationWidget.add(textWidget);
		
		// no-data icon
		alternateWidget = new ImageWidget();
		alternateWidget.setGeometry(alternateX, alternateY, alternateWidth, alternateHeight);
		complicationWidget.add(alternateWidget);

		// The tap area is the container's full geometry.
		setTapArea(complicationWidget.getGeometry(), false);
	}

	@Override
	public void onChanged(Integer notifiedValue) {
		this.update();
	}

	/**
	 * Overridable step; by default it only rebuilds the text nodes.
	 */
	public void refreshLayout() {
		updateTextNodes();
	}

	public void applySizes() {
		// Size is compared by reference, so anything other than the two shared constants gets the
		// small layout. Example for large: the alternate image is a 114x114 square at (40,40), and
		// the text box is 170x58 at (12,90) with font 48.
		if (this.size == CircleComplicationItem.SIZE_LARGE) {
			iconX = 67;
			iconY = 28;
			iconWidth = 60;
			iconHeight = 60;
			
			alternateX = 40;
			alternateY = 40;
			alternateWidth = 114;
			alternateHeight = 114;
			
			textX = 12;
			textY = 90;
			textWidth = 170;
			textHeight = 58;
			textSize = 48;
		}
		else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
			iconX = 40;
			iconY = 17;
			iconWidth = 36;
			iconHeight = 36;
			
			alternateX = 24;
			alternateY = 24;
			alternateWidth = 68;
			alternateHeight = 68;
			
			textX = 13;
			textY = 55;
			textWidth = 90;
			textHeight = 34;
			textSize = 28;		
		}
		else {
			iconX = 33;
			iconY = 14;
			iconWidth = 30;
			iconHeight = 30;
			
			alternateX = 19;
			alternateY = 19;
			alternateWidth = 58;
			alternateHeight = 58;
			
			textX = 14;
			textY = 46;
			textWidth = 66;
			textHeight = 28;
			textSize = 23;		
		}
	}

	public void updateVisibility() {
		// Text and icon are shown or hidden together, and the alternate image is shown exactly
		// when they are hidden.
		if (shouldShowIcon()) {
			textWidget.setVisible(false);
			iconWidget.setVisible(false);
			alternateWidget.setVisible(true);
		}
		else {
			textWidget.setVisible(true);
			iconWidget.setVisible(true);
			alternateWidget.setVisible(false);
		}
	}

	public void updateColor() {
		// Without glow the background keeps its previous color.
		if (data.hasGlow()) {
			backgroundColor = data.getOffset();
			backgroundWidget.setColor(backgroundColor);
		}
	}
	
	public void update() {
		if (!isCreated()) {
			Logger.error("ComplicationIconTimeTextBase", "can't update complication due to item not created yet : " + this.renderMode);
			return;
		}
		
		updateColor();
		fetchValue();
		refreshLayout();
		updateVisibility();
	}

	@Override
	public void createWidgets() {
		super.createWidgets();

		// applySizes must precede initWidgets. created is set before update because update returns
		// early otherwise. The a call is matched by e in onDestroyWidgets.
		subscribe();
		
		applySizes();
		initWidgets();

		created = true;
		update();

		if(data!=null) {
			data.getPrimaryColorData().a(this);
		}
	}

	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();
		// Clearing created first makes updates during teardown return early.
		created = false;
		unsubscribe();

		if(data!=null) {
			data.getPrimaryColorData().e(this);
			data = null;
		}
	}

	/**
	 * Texts longer than 5 characters get a wider box and a smaller font. Example: "1:05:30" (7
	 * characters) in large uses font 38 in a 180x47 box at (7,98), while "12:30" (5 characters)
	 * keeps font 48. Only the geometry is applied here; textSize is read by updateTextNodes.
	 */
	public void updateTextLayout(int textLength) {


		if (this.size == CircleComplicationItem.SIZE_LARGE) {
			if (textLength > 5) {
				textX = 7;
				textY = 98;
				textWidth = 180;
				textHeight = 47;
				textSize = 38;
			}
			else {
				textX = 12;
				textY = 90;
				textWidth = 170;
				textHeight = 58;
				textSize = 48;
			}
		}
		else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
			if (textLength > 5) {
				textX = 4;
				textY = 58;
				textWidth = 108;
				textHeight = 28;
				textSize = 23;
			}
			else {
				textX = 13;
				textY = 54;
				textWidth = 90;
				textHeight = 34;
				textSize = 28;		
			}
		}
		else {
			if (textLength > 5) {
				textX = 4;
				textY = 48;
				textWidth = 88;
				textHeight = 23;
				textSize = 19;
			}
			else {
				textX = 14;
				textY = 46;
				textWidth = 66;
				textHeight = 27;
				textSize = 23;		
			}
		}

		textWidget.setGeometry(textX, textY, textWidth, textHeight);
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

	public abstract boolean shouldShowIcon();

	public abstract void unsubscribe();

	public abstract void subscribe();

	public abstract void updateTextNodes();

	public abstract void fetchValue();
}
