/*
 * Shows a music icon that plays or pauses media when tapped. loadData fetches the media-controller
 * model and listens for title, status and type changes. Each change refreshes the item, where
 * selectIcon picks the play or pause image from status and type, and then updates the screen
 * reader title. Taps arrive through onTap or through the broadcast receiver set in createWidgets,
 * and both call togglePlayback, which sends a media action and refreshes. releaseData undoes each
 * registration made in loadData.
 */
package app.watchface.complication2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Size;
import android.widget.Toast;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.ModelType;
import app.model.DynamicValue;
import app.model.ModelMediaController;
import app.model.UpdateMessage;
import app.model.ValueListener;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.display.DisplayMode;

public class MediaControllerComplication extends IconComplicationBase implements ValueListener {
    private static final String TAG = "ComplicationMediaController";
    public ModelMediaController mediaController;

    /**
     * Index 0 is the default music image and index 1 is the pause image; selectIcon chooses
     * between them.
     */
    public static String[] musicIconPaths = {
            "Complications icon/Device icon/music.png",
            "Complications icon/Device icon/music_pause.png"
    };

    public MediaControllerComplication(InstanceContext instanceContext, DisplayMode displayMode, Rect rect, Size size, ComplicationStyle complicationProvider) {
        super(instanceContext, displayMode, rect, size, complicationProvider);
    }

    @Override
    public void onValueChanged(final UpdateMessage message, final DynamicValue value) {
        // Title, status or type changes refresh the icon and the screen reader title.
        if (message.isType(DataField.MEDIACONTROLLER_STATUS)
                || message.isType(DataField.MEDIACONTROLLER_TYPE)
                || message.isType(DataField.MEDIACONTROLLER_TITLE)
        ) {
            refresh();
            setScreenReaderDescription(mediaController.getDisplayTitle());
        }
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        // iconBitmap is only chosen by selectIcon during the refresh that createWidgets runs after
        // setupWidgets; reloadComplication then puts that choice on the widget.
        iconWidget.setImage(iconBitmap);
    }

    @Override
    public void releaseData() {
        // The null check turns a second call into a no-op; the model is nulled only after its
        // three listeners and the notify request are removed.
        if (mediaController != null) {
            DataModel.releaseChangeNotifyIfNormal(mediaController, renderMode);
            mediaController.removeListener(DataField.MEDIACONTROLLER_TITLE, this);
            mediaController.removeListener(DataField.MEDIACONTROLLER_STATUS, this);
            mediaController.removeListener(DataField.MEDIACONTROLLER_TYPE, this);
            mediaController = null;
        }
    }

    @Override
    public void reloadComplication() {
        Logger.info(TAG, "reloadComplication");
        // Applies the bitmap that selectIcon picked earlier in the same refresh.
        iconWidget.setImage(iconBitmap);
    }

    @Override
    public void loadData() {
        mediaController = (ModelMediaController) DataManager.getInstance().getModel(ModelType.MEDIACONTROLLER);

        // Runs from the base createWidgets before setupWidgets, so the listeners are in place
        // before the first refresh; the notify request is tied to the render mode and undone by
        // releaseChangeNotifyIfNormal in releaseData.
        DataModel.requestChangeNotifyIfNormal(mediaController, renderMode);
        mediaController.addListener(DataField.MEDIACONTROLLER_TITLE, this);
        mediaController.addListener(DataField.MEDIACONTROLLER_STATUS, this);
        mediaController.addListener(DataField.MEDIACONTROLLER_TYPE, this);
    }

    @Override
    public void updateColors() {
        Logger.info(TAG, "updateColors");
        super.updateColors();

        iconColor = provider.toComplicationColor(face.getColor(ColorRes.complication_icon_music_color));
        iconWidget.setColor(iconColor);
        if (provider.hasGlow()) {
            glowColor = provider.getOffset();
            backgroundWidget.setColor(glowColor);
        }
    }

    @Override
    public void selectIcon() {
        // In preview or in any render mode other than NORMAL, the default image is used without
        // reading the model. In normal mode, status 3 with a type other than 2 (the same case in
        // which togglePlayback sends pauseMedia) selects the pause image.
        if (!isPreview() && renderMode == DisplayMode.NORMAL) {
            if (mediaController.getStatus() == 3 &&
                    mediaController.getType() != 2) {
                iconBitmap = imageLoader.load(musicIconPaths[1]);
            } else {
                iconBitmap = imageLoader.load(musicIconPaths[0]);
            }
        } else {
            iconBitmap = imageLoader.load(musicIconPaths[0]);
        }
    }

    @Override
    public void createWidgets() {
        Logger.info(TAG, "onCreate: " + renderMode);
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.MEDIA_CONTROLLER);
        setTapArea(bounds, false);
        // Existing tap filters are cleared so the receiver set next handles taps, each of which
        // calls togglePlayback.
        releaseTapFilters();
        setBroadcastReceiver(new ComplicationBaseItem.TapBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.info(TAG, "onReceive: context = [" + context + "]");
                togglePlayback();
            }
        });
        // mediaController is already set here because super.createWidgets ran loadData.
        setScreenReaderDescription(mediaController.getDisplayTitle());
    }

    public void onTap() {
        Logger.info(TAG, "complication media player tapped");
        togglePlayback();
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info(TAG, "onDestroy: " + renderMode);
        super.onDestroyWidgets();
        // The receiver is cleared after the base teardown has released the model.
        setBroadcastReceiver(null);
    }

    /**
     * Status 2 with a type other than 2 sends playMedia, and status 3 with a type other than 2
     * sends pauseMedia; any other pair, including type 2, shows a short toast instead. refresh
     * runs in every case, so the icon follows whatever status the model now reports.
     */
    public final void togglePlayback() {
        int status = mediaController.getStatus();
        int type = mediaController.getType();

        if (status == 2 && type != 2) {
            mediaController.sendMediaAction("playMedia");
        } else if (status == 3 && type != 2) {
            mediaController.sendMediaAction("pauseMedia");
        } else {
            Toast.makeText(face, face.getText(StringResources.compl_data_unable_play), Toast.LENGTH_SHORT).show();
        }

        refresh();
    }
}
