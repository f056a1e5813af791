package app;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * Style resource ids the code sets by id. The values are taken from R, so they always match the
 * built resources.
 */
public final class StyleIds {
    public static final int Theme_AppCompat_Dialog_Alert = R.style.Theme_AppCompat_Dialog_Alert;
}
