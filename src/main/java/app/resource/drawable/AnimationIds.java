package app.resource.drawable;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * Animation ids of the editor's close transition. The values are taken from R.
 */
public final class AnimationIds {
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
}
