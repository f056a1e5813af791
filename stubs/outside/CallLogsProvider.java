// Stand-in for the phone's logs provider (content://logs/call), which serves the same entries as
// the call log: rows as OutsideProvider keeps them (_id, number, type, new, date), and a change is
// announced on the call log uri (content://call_log/calls) as well.
package outside;

import android.net.Uri;
import android.provider.CallLog;

public class CallLogsProvider extends OutsideProvider {

    public CallLogsProvider() {
    }

    @Override
    protected void changed(Uri uri) {
        super.changed(uri);
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
    }
}
