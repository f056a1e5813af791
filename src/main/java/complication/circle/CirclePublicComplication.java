/*
 * Feeds slot data into a CirclePublicComplicationItem view and keeps time-dependent text current.
 * Data arrives through d(), which stores it, or falls back to the emptyData placeholder when there
 * is no view or no data. d() then renders through onChanged, records componentName outside
 * customization mode and notifies contentChangeListener. onChanged picks a view layout from the
 * data's type, draws text or bitmaps, and computes the earliest moment the text can change.
 * scheduleNextChange subscribes to UTC_TIMESTAMP updates from the time model only while such a
 * moment exists, and onValueChanged re-renders when it arrives. createComplicationItem must run
 * before data is rendered and before destroy, because both dereference complicationView.
 */
package complication.circle;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.Size;

import androidx.lifecycle.Observer;

import app.resources2.ComplicationUpdateListener;
import app.watchface.listener.ContentChangeListener;
import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.TimeModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapUtils;
import app.resource.TimeUtils;

import c.b0.e.a0;
import c.b0.e.b0;
import c.b0.e.s0.h.o;
import c.b0.e.s0.h.w;
import c.b0.e.s0.h.x;
import c.b0.e.s0.h.y;
import c.b0.e.s0.h.z;

import java.time.Instant;
import java.time.ZonedDateTime;

public class CirclePublicComplication implements c.b0.e.l, Observer<c.b0.e.s0.h.a>, ValueListener {
    private static final String TAG = "CirclePublicComplication";
    public CirclePublicComplicationItem complicationView = null;
    public ComponentName componentName;
    public Context context;
    /**
     * Placeholder used whenever there is no real data. Both constructors start data as this
     * object, and the shown methods only ever replace data with non-null values.
     */
    public c.b0.e.s0.h.a emptyData = null;
    public c.b0.e.s0.h.a data = null;

    /**
     * Long.MAX_VALUE means no pending text change and no time listener. Any other value is the
     * timestamp that onValueChanged waits for.
     */
    public long nextChangeTime = Long.MAX_VALUE;
    /**
     * Timestamp of the last time-triggered refresh. It starts at 0, so the clock-went-backwards
     * check cannot fire before the first refresh for non-negative timestamps.
     */
    public long lastUpdateTime = 0L;
    public InstanceContext instanceContext = null;
    public DisplayMode target;
    public int slotId;
    public ContentChangeListener contentChangeListener = null;
    /**
     * Guards addListener and removeListener so the listener is never added or removed twice.
     */
    public boolean isRegistered = false;
    public TimeModel timeProvider;
    public Rect bounds;
    public Size size;
    public ComplicationStyle renderConfig;

    /**
     * Leaves instanceContext, target, bounds, size and renderConfig null. setInstanceContext,
     * setTarget and setProperties must run before createComplicationItem, which passes these
     * values to the view.
     */
    public CirclePublicComplication(Context context, int slotId) {
        Logger.info(TAG, "CirclePublicComplication1");
        this.context     = context;
        this.emptyData = new c.b0.e.s0.h.f_2();
        this.data      = this.emptyData;
        this.slotId  = slotId;
    }


    /**
     * The same InstanceContext serves as both the Context used to load drawables and text
     * resources and the context handed to the view.
     */
    public CirclePublicComplication(InstanceContext instanceContext, DisplayMode target, int slotId, Rect bounds, Size size, ComplicationStyle renderConfig) {
        Logger.info(TAG, "CirclePublicComplication3 target = " + target);
        this.context = instanceContext;
        this.instanceContext = instanceContext;
        this.emptyData = new c.b0.e.s0.h.f_2();
        this.data      = this.emptyData;
        this.target = target;
        this.slotId = slotId;
        this.bounds = bounds;
        this.size = size;
        this.renderConfig = renderConfig;
    }

    @Override
    public void a(Canvas canvas, Rect bounds, ZonedDateTime currentTime, a0 renderParameters, int complicationSlotId) {
        Logger.info(TAG,"rect = " + bounds + "renderParameters = " + renderParameters);
    }

