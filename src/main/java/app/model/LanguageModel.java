package app.model;

import android.content.Context;

import app.log.Logger;

import java.util.Locale;

/**
 * The locale the face shows its texts in. It is read on create and again on every refresh (a
 * locale change); a different locale is sent as LANGUAGE_LOCALE.
 */
public class LanguageModel extends DataModel {
    private static final String TAG = "ModelLanguage";

    public Locale locale;

    public LanguageModel(Context context, String name) {
        super(context, name);
    }

    public final Locale readLocale() {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * ISO country code of the locale, such as "JP".
     */
    public String getCountry() {
        return locale.getCountry();
    }

    @Override
    public void onCreate() {
        locale = readLocale();
        Logger.info(TAG, "create locale:" + locale);
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
    }

    @Override
    public void onRefresh() {
        Locale current = readLocale();
        if (!current.equals(locale)) {
            Logger.info(TAG, "locale[" + locale + "]->[" + current + "]");
            locale = current;
            notifyListeners(new UpdateMessage(DataField.LANGUAGE_LOCALE), new DynamicValue((Object) locale), false);
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onAmbientChanged(boolean inAmbient) {
    }

    @Override
    public void onChangeNotifyStarted() {
    }

    @Override
    public void onChangeNotifyStopped() {
    }

    @Override
    public void onDataSourceAdded(DataField field) {
    }

    @Override
    public void onDataSourceRemoved(DataField field) {
    }
}
