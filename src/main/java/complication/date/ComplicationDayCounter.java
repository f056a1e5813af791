/*
 * createWidgets does all setup in one pass. It sets the whole rect as the tap area, fills the
 * layout fields for the size, picks an initial colour, adds a background and two centred text
 * widgets, draws both texts, and then passes the item to the style's primary colour data. The
 * constructor sets the day count to −9 and no method here assigns it, so the count text and the
 * spoken description both use −9. onDestroyWidgets passes the item to the colour data's e and
 * drops the style.
 */
package complication.date;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.resource.BitmapLoader;
import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

/**
 * Shows a "D day" label and a day count over a styled background. A primary-colour change reaches
 * refreshColor through onChanged.
 */
public class ComplicationDayCounter extends ComplicationBaseItem implements Observer<Integer> {
    private static final String TAG = "ComplicationDayCounter";

    /**
     * Kept whole: loadBounds copies its position and size into the container geometry, and
     * createWidgets uses it as the tap area.
     */
    public Rect rect;
    public ComplicationStyle style;
    public Size size;
    /**
     * Not assigned anywhere in this class, so it stays false.
     */
    public boolean ready;
    public int rectX, rectY, rectWidth, rectHeight;
    public int dayTextX, dayTextY, dayTextWidth, dayTextHeight;
    public int dayX, dayY, dayWidth, dayHeight;
    public int unitSize;
    public int daySize;
    /**
     * Set only for SMALL and MEDIUM; both stay 0 with the large layout.
     */
    public int colonX, colonY;
    /**
     * The colour of both texts. createWidgets sets it, and refreshColor replaces it.
     */
    public int color;
    public int dayCount;

    public FaceWidget container;
    public ImageWidget background;
    public Bitmap backgroundBitmap;
    public TextWidget unitText;
    public TextWidget dayText;

    public BitmapLoader imageLoader;

    public ComplicationDayCounter(InstanceContext instanceContext, DisplayMode renderMode, Rect rect, Size size, ComplicationStyle complicationStyle) {
        super(instanceContext, TAG, renderMode);
        this.style = complicationStyle;
        this.size = size;
        this.rect = rect;
        this.dayCount = -9;
    }


    @Override
    public void onChanged(Integer integer) {
        Logger.info(TAG, "onChanged color");
        // A colour change rebuilds both texts, because the colour is built into each text layout.
        refreshColor();
    }

    /**
     * SMALL and MEDIUM use identical label and count geometry, the small layout of
     * ComplicationDate; LARGE uses its large layout. Any other size leaves these fields at 0.
     */
    public final void loadBounds() {
        // Unlike the other complications, the width and height come from the rect, not from size.
        rectX = rect.left;
        rectY = rect.top;
        rectWidth = rect.width();
        rectHeight = rect.height();

        final Size currentSize = size;
        if (currentSize == ComplicationSizes.SIZE_LARGE) {
            dayTextX = 34;
            dayTextY = 36;
            dayTextWidth = 126;
            dayTextHeight = 48;

            unitSize = 36;

            dayX = 12;
            dayY = 86;
            dayWidth = 170;
            dayHeight = 68;

            daySize = 62;
        } else if (currentSize == ComplicationSizes.SIZE_SMALL) {
            dayTextX = 11;
            dayTextY = 20;
            dayTextWidth = 70;
            dayTextHeight = 20;

            unitSize = 18;

            colonX = 6;
            colonY = 27;

            dayX = 11;
            dayY = 44;
            dayWidth = 70;
            dayHeight = 35;

            daySize = 30;
        } else if (currentSize == ComplicationSizes.SIZE_MEDIUM) {
            dayTextX = 11;
            dayTextY = 20;
            dayTextWidth = 70;
            dayTextHeight = 20;

            unitSize = 18;

            colonX = 6;
            colonY = 27;

            dayX = 11;
            dayY = 44;
            dayWidth = 70;
            dayHeight = 35;

            daySize = 30;
        }
    }

    public final void refreshColor() {
        // White is passed through the style's conversion; the resource colours chosen in
        // createWidgets are not used again after this.
        this.color = style.toComplicationColor(Color.WHITE);
        updateUnitText();
        updateDayCountText();
    }

    public void updateDayCountText() {
        // Geometry is reapplied on each rebuild from the loadBounds fields.
        dayText.setGeometry(dayX, dayY, dayWidth, dayHeight);

        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont("sec-medium", daySize);
        builder.pushColor(color);
        builder.addRawText(Integer.toString(dayCount));
        builder.popColor();
        builder.popFont();

        TextLayout dayLayout = builder.build();

        dayText.setTextNodes(dayLayout);
        // With the constructor's value this reads "Remaining -9 days", a fixed English text.
        setScreenReaderDescription("Remaining " + dayCount+" days");
    }

    public void updateUnitText(){
        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont("sec-medium", unitSize);
        builder.pushColor(color);
        // Fixed label; only its colour and font size vary.
        builder.addRawText("D day");
        builder.popColor();
        builder.popFont();
        TextLayout unitLayout = builder.build();
        unitText.setTextNodes(unitLayout);

    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        Logger.info(TAG, "onCreate");
        setComplication(ComplicationCatalog.ComplicationType.DAY_COUNTER);
        setTapArea(rect, false);
        initFormats();
        // Must run before the setGeometry calls below, which read the fields it sets.
        loadBounds();
        // ready is still false here, so the light colour is chosen.
        if (ready) {
            color = face.getColor(ColorRes.complication_dark_color);
        } else {
            color = face.getColor(ColorRes.complication_light_color);
        }

        container = getRootWidget();
        container.setGeometry(rectX, rectY, rectWidth, rectHeight);
        imageLoader = new BitmapLoader(face);

        background = new ImageWidget();
        background.setGeometry(0, 0, rectWidth, rectHeight);
        // The background image path comes from the style's title.
        backgroundBitmap = imageLoader.load(style.getTitle());
        background.setImage(backgroundBitmap);
        container.add(background);

        unitText = new TextWidget();
        unitText.setGeometry(dayTextX, dayTextY, dayTextWidth, dayTextHeight);
        unitText.setAlign(TextWidget.Align.CENTER);
        container.add(unitText);

        dayText = new TextWidget();
        dayText.setGeometry(dayX, dayY, dayWidth, dayHeight);
        dayText.setAlign(TextWidget.Align.CENTER);

        Bitmap colonBitmap = imageLoader.load("Complications BG/sunrise_colon.png");
        ImageNode colon = new ImageNode(colonBitmap, colonX, colonY, dayHeight - 5);


        container.add(dayText);

        // Both text widgets are in the container before their first text is drawn.
        updateUnitText();
        updateDayCountText();

        // Passed to the colour data only once unitText and dayText exist, because onChanged
        // rebuilds them through refreshColor.
        style.getPrimaryColorData().a(this);
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info(TAG, "onDestroy");
        super.onDestroyWidgets();
        if (this.style != null) {
            style.getPrimaryColorData().e(this);
            style = null;
        }
    }

    public final void initFormats(){

    }

}