    @Override
    public void b(b0 element) {
        ComplicationUpdateListener cui = (ComplicationUpdateListener) element;
        cui.updateComplicationData(this);
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue value) {
        if (msg.isType(DataField.UTC_TIMESTAMP)) {
            long newTime = value.toLong();
            // Refresh once the next change time is reached or the clock moved backwards
            if (newTime >= nextChangeTime || newTime < lastUpdateTime) {
                lastUpdateTime = newTime;
                // Re-renders the data already held. onChanged recomputes nextChangeTime, so the
                // next target moves forward, or the listener is dropped when nothing will change.
                this.onChanged(data);
            }
        }
    }

    @Override
    public void d(c.b0.e.s0.h.a data, boolean isDefault) {
        // Data that arrives before createComplicationItem is not kept. The placeholder is stored
        // and onChanged is skipped, so nothing is drawn.
        if (complicationView == null || data == null) {
            ComplicationBaseItem.forceUpdateContentDescriptionLabels();
            this.data = this.emptyData;
        } else {
            this.data = data;
            this.onChanged(data);
            Logger.info(TAG, "data loaded:: " + " type = " + data.h() + ", comp rect = " + this.bounds + ", boolean: " + isDefault);
        }
        // Read from this.data, which is the placeholder in the fallback branch. In CUSTOMIZATION
        // mode the previous componentName is kept.
        if (this.target != DisplayMode.CUSTOMIZATION) {
            this.componentName = this.data.e();
        }
        // Called on both branches, so listeners also hear about a reset to the placeholder.
        if (this.contentChangeListener != null) {
            this.contentChangeListener.onContentChanged();
        }
    }

    @Override
    public c.b0.e.s0.h.a e() {
        return data;
    }

    /**
     * Pauses the view only when data, the result of data.g() and the view are all non-null.
     */
    public void refreshItem(){
        if(data != null && data.g() != null && complicationView != null) {
            this.complicationView.onPause();
        }
    }


