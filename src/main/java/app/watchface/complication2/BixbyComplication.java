/*
 * Shows a fixed device icon as a tappable complication that, on tap, asks the injected
 * ComplicationIntentManager to launch the intent registered under one fixed key. setupWidgets
 * loads the bitmap. updateColors chooses between that untinted bitmap and a tinted copy.
 * createWidgets sets up the tap area, catalog type, spoken description and broadcast receiver.
 */
package app.watchface.complication2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.resource.BitmapTinter;
import complication.circle.ComplicationIntentManager;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;

public class BixbyComplication extends IconComplicationBase {
    /**
     * Must be non-null by the time a tap arrives, since the receiver calls it directly.
     */
    public ComplicationIntentManager tapListener;

    public BixbyComplication(InstanceContext context, DisplayMode renderMode, Rect bounds, Size size,
            ComplicationStyle colorProvider, ComplicationIntentManager tapListener) {
        super(context, renderMode, bounds, size, colorProvider);
        this.tapListener = tapListener;
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        // Kept in iconBitmap so updateColors can go back to the untinted image after a tinted copy
        // has been shown.
        iconBitmap = imageLoader.load("Complications icon/Device icon/bixby.png");
        iconWidget.setImage(iconBitmap);
    }

    @Override
    public void reloadComplication() {
        // Only logs, so a reload leaves the icon and its colour unchanged.
        Logger.info("ComplicationBixby", "reloadComplication");
    }

    @Override
    public void updateColors() {
        Logger.info("ComplicationBixby", "updateColors");
        super.updateColors();
        // With a uniform colour the original bitmap is shown with its tint cleared. Otherwise a
        // tinted copy is shown and coloured with the style's mapping of white.
        if (provider.isUniformColor()) {
            this.iconWidget.setImage(iconBitmap);
            iconWidget.resetColor();
        } else {
            Bitmap tinted = new BitmapTinter().tint(iconBitmap);
            iconWidget.setImage(tinted);
            iconColor = provider.toComplicationColor(Color.WHITE);
            iconWidget.setColor(iconColor);
        }
    }

    @Override
    public void createWidgets() {
        Logger.info("ComplicationBixby", "onCreate: " + renderMode);
        super.createWidgets();
        setTapArea(bounds, false);
        setComplication(ComplicationCatalog.ComplicationType.BIXBY);
        setScreenReaderDescription(
                face.getString(StringResources.compl_name_bixby));
        // The receiver ignores the intent's contents, so every tap goes to the same key.
        setBroadcastReceiver(new ComplicationBaseItem.TapBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.info("ComplicationBixby", "onReceive: context = [" + context + "]");
                tapListener.launchIntentFor("circle_bixby");
            }
        });
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info("ComplicationBixby", "onDestroy: " + renderMode);
        super.onDestroyWidgets();
    }
}
