package app.resource;

import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import app.log.Logger;

/**
 * Gives the intent that opens the messages app for the message complication.
 */
public class MessageIntentProvider {
    public Context context;

    public MessageIntentProvider(Context context) {
        this.context = context;
    }

    /**
     * The launch intent of the default SMS app when it has one; otherwise an intent for any app
     * of the messaging category. Both start a new task, since the caller may be a service.
     */
    public Intent getLaunchIntent() {
        Intent intent = null;
        String smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        if (smsPackage != null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(smsPackage);
        }
        if (intent == null) {
            intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Logger.debug("MessageIntentProvider", "getLaunchIntent: " + intent);
        return intent;
    }
}