    /**
     * Builds a new view from the fields as they are now, so the setters must have run first. It
     * also obtains timeProvider, which registerTimeListener and destroy rely on.
     */
    public void createComplicationItem() {
        this.timeProvider = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME);
        DataModel.requestChangeNotifyIfNormal(timeProvider, this.target);
        Logger.info(TAG, "createComplicationItem : target = " + this.target);
        this.complicationView = new CirclePublicComplicationItem(instanceContext, this.target, this.bounds, this.size, this.renderConfig);
        this.complicationView.dispatchCreate();
        this.complicationView.setScreenReaderDescription(null);
    }



    /**
     * The steps run in this order for a reason: the listener is removed while timeProvider is
     * still set. nextChangeTime is reset so that a later finite schedule registers again.
     * complicationView must be non-null here.
     */
    public void destroy() {
        DataModel.releaseChangeNotifyIfNormal(timeProvider, this.target);
        unregisterTimeListener();
        this.nextChangeTime = Long.MAX_VALUE;
        this.timeProvider = null;

        this.complicationView.dispatchDestroy();
        this.complicationView = null;
        this.data = this.emptyData;
    }

    public ComplicationBaseItem getComplicationView() {
        return complicationView;
    }

    public int getSlotId() {
        return slotId;
    }

    /**
     * Takes the earliest change time over the expressions that are present. Example: title changes
     * at 5000 and text at 3000, so the result is 3000. With both null, the result is
     * Long.MAX_VALUE.
     */
    public final long getNextChangeTime(c.b0.e.s0.h.b_2 title, c.b0.e.s0.h.b_2 text, Instant now) {
        long nextChangeTime = Long.MAX_VALUE;
        if (title != null) {
            long nextExpressionChangeTime = TimeUtils.getNextChangeTime(title, now);
            nextChangeTime = Math.min(nextExpressionChangeTime, nextChangeTime);
        }
        if (text != null) {
            long nextExpressionChangeTime = TimeUtils.getNextChangeTime(text, now);
            nextChangeTime = Math.min(nextExpressionChangeTime, nextChangeTime);
        }
        return nextChangeTime;
    }

    @Override
    public void onChanged(c.b0.e.s0.h.a value) {
        Logger.info(TAG,"onChanged comp position = " + this.bounds);
        Logger.info(TAG,"target:" + this.target);

        Instant now      = Instant.now();
        c.b0.e.s0.h.c_2 complicationType = value.h();
        Bitmap bitmap;
        Logger.info(TAG,"complicationType:" + complicationType);
        long nextChangeTime = Long.MAX_VALUE;
        if (complicationType == c.b0.e.s0.h.c_2.SHORT_TEXT) {
            Logger.info(TAG, "data loaded: SHORT_TEXT");
            w shortTextData = (w) value;
            c.b0.e.s0.h.b_2 shortText = shortTextData.n();
            c.b0.e.s0.h.b_2 title     = shortTextData.o();
            c.b0.e.s0.h.l iconField = shortTextData.m();
            nextChangeTime = getNextChangeTime(title, shortText, now);
            renderText(shortText, title, iconField, now);
        } else if (complicationType == c.b0.e.s0.h.c_2.NO_PERMISSION) {
            Logger.info(TAG, "data loaded: NO_PERMISSION");
            o noPermissionData = (o) value;
            c.b0.e.s0.h.b_2 text = noPermissionData.m();
            c.b0.e.s0.h.b_2 title     = noPermissionData.n();
            c.b0.e.s0.h.l iconField = noPermissionData.l();
            nextChangeTime = getNextChangeTime(title, text, now);
            renderText(text, title, iconField, now);
        } else if (complicationType == c.b0.e.s0.h.c_2.SMALL_IMAGE) {
            Logger.info(TAG, "data loaded: SMALL_IMAGE");
            y smallImageWrapper = (y) value;
            x smallImageData = smallImageWrapper.m();
            Logger.info(TAG, "smallImage type : " + smallImageData.c());
            Icon icon = smallImageData.b();
            // ICON images are drawn as plain bitmaps with the ICON layout. Any other kind is
            // cropped by drawableToRoundBitmap and uses the PHOTO layout.
            if (smallImageData.c() == z.ICON) {
                complicationView.setComplicationType(CirclePublicComplicationItem.ComplicationType.COMPLICATION_SMALL_IMAGE_ICON);
                Drawable drawable = icon.loadDrawable(context);
                bitmap = BitmapUtils.drawableToBitmap(drawable);
            } else {
                complicationView.setComplicationType(CirclePublicComplicationItem.ComplicationType.COMPLICATION_SMALL_IMAGE_PHOTO);
                Drawable drawable = icon.loadDrawable(context);
                bitmap = BitmapUtils.drawableToRoundBitmap(drawable);
            }
            complicationView.setIconBitmap(bitmap);
        } else if (complicationType == c.b0.e.s0.h.c_2.MONOCHROMATIC_IMAGE) {
            Logger.info(TAG, "data loaded: MONOCHROMATIC_IMAGE");
            c.b0.e.s0.h.m monochromaticImageData = (c.b0.e.s0.h.m) value;
            c.b0.e.s0.h.l iconField = monochromaticImageData.m();
            Icon monochromaticIcon = iconField.b();
            Drawable drawable = monochromaticIcon.loadDrawable(context);
            bitmap = BitmapUtils.drawableToBitmap(drawable);
            complicationView.setComplicationType(CirclePublicComplicationItem.ComplicationType.COMPLICATION_MONOCHROMATIC_IMAGE);
            complicationView.setIconBitmap(bitmap);
        } else {
            Logger.info(TAG, "data loaded: NONE");
            complicationView.setComplicationType(CirclePublicComplicationItem.ComplicationType.COMPLICATION_NONE);
            // Unknown types also revert the stored data, so e() then returns the placeholder.
            this.data = this.emptyData;
        }
        // Runs for every type, so switching from timed text to an image unsubscribes from the time
        // updates.
        scheduleNextChange(nextChangeTime);
    }

    /**
     * A null text is shown as an empty string. A title takes precedence, and
     * iconField is ignored whenever a title is present.
     */
    public final void renderText(c.b0.e.s0.h.b_2 text, c.b0.e.s0.h.b_2 title, c.b0.e.s0.h.l iconField, Instant now) {
        String titleText;
        String dataText;
        if (title != null) {
            Logger.info(TAG, "data loaded: TEXT + TEXT");
            // Evaluated with the same `now` used for getNextChangeTime, so the displayed text
            // matches the schedule computed from it.
            titleText = title.b(context.getResources(), now).toString();
            dataText  = text != null ? text.b(context.getResources(), now).toString() : "";
            complicationView.setComplicationType(CirclePublicComplicationItem.ComplicationType.COMPLICATION_TEXT_TEXT);
            // The data text is the primary line and the title is the secondary line.
            complicationView.setPrimaryAndSecondaryText(dataText, titleText);
            Logger.secureDebug(TAG, "title : " + titleText + ", data : " + dataText);
        } else if (iconField != null) {
            Logger.info(TAG, "data loaded: ICON + TEXT");
            dataText = text != null ? text.b(context.getResources(), now).toString() : "";
            Drawable drawable = iconField.b().loadDrawable(context);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
            complicationView.setComplicationType(CirclePublicComplicationItem.ComplicationType.COMPLICATION_ICON_TEXT);
            complicationView.setTextAndIcon(dataText, bitmap);
            Logger.secureDebug(TAG, "data : " + dataText);
        } else {
            Logger.info(TAG, "data loaded: TEXT");
            dataText  = text != null ? text.b(context.getResources(), now).toString() : "";
            complicationView.setComplicationType(CirclePublicComplicationItem.ComplicationType.COMPLICATION_TEXT_ONLY);
            complicationView.setPrimaryText(dataText);
            Logger.secureDebug(TAG, "data : " + dataText);
        }
    }


    /**
     * Idempotent. It requires timeProvider, which is set by createComplicationItem.
     */
    public final void registerTimeListener() {
        if (!isRegistered) {
            isRegistered = true;
            timeProvider.addListener(DataField.UTC_TIMESTAMP, this);
            Logger.info(TAG, "listener added for UTC_TIMESTAMP!!");
        }
    }

    public void setInstanceContext(InstanceContext instanceContext) {
        Logger.info(TAG, "instanceContext:" + instanceContext );
        this.instanceContext = instanceContext;
    }

    /**
     * Only stores the values. They reach a view only at the next createComplicationItem.
     */
    public void setProperties(Rect bounds, Size size, ComplicationStyle renderConfig) {
        Logger.info(TAG, "setProperties");
        this.bounds = bounds;
        this.size = size;
        this.renderConfig = renderConfig;
    }


    /**
     * Takes effect at once for d()'s CUSTOMIZATION check. It reaches the view only when the view
     * is next created.
     */
    public void setTarget(DisplayMode target) {
        Logger.info(TAG, "setTarget : target = " + target);
        this.target = target;
    }

    /**
     * Idempotent. When nothing is registered, timeProvider is not touched.
     */
    public final void unregisterTimeListener() {
        if (isRegistered) {
            isRegistered = false;
            this.timeProvider.removeListener(DataField.UTC_TIMESTAMP, this);
            Logger.info(TAG, "listener deleted for UTC_TIMESTAMP!!");
        }
    }

    /**
     * Acts only when the value changes. Example: going from 60000 to 90000 calls
     * registerTimeListener, which does nothing if already registered. Going from 90000 to
     * Long.MAX_VALUE unregisters.
     */
    public final void scheduleNextChange(long nextChangeTime) {
        if (this.nextChangeTime != nextChangeTime) {
            Logger.info(TAG, "nextChangeTime[" + this.nextChangeTime + "] -> [" + nextChangeTime + "]");
            this.nextChangeTime = nextChangeTime;
            if (nextChangeTime == Long.MAX_VALUE) {
                unregisterTimeListener();
            } else {
                registerTimeListener();
            }
        }
    }

}
