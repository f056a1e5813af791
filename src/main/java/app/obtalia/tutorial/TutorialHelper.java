/*
 * isTutorialDone reads only the cached field, which stays false until load copies the stored flag
 * in; setTutorialDone updates the field and the stored flag together.
 */
package app.obtalia.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the editor's tutorial has been finished once, in the app's preferences.
 */
public class TutorialHelper {
    public static final String PREFERENCES = "obtalia_tutorial";
    public static final String KEY_TUTORIAL_DONE = "tutorial_done";

    public final SharedPreferences preferences;
    public boolean tutorialDone = false;

    public TutorialHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void load() {
        tutorialDone = preferences.getBoolean(KEY_TUTORIAL_DONE, false);
    }

    public boolean isTutorialDone() {
        return tutorialDone;
    }

    public void setTutorialDone(boolean done) {
        tutorialDone = done;
        // apply returns at once and writes to disk in the background, while the in-memory
        // preferences already hold the new value.
        preferences.edit().putBoolean(KEY_TUTORIAL_DONE, done).apply();
    }
}
