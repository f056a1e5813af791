package app.resource.drawable;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * Theme ids the editor sets. The values are taken from R.
 */
public final class ThemeResources {
    public static final int DisableBackSwipe = R.style.DisableBackSwipe;
}
