/*
 * Shows one moon-phase image, chosen by a phase number from an eight-entry table of asset paths.
 * In NORMAL non-preview mode the phase comes from the live moon phase model; otherwise it comes
 * from the preview model. refresh reads the phase and then swaps the image, and it runs on each
 * model update and visibility change. createWidgets binds the models before building the image so
 * the first refresh can read them, and onDestroyWidgets releases them.
 */
package app.watchface.complication;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.MoonphaseModel;
import app.model.PreviewMoonphaseModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;

import java.util.HashMap;

public class MoonPhaseComplication extends ComplicationBaseItem implements ValueListener {
    private static final String TAG = "ComplicationMoonPhase";
    /**
     * Keys 0 to 7 map phase numbers to icon assets; updateIcon looks up only values below 8.
     */
    public static final HashMap<Integer, String> moonPhaseIcons = new HashMap<>();

    static {
        moonPhaseIcons.put(0, "Complications icon/Weather icon/moon_phase/moon_phase_none_moon.png");
        moonPhaseIcons.put(1, "Complications icon/Weather icon/moon_phase/moon_phase_1.png");
        moonPhaseIcons.put(2, "Complications icon/Weather icon/moon_phase/moon_phase_2.png");
        moonPhaseIcons.put(3, "Complications icon/Weather icon/moon_phase/moon_phase_3.png");
        moonPhaseIcons.put(4, "Complications icon/Weather icon/moon_phase/moon_phase_full_moon.png");
        moonPhaseIcons.put(5, "Complications icon/Weather icon/moon_phase/moon_phase_4.png");
        moonPhaseIcons.put(6, "Complications icon/Weather icon/moon_phase/moon_phase_5.png");
        moonPhaseIcons.put(7, "Complications icon/Weather icon/moon_phase/moon_phase_6.png");
    }

    public FaceWidget rootWidget;
    public ImageWidget imageWidget;
    public BitmapLoader imageLoader;
    public Bitmap bitmap;

    public MoonphaseModel moonPhaseModel;
    public PreviewMoonphaseModel previewMoonPhase;

    /**
     * Starts at 0, so createWidgets5 first draws the key-0 image before refresh reads the real
     * phase.
     */
    public int phase = 0;
    public int originX, originY;
    public int widthPx, heightPx;

    public Size size;
    /**
     * Full bounds kept for the tap area; the root widget uses only left, top and size.
     */
    public Rect position;

    public MoonPhaseComplication(InstanceContext instanceContext, DisplayMode displayMode,
                                 Rect bounds, Size size) {
        super(instanceContext, TAG, displayMode);
        this.size = size;
        this.position = bounds;
        this.originX = bounds.left;
        this.originY = bounds.top;
        this.widthPx = this.size.getWidth();
        this.heightPx = this.size.getHeight();
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        refresh();
    }

    /**
     * Builds the root at the bounds origin with one full-size image for the current phase.
     */
    public void createWidgets5() {
        this.rootWidget = getRootWidget();
        this.rootWidget.setGeometry(this.originX, this.originY, this.widthPx, this.heightPx);

        imageLoader = new BitmapLoader(face);

        imageWidget = new ImageWidget();

        imageWidget.setGeometry(0, 0, this.widthPx, this.heightPx);

        bitmap = imageLoader.loadBitmap(moonPhaseIcons.get(phase));
        imageWidget.setImage(bitmap);

        this.rootWidget.add(imageWidget);

    }

    /**
     * Mirrors bindMoonPhaseModel; nulling each reference makes a repeated call do nothing.
     */
    public void release() {
        if (moonPhaseModel != null) {
            DataModel.releaseChangeNotifyIfNormal(moonPhaseModel, renderMode);
            moonPhaseModel.removeListener(DataField.MOONPHASE_TYPE, this);
            moonPhaseModel = null;
        }

        if (previewMoonPhase != null) {
            previewMoonPhase.release();
            previewMoonPhase = null;
        }
    }

    /**
     * For a phase of 8 or more the image stays unchanged and phase holds 3 until the next
     * readPhase overwrites it.
     */
    public void updateIcon() {

        if (phase < 8) {
            bitmap = imageLoader.loadBitmap(moonPhaseIcons.get(phase));
            imageWidget.setImage(bitmap);
        } else {
            phase = 3;
            Logger.error(TAG, "unsupported value");
        }
    }

    /**
     * Registers for MOONPHASE_TYPE updates and acquires the preview model; must run before
     * refresh.
     */
    public void bindMoonPhaseModel() {
        moonPhaseModel = (MoonphaseModel) DataManager.getInstance().getDataModel(ModelType.MOONPHASE);
        DataModel.requestChangeNotifyIfNormal(moonPhaseModel, renderMode);
        moonPhaseModel.addListener(DataField.MOONPHASE_TYPE, this);

        previewMoonPhase = (PreviewMoonphaseModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_MOONPHASE);
        previewMoonPhase.acquire();
    }

    public void refresh() {
        readPhase();
        updateIcon();
    }

    public void readPhase() {

        // The live value needs NORMAL render mode and a non-preview item; every other case uses
        // the preview model's phase count.
        DisplayMode mode = renderMode;

        if (mode == DisplayMode.NORMAL && isPreview() == false) {
            phase = moonPhaseModel.getPhase();
        } else {
            phase = previewMoonPhase.getPhaseCount();
        }

        Logger.info(TAG, "moonPhaseVal =  " + phase);
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        bindMoonPhaseModel();
        onUpdateView();
        createWidgets5();

        refresh();
        setTapAreaRectangle(position);
        setComplication(ComplicationCatalog.ComplicationType.NONE);
        setScreenReaderDescription(moonPhaseModel.getLabel());
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        release();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Each visibility change rereads the phase and reloads the image.
        super.onVisibilityChanged(visible);
        refresh();
    }

    public void onUpdateView() {
    }
}
