/*
 * Lets a test act as the client of a Messenger-based service without a real bind. installCompanion
 * registers the companion package under a chosen uid, bind calls onBind directly, and send
 * delivers one message and then drains loopers so that the replies are already collected when it
 * returns. request builds the Bundle that send carries. When the service checks its caller, the
 * companion must be installed before the first send.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Talks to the face's Messenger services as the companion helper and the backup do. */
public class ServiceHost {
    public static final String COMPANION = "com.samsung.android.watch.watchface.companionhelper";

    /** The companion helper app, installed under this process's uid so its messages pass the caller check. */
    public static void installCompanion() {
        installCompanion(Process.myUid());
    }

    public static void installCompanion(int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = COMPANION;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = COMPANION;
        info.applicationInfo.uid = uid;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static Messenger bind(Service service) {
        // The service must already be created, and its onBind must return a Messenger's binder,
        // since this wraps it as one.
        return new Messenger(service.onBind(new Intent()));
    }

    /** Sends what/data and runs the loopers; returns the replies, in order. */
    public static List<Message> send(Messenger to, int what, Bundle data, Looper... serviceLoopers) throws RemoteException {
        List<Message> replies = new ArrayList<>();
        // Replies are queued on the main looper, so they arrive only when the main looper is idled
        // at the end of send.
        Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles msg after handleMessage returns, so a copy is kept.
                replies.add(Message.obtain(msg));
            }
        });
        Message msg = Message.obtain(null, what);
        msg.setData(data);
        msg.replyTo = replyTo;
        to.send(msg);
        // The service loopers are idled first, so that replies they post reach the main queue
        // before it is drained. With no loopers given, the single main idle runs both the
        // service's handler and the reply handler.
        for (Looper looper : serviceLoopers) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    /**
     * The Bundle holds only msgId; callers add any other keys.
     */
    public static Bundle request(String msgId) {
        Bundle data = new Bundle();
        data.putString("msgId", msgId);
        return data;
    }
}
