/*
 * Factory whose create returns a new CirclePublicComplication for the stored context and
 * complication id, ignoring the parameters and callback it is given.
 */
package complication.circle;

import android.content.Context;

import c.b0.e.l;
import c.b0.e.m;
import c.b0.e.p0;

public class ComplicationViewFactory implements m {

    public Context context;
    public int complicationId;

    public ComplicationViewFactory(Context context, int complicationId) {
        this.context = context;
        this.complicationId = complicationId;
    }
    @Override
    public l create(p0 params, l.InvalidateCallback settings) {
        return new CirclePublicComplication(context, complicationId);
    }
}
