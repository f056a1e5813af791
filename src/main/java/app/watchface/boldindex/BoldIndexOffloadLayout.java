/*
 * Builds and sends an offload layout holding a background image and the ambient hour and minute
 * hand images, scaled from a 450-pixel design size to the display. updateOffloadImage picks which
 * of the two hand styles to use, sends the layout and then starts periodic updates. Nothing is
 * sent when offload is unsupported.
 */
package app.watchface.boldindex;

import android.content.Context;
import android.graphics.Bitmap;

import app.log.Logger;
import app.display.DisplayMode;
import app.resource.BitmapLoader;
import app.watchface.offload.OffloadLayout;
import d.b.a.a.a.l;
import d.b.a.a.a.s.a;

public class BoldIndexOffloadLayout extends OffloadLayout {
    /**
     * These stay 1 when offload is unsupported, because the constructor returns before setting
     * them.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;
    public int imageIndex = 0;

    public String[] hrAodPaths = new String[] { "Bold_Index_Aod/Hands/bold_index_hands_hr_aod_1.png",
                                                "Bold_Index_Aod/Hands/bold_index_hands_hr_aod.png" };
    public String[] minAodPaths = new String[] { "Bold_Index_Aod/Hands/bold_index_hands_min_aod_1.png",
                                                 "Bold_Index_Aod/Hands/bold_index_hands_min_aod.png" };

    public BoldIndexOffloadLayout(Context context, DisplayMode renderMode, UpdateCallback updateCallback) {
        super(context, renderMode, updateCallback);
        if (!isDisplayOffloadSupported())
            return;

        // Scale from a 450-pixel design size: a 360-pixel display gives 0.8.
        scaleX = (float)displayWidth / 450f;
        scaleY = (float)displayHeight / 450f;
        Logger.info("BoldIndexOffloadLayout","scaleX:" + scaleX + " scaleY:" + scaleY);
    }

    public void updateOffloadImage(Bitmap backgroundImage, int imageIndex) {
        if (!displayOffloadSupported)
            return;

        // imageIndex must be 0 or 1, the valid indexes of hrAodPaths and minAodPaths.
        this.imageIndex = imageIndex;
        sendLayout(backgroundImage);
        startPeriodicUpdate();
    }

    public final void sendLayout(Bitmap backgroundImage) {
        BitmapLoader resourceLoader = new BitmapLoader(context);
        Bitmap bg = resourceLoader.load(hrAodPaths[imageIndex]);
        // Sizes are truncated, so a 42 by 360 image at scale 0.8 becomes 33 by 288.
        int width = (int)((float)bg.getWidth() * scaleX);
        int height = (int)((float)bg.getHeight() * scaleY);
        Bitmap hrScaled = Bitmap.createScaledBitmap(bg, width, height, true);

        Bitmap minBg = resourceLoader.load(minAodPaths[imageIndex]);
        int minWidth = (int)((float)minBg.getWidth() * scaleX);
        int minHeight = (int)((float)minBg.getHeight() * scaleY);
        Bitmap minScaled = Bitmap.createScaledBitmap(minBg, minWidth, minHeight, true);

        a builder = new a();
        builder.a(backgroundImage);
        // Each hand is pivoted at the centre of its scaled bitmap and placed at the display
        // centre.
        builder.b(createLayoutImage(hrScaled, (float)width / 2f, (float)height / 2f,
                                    (float)displayWidth / 2f, (float)displayHeight / 2f));
        builder.b(createAlternateLayoutImage(minScaled, (float)minWidth / 2f, (float)minHeight / 2f,
                                             (float)displayWidth / 2f, (float)displayHeight / 2f));
        l layout = builder.c();
        layoutManager.m(context, layout);
        Logger.info("BoldIndexOffloadLayout", "sendWatchFaceLayout!!");
    }
}
