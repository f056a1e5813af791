package complication.circle;

import android.content.Context;

import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.CanvasComplicationFactory;
import androidx.wear.watchface.WatchState;

/**
 * Hands the androidx watch face a renderer for one complication id.
 */
public class ComplicationViewFactory implements CanvasComplicationFactory {

    public Context context;
    public int complicationId;

    public ComplicationViewFactory(Context context, int complicationId) {
        this.context = context;
        this.complicationId = complicationId;
    }
    @Override
    public CanvasComplication create(WatchState params, CanvasComplication.InvalidateCallback settings) {
        // Ignores the watch state and invalidate callback. Every call builds a new instance for
        // the stored id.
        return new CirclePublicComplication(context, complicationId);
    }
}
