package app.resources2.resource;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.log.Logger;

/**
 * Follows the watch's "hide information" setting (Settings.System "hide_information", 1 = hide),
 * which keeps personal information off the face while the device is locked. Between register() and
 * unregister() the listener hears every change, on the main thread.
 */
public class HideInformationController {
    public enum State {
        SHOW, HIDE
    }

    public interface Listener {
        void onStateChanged();
    }

    public static final String SETTING_NAME = "hide_information";

    private final Context context;
    private final Listener listener;
    private boolean registered = false;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            Logger.info("HideInformationController", "state changed:" + getState());
            listener.onStateChanged();
        }
    };

    public HideInformationController(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public State getState() {
        // A missing setting reads as 0, so information is shown.
        return Settings.System.getInt(context.getContentResolver(), SETTING_NAME, 0) == 1 ? State.HIDE : State.SHOW;
    }

    public void register() {
        if (!registered) {
            registered = true;
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor(SETTING_NAME), false, observer);
        }
    }

    public void unregister() {
        if (registered) {
            registered = false;
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }
}
