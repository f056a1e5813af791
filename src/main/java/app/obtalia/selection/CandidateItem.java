package app.obtalia.selection;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One choice of a selection: its id, its name, whether it is shown as a tappable view over the
 * preview (enabled), its image and its label, which is the message sent when it is tapped.
 */
public interface CandidateItem {
    String getId();

    boolean isEnabled();

    String getName();

    Bitmap loadBitmap(Context context);

    String getLabel();

    /**
     * The name shown and read out; the same as getName.
     */
    default String getDisplayName() {
        return getName();
    }
}
