package app.ui.drawable;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * View ids inside the page indicator's layout. The values are taken from R.
 */
public final class IdIds {
    public static final int seslwIndicatorCenter = R.id.seslwIndicatorCenter;
    public static final int seslwIndicatorRootConstraint = R.id.seslwIndicatorRootConstraint;
}
