/*
 * Draws a circular complication and keeps its colors in step with a style. The constructor takes
 * position from bounds and dimensions from size. createWidgets must then run to build a root
 * widget holding a hidden background image, an icon, a sub-text, a main text and a touch feedback
 * widget. setComplicationType picks which of these are visible and places them from per-size pixel
 * tables, while the setter methods fill in text sized by character count and icon bitmaps.
 * onChanged, called as an Observer, recomputes the primary and secondary colors and applies them
 * to the widgets and the icon.
 */
package complication.circle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.resource.BitmapLoader;
import app.touch.feedback.CircleTouchFeedback;

/**
 * Circle complication that shows text, icon or image content inside a fixed box; it recolors
 * whenever onChanged is called with a new value.
 */
public class CirclePublicComplicationItem extends ComplicationBaseItem implements
        Observer<Integer> {
    /**
     * Content kinds a layout can be chosen for; NONE and FORMAT_MAX have no layout of their own
     * and go to showNoData in setComplicationType.
     */
    public enum ComplicationType {
        COMPLICATION_NONE,
        COMPLICATION_TEXT_ONLY,
        COMPLICATION_ICON_TEXT,
        COMPLICATION_TEXT_TEXT,
        COMPLICATION_SMALL_IMAGE_ICON,
        COMPLICATION_SMALL_IMAGE_PHOTO,
        COMPLICATION_MONOCHROMATIC_IMAGE,
        COMPLICATION_FORMAT_MAX,
    }


    /**
     * Created in createWidgets from face; null until then.
     */
    public BitmapLoader bitmapLoader;

    /**
     * Only left and top are read from bounds; width and height come from size.
     */
    public Rect bounds;
    /**
     * Compared by reference (==) against the CircleComplicationItem size constants; any other
     * instance, even one with equal dimensions, gets the smallest tables.
     */
    public Size size;
    /**
     * Set by setComplicationType; onChanged, setIconBitmap and setIconOnlyLayout read it to decide
     * how to treat the icon.
     */
    public CirclePublicComplicationItem.ComplicationType complicationType = CirclePublicComplicationItem.ComplicationType.COMPLICATION_NONE;

    public FaceWidget faceWidget;
    /**
     * Root widget of this item; every other widget is added to it, so child geometry is relative
     * to left and top.
     */
    public FaceWidget rootWidget2;
    public CircleTouchFeedback faceWidgetController;

    public ImageWidget backgroundWidget;
    public TextWidget textWidget;
    public TextWidget subTextWidget;
    public ImageWidget iconWidget;
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * Last geometry given to textWidget by a layout method.
     */
    public int textX;
    public int textY;
    public int textWidth;
    public int textHeight;

    /**
     * Geometry for subTextWidget, set only by setTextTextLayout.
     */
    public int titleX;
    public int titleY;
    public int titleWidth;
    public int titleHeight;

    /**
     * Last geometry given to iconWidget, set by setIconTextLayout and setIconOnlyLayout.
     */
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;

    public ComplicationStyle style;
    /**
     * Used for main text, the icon widget color and the feedback color; the sub-text and the text
     * in setTextAndIcon use secondaryColor.
     */
    public int primaryColor;
    public int secondaryColor;

    public Bitmap defaultBitmap;
    /**
     * Untinted source icon; setTintedIcon draws from it into a copy, so the icon can be re-tinted
     * or shown plain when the style changes.
     */
    public Bitmap iconBitmap;

    public CirclePublicComplicationItem(InstanceContext instance, DisplayMode mode, Rect bounds,
                                        Size size, ComplicationStyle style) {
        super(instance, "CirclePublicComplicationItem", mode);
        this.bounds = bounds;
        this.size = size;
        this.left = this.bounds.left;
        this.top = this.bounds.top;
        // These dimensions size the root widget, the background, the feedback widget and the photo
        // layout.
        this.width = this.size.getWidth();
        this.height = this.size.getHeight();
        this.style = style;

        // Colors are computed here as well, so text set before the first onChanged call already
        // has them.
        int defaultColor = instance.getColor(ColorRes.public_complication_icon_text_default_color);
        this.primaryColor = style.toComplicationColor(defaultColor);
        this.secondaryColor = style.getDarkLineColor();
    }


    @Override
    public void createWidgets() {
        Logger.info("CirclePublicComplicationItem", "onCreate : target :" + this.renderMode);
        this.rootWidget2 = getRootWidget();
        rootWidget2.setGeometry(this.left, this.top, this.width, this.height);
        // Reads back the geometry just set, so the tap area matches the root box.
        setTapArea(rootWidget2.getGeometry(), false);

        this.setComplication(ComplicationCatalog.ComplicationType.NONE);

        this.bitmapLoader = new BitmapLoader(this.face);


        // create background
        this.backgroundWidget = new ImageWidget();
        this.backgroundWidget.setGeometry(0, 0, this.width, this.height);
        // Loaded by the style's title and kept in defaultBitmap.
        this.defaultBitmap = this.bitmapLoader.loadBitmap(this.style.getTitle());
        this.backgroundWidget.setImage(this.defaultBitmap);
        this.rootWidget2.add(this.backgroundWidget);
        // Hidden until a layout method makes it visible.
        this.backgroundWidget.setVisible(false);

        // create icon
        this.iconWidget = new ImageWidget();
        this.rootWidget2.add(this.iconWidget);

        // create subtitle
        this.subTextWidget = new TextWidget();
        this.rootWidget2.add(this.subTextWidget);

        // create title
        this.textWidget = new TextWidget();
        this.textWidget.setEllipsis(true);
        this.rootWidget2.add(this.textWidget);

        // create widget that draw feedback
        this.faceWidget = new FaceWidget();
        this.faceWidget.setGeometry(0, 0, this.width, this.height);
        // Covers the whole box like the background and is handed to the touch feedback controller
        // below.
        this.rootWidget2.add(this.faceWidget);

        // create circle touch feedback controller
        this.faceWidgetController = new CircleTouchFeedback(this.faceWidget);

        // Passes this Observer to the primary color data last, after every widget that onChanged
        // touches already exists.
        this.style.getPrimaryColorData().a(this);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();

        // The null check lets a second call pass; before style is cleared, this object is passed
        // to the same color data used in createWidgets.
        if (this.style != null) {
            this.style.getPrimaryColorData().e(this);
            this.style = null;
        }
    }

    /**
     * Picks a font size from the character count, smaller for longer text. Example: on
     * SIZE_MEDIUM, length 2 gives 38, length 3 gives 36, length 5 gives 28, and length 6 or more
     * gives 19. Sizes other than the two constants use the last table.
     */
    public final int getPrimaryTextSize(int length) {
        if (this.size == CircleComplicationItem.SIZE_LARGE) {
            if (length >= 6) {
                return 38;
            }
            if (length >= 4) {
                return 46;
            }
            return 58;
        } else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
            if (length >= 6) {
                return 19;
            }
            if (length >= 4) {
                return 28;
            }
            if (length >= 3) {
                return 36;
            }
            return 38;
        } else {
            if (length >= 6) {
                return 19;
            }
            if (length >= 4) {
                return 23;
            }
            if (length >= 3) {
                return 29;
            }
            return 32;
        }
    }

    /**
     * Same scheme for the sub-text; on the last table, lengths 4 and up both give 17 and shorter
     * text gives 18.
     */
    public final int getSecondaryTextSize(int length) {
        if (this.size == CircleComplicationItem.SIZE_LARGE) {
            if (length >= 6) {
                return 32;
            }
            if (length >= 4) {
                return 34;
            }
            return 36;
        } else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
            if (length >= 6) {
                return 19;
            }
            if (length >= 4) {
                return 20;
            }
            return 22;
        } else {
            if (length >= 6) {
                return 17;
            }
            if (length >= 4) {
                return 17;
            }
            return 18;
        }
    }


    @Override
    public void onAmbientChanged(boolean isAmbient) {
        super.onAmbientChanged(isAmbient);
        // Stops the feedback animation only when leaving ambient mode; entering it leaves the
        // animation as it is.
        if (!isAmbient &&
                this.faceWidgetController != null) {
            this.faceWidgetController.stopAnimation();
        }
    }

    /**
     * Starts the feedback animation; the null check covers calls made before createWidgets.
     */
    public void onPause() {
        if (this.faceWidgetController != null) {
            this.faceWidgetController.startAnimation();
        }
    }

    @Override
    public void onChanged(Integer i) {
        Logger.info("CirclePublicComplicationItem", "onChanged");
        // Colors are recomputed from the current style, so a style change reaches the widgets
        // here.
        this.primaryColor = this.style.toComplicationColor(this.face.getColor(ColorRes.public_complication_icon_text_default_color));
        this.secondaryColor = this.style.getDarkLineColor();

        // Without glow no widget colors are set here; only the two color fields change, and they
        // affect later text and icon calls.
        if (this.style.hasGlow()) {
            // The background takes the style's offset value as its color.
            this.backgroundWidget.setColor(this.style.getOffset());
            this.textWidget.setColor(this.primaryColor);
            this.subTextWidget.setColor(this.secondaryColor);
            this.faceWidgetController.setColor(this.primaryColor);
        }

        // Runs before the small image step below, which must come last so it can undo any tint
        // applied here.
        updateIconColor();

        ComplicationType type = this.complicationType;
        if (type == ComplicationType.COMPLICATION_SMALL_IMAGE_ICON ||
                type == ComplicationType.COMPLICATION_SMALL_IMAGE_PHOTO ) {
            Logger.info("CirclePublicComplicationItem", "clear icon color for small image type");
            this.iconWidget.resetColor();
            // Shows the untinted source again, replacing any white copy that updateIconColor set.
            this.iconWidget.setImage(this.iconBitmap);
        }
    }

    public final void updateIconColor() {
        // Uniform styles show iconBitmap as is. Other styles show a white copy and set
        // primaryColor on the widget. With iconBitmap null, that branch keeps the previous image
        // but still sets the color.
        if(this.style.isUniformColor()) {
            Logger.info("CirclePublicComplicationItem", "updateIcon with default color");
            this.iconWidget.resetColor();
            this.iconWidget.setImage(this.iconBitmap);
        } else {
            Logger.info("CirclePublicComplicationItem", "updateIcon with selected color");
            setTintedIcon(this.iconBitmap);
            this.iconWidget.setColor(this.primaryColor);
        }
    }

    public final void setTintedIcon(Bitmap bitmap) {
        // Null input leaves the widget's current image in place.
        if ( bitmap == null) return;
        Paint paint = new Paint();
        // SRC_IN with white keeps each source pixel's alpha and replaces its color with white,
        // giving a white silhouette of the icon.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        // Mutable ARGB_8888 copy, since a Canvas needs a mutable bitmap; the caller's bitmap is
        // not drawn on.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        this.iconWidget.setImage(copy);
    }

    // layout
    public final void showNoData() {
        Logger.info("CirclePublicComplicationItem", "public complication with nodata");
        // Visibility is checked first so hidden widgets get no extra setVisible call; faceWidget
        // is never hidden here.
        if (this.backgroundWidget.getVisible()) this.backgroundWidget.setVisible(false);
        if (this.subTextWidget.getVisible()) this.subTextWidget.setVisible(false);
        if (this.textWidget.getVisible()) this.textWidget.setVisible(false);
        if (this.iconWidget.getVisible()) this.iconWidget.setVisible(false);
    }

    public void setComplicationType(ComplicationType type) {
        ComplicationBaseItem.forceUpdateContentDescriptionLabels();
        // Stored before the switch because setIconOnlyLayout reads it to pick the photo geometry.
        this.complicationType = type;
        switch (type) {
            case COMPLICATION_TEXT_ONLY:
                setTextOnlyLayout();
                break;
            case COMPLICATION_ICON_TEXT:
                setIconTextLayout();
                break;
            case COMPLICATION_TEXT_TEXT:
                setTextTextLayout();
                break;
            case COMPLICATION_SMALL_IMAGE_ICON:
            case COMPLICATION_SMALL_IMAGE_PHOTO:
            case COMPLICATION_MONOCHROMATIC_IMAGE:
                setIconOnlyLayout();
                break;
            // NONE and FORMAT_MAX land here and hide all content widgets.
            default:
                showNoData();
                break;
        }
    }

    public final void setTextOnlyLayout() {
        if (!this.backgroundWidget.getVisible()) this.backgroundWidget.setVisible(true);
        if (!this.textWidget.getVisible()) this.textWidget.setVisible(true);
        if (this.subTextWidget.getVisible()) this.subTextWidget.setVisible(false);
        if (this.iconWidget.getVisible()) this.iconWidget.setVisible(false);

        // Example for SIZE_LARGE: the text spans x 7 to 187 and y 66 to 134 within the root
        // widget.
        if (this.size == CircleComplicationItem.SIZE_LARGE) {
            this.textX = 7;
            this.textY = 66;
            this.textWidth = 180;
            this.textHeight = 68;
        } else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
            this.textX = 7;
            this.textY = 37;
            this.textWidth = 102;
            this.textHeight = 42;
        } else {
            this.textX = 2;
            this.textY = 35;
            this.textWidth = 92;
            this.textHeight = 27;
        }

        this.textWidget.setGeometry(this.textX, this.textY, this.textWidth, this.textHeight);
        this.textWidget.setAlign(TextWidget.Align.CENTER);
    }

    public final void setIconTextLayout() {
        if (!this.backgroundWidget.getVisible()) this.backgroundWidget.setVisible(true);
        if (!this.textWidget.getVisible()) this.textWidget.setVisible(true);
        if (this.subTextWidget.getVisible()) this.subTextWidget.setVisible(false);
        if (!this.iconWidget.getVisible()) this.iconWidget.setVisible(true);

        // The icon sits above the text: on SIZE_LARGE the icon covers y 34 to 80 and the text
        // starts at y 86.
        if (this.size == CircleComplicationItem.SIZE_LARGE) {
            this.iconX = 74;
            this.iconY = 34;
            this.iconWidth = 46;
            this.iconHeight = 46;
            this.textX = 7;
            this.textY = 86;
            this.textWidth = 180;
            this.textHeight = 68;
        } else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
            this.iconX = 40;
            this.iconY = 17;
            this.iconWidth = 36;
            this.iconHeight = 36;
            this.textX = 7;
            this.textY = 53;
            this.textWidth = 102;
            this.textHeight = 44;
        } else {
            this.iconX = 34;
            this.iconY = 15;
            this.iconWidth = 28;
            this.iconHeight = 28;
            this.textX = 2;
            this.textY = 43;
            this.textWidth = 92;
            this.textHeight = 34;
        }

        this.textWidget.setGeometry(this.textX, this.textY, this.textWidth, this.textHeight);
        this.textWidget.setAlign(TextWidget.Align.CENTER);

        this.iconWidget.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
    }

    public final void setTextTextLayout() {
        if (!this.backgroundWidget.getVisible()) this.backgroundWidget.setVisible(true);
        if (!this.textWidget.getVisible()) this.textWidget.setVisible(true);
        if (!this.subTextWidget.getVisible()) this.subTextWidget.setVisible(true);
        if (this.iconWidget.getVisible()) this.iconWidget.setVisible(false);

        // The title fields place subTextWidget above textWidget; on SIZE_MEDIUM the sub-text
        // covers y 24 to 52 and the main text starts at y 53.
        if (this.size == CircleComplicationItem.SIZE_LARGE) {
            this.titleX = 17;
            this.titleY = 36;
            this.titleWidth = 170;
            this.titleHeight = 48;
            this.textX = 7;
            this.textY = 86;
            this.textWidth = 180;
            this.textHeight = 68;
        } else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
            this.titleX = 15;
            this.titleY = 24;
            this.titleWidth = 86;
            this.titleHeight = 28;
            this.textX = 7;
            this.textY = 53;
            this.textWidth = 102;
            this.textHeight = 42;
        } else {
            this.titleX = 13;
            this.titleY = 20;
            this.titleWidth = 70;
            this.titleHeight = 23;
            this.textX = 2;
            this.textY = 44;
            this.textWidth = 92;
            this.textHeight = 35;
        }

        this.textWidget.setGeometry(this.textX, this.textY, this.textWidth, this.textHeight);
        this.textWidget.setAlign(TextWidget.Align.CENTER);

        this.subTextWidget.setGeometry(this.titleX, this.titleY, this.titleWidth, this.titleHeight);
        this.subTextWidget.setAlign(TextWidget.Align.CENTER);

    }

    public final void setIconOnlyLayout() {
        Logger.info("CirclePublicComplicationItem", "setIconOnlyComplication");
        if (!this.backgroundWidget.getVisible()) {
            this.backgroundWidget.setVisible(true);
        }

        if (this.textWidget.getVisible()) {
            this.textWidget.setVisible(false);
        }

        if (this.subTextWidget.getVisible()) {
            this.subTextWidget.setVisible(false);
        }

        if (!this.iconWidget.getVisible()) {
            this.iconWidget.setVisible(true);
        }

        if (this.size == CircleComplicationItem.SIZE_LARGE) {
            // A photo fills the box minus a 2 pixel margin on each side, so a 100 by 100 size
            // gives a 96 by 96 icon at 2, 2. Other image types get a fixed square.
            if (this.complicationType == ComplicationType.COMPLICATION_SMALL_IMAGE_PHOTO) {
                this.iconX = 2;
                this.iconY = 2;
                this.iconWidth = this.width - 4;
                this.iconHeight = this.height - 4;
            } else {
                this.iconX = 49;
                this.iconY = 49;
                this.iconWidth = 96;
                this.iconHeight = 96;
            }
        } else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
            if (this.complicationType == ComplicationType.COMPLICATION_SMALL_IMAGE_PHOTO) {
                this.iconX = 2;
                this.iconY = 2;
                this.iconWidth = this.width - 4;
                this.iconHeight = this.height - 4;
            } else {
                this.iconX = 24;
                this.iconY = 24;
                this.iconWidth = 68;
                this.iconHeight = 68;
            }
        } else {
            if (this.complicationType == ComplicationType.COMPLICATION_SMALL_IMAGE_PHOTO) {
                this.iconX = 2;
                this.iconY = 2;
                this.iconWidth = this.width - 4;
                this.iconHeight = this.height - 4;
            } else {
                this.iconX = 19;
                this.iconY = 19;
                this.iconWidth = 58;
                this.iconHeight = 58;
            }
        }

        this.iconWidget.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
    }

    public void setPrimaryText(String script) {
        TextLayout.Builder builder = new TextLayout.Builder();
        // Font size depends on length, so "12345" on SIZE_MEDIUM gives 28.
        int textSize = getPrimaryTextSize(script.length());
        builder.addFont("sec-medium", textSize);
        // The color is built into the layout at call time, and onChanged does not rebuild this
        // layout.
        builder.pushColor(this.primaryColor);
        builder.addRawText(script);
        builder.popColor();
        builder.popFont();
        TextLayout layout = builder.build();
        this.textWidget.setTextNodes(layout);
    }

    public void setPrimaryAndSecondaryText(String primary, String secondary) {
        TextLayout.Builder builder = new TextLayout.Builder();
        int textSize = getPrimaryTextSize(primary.length());
        builder.addFont("sec-medium", textSize);
        builder.pushColor(this.primaryColor);
        builder.addRawText(primary);
        builder.popColor();
        builder.popFont();
        TextLayout layout = builder.build();
        this.textWidget.setTextNodes(layout);

        TextLayout.Builder subBuilder = new TextLayout.Builder();
        // The sub-text uses its own size table and secondaryColor.
        int subTextSize = getSecondaryTextSize(secondary.length());
        subBuilder.addFont("sec-medium", subTextSize);
        subBuilder.pushColor(this.secondaryColor);
        subBuilder.addRawText(secondary);
        subBuilder.popColor();
        subBuilder.popFont();
        TextLayout subLayout = subBuilder.build();
        this.subTextWidget.setTextNodes(subLayout);
    }

    public void setTextAndIcon(String script, Bitmap bitmap) {
        TextLayout.Builder builder = new TextLayout.Builder();
        int textSize = getPrimaryTextSize(script.length());
        builder.addFont("sec-medium", textSize);
        // Text here uses secondaryColor, unlike setPrimaryText.
        builder.pushColor(this.secondaryColor);
        builder.addRawText(script);
        builder.popColor();
        builder.popFont();
        TextLayout layout = builder.build();

        this.textWidget.setTextNodes(layout);

        // Stored so later icon updates can redraw from the untinted source.
        this.iconBitmap = bitmap;
        // Always tinted here, whatever isUniformColor says, until the next onChanged or
        // updateIconColor call.
        this.setTintedIcon(bitmap);
        this.iconWidget.setColor(this.primaryColor);
    }

    /**
     * For types other than those below, the bitmap is only stored; it shows after the next onChanged
     * call or icon update.
     */
    public void setIconBitmap(Bitmap bitmap) {
        this.iconBitmap = bitmap;
        // Monochrome images follow the style's tint rule through updateIconColor.
        if (this.complicationType == ComplicationType.COMPLICATION_MONOCHROMATIC_IMAGE) {
            updateIconColor();
        }
        ComplicationType type = this.complicationType;
        // Small images are shown raw, with any widget color cleared.
        if (type == ComplicationType.COMPLICATION_SMALL_IMAGE_ICON ||
                type == ComplicationType.COMPLICATION_SMALL_IMAGE_PHOTO) {
            Logger.info("CirclePublicComplicationItem", "clear icon color for small image type");
            this.iconWidget.resetColor();
            this.iconWidget.setImage(bitmap);
        }
    }
}
