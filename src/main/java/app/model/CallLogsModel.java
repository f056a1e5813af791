/*
 * Tracks the number of missed calls and publishes it to listeners under the missed-call-count
 * field. Changes seen by the call log observer, a permission result broadcast and
 * onChangeNotifyStarted all lead to queryMissedCallsAsync, which counts rows on an executor thread
 * and hands the count back through CallLogHandler on the main looper. The handler clears
 * queryRunning and stores the count with setMissedCallCount, which sends it at once when visible
 * or holds it until onVisible; it then runs one follow-up query if a change arrived meanwhile.
 * Flags guard observer and receiver registration so each is added and removed once.
 */
package app.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.watch.watchface.dialog.PermissionRequestActivity;

import app.log.Logger;

import java.lang.ref.WeakReference;

public class CallLogsModel extends DataModel {

	public static final Uri callLogUri = Uri.withAppendedPath(Uri.parse("content://logs"), "call");
	/**
	 * Only _id is fetched because just the row count is used.
	 */
	public static final String[] idProjection = new String[] {"_id"};

	/**
	 * -1 until the first query returns, and -1 again when permission is missing or the query
	 * yields no cursor.
	 */
	public int missedCallCount;

	public boolean observerRegistered;
	/**
	 * Set when the count changed while not visible; onVisible sends the stored value once and
	 * clears the flag.
	 */
	public boolean pendingUpdate;
	public boolean receiverRegistered;
	public boolean queryRunning;
	private boolean requeryPending;

	public final CallLogHandler handler;
	public final ContentObserver callLogObserver;

	/**
	 * Runs on the executor; the count reaches the model only as arg1 of a message handled on the
	 * main looper.
	 */
	public final Runnable queryTask = new Runnable() {
		@Override
		public void run() {
			int missed = countMissedCalls();
			Message message = handler.obtainMessage(CallLogHandler.MESSAGE_QUERY_COMPLETE);
			message.arg1 = missed;
			handler.sendMessage(message);
		}
	};

	public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// After the permission screen reports back, retries the observer registration, which
			// needs the read permission, and refreshes the count.
			if ("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST".equals(intent.getAction())) {
				registerObservers();
				queryMissedCallsAsync();
			}
		}
	};

	public CallLogsModel(Context context, String name) {
		super(context, name);
		this.missedCallCount = -1;
		this.observerRegistered = false;
		this.pendingUpdate = false;
		this.receiverRegistered = false;
		this.queryRunning = false;
		this.handler = new CallLogHandler(this);
		// Built on the main-looper handler, so onChange runs on the main thread.
		this.callLogObserver = new ContentObserver(this.handler) {
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				Logger.debug("ModelCallLogs", "onChange");
				queryMissedCallsAsync();
			}
		};
	}

	/**
	 * Returns the number of matching rows, or -1 without permission or when the resolver returns a
	 * null cursor.
	 */
	public final int countMissedCalls() {
		int count = -1;
		if (hasReadPermission()) {
			Cursor cursor = context.getContentResolver().query(callLogUri, idProjection, "new = 1 AND type = 3", null, null);
			if (cursor != null) {
				count = cursor.getCount();
				cursor.close();
				Logger.secureInfo("ModelCallLogs", "missedCallCount:" + count);
			} else {
				Logger.info("ModelCallLogs", "cursor is null!!");
			}
		} else {
			Logger.error("ModelCallLogs", "permission not granted!!");
		}
		return count;
	}

	public final void queryMissedCallsAsync() {
		// At most one query runs at a time; a change arriving meanwhile is queued as one
		// follow-up query.
		if (this.queryRunning) {
			Logger.info("ModelCallLogs", "previous query still running!!");
			this.requeryPending = true;
			return;
		}
		this.queryRunning = true;
		acquireExecutor().execute(this.queryTask);
	}

	/**
	 * The permission receiver is registered whether or not permission is held, so a later grant
	 * can be caught; the call log observer is registered only once permission is held, and is
	 * otherwise retried from the receiver.
	 */
	public final void registerObservers() {
		if (!this.receiverRegistered && isChangeNotifyRequested()) {
			this.receiverRegistered = true;
			LocalBroadcastManager.getInstance(this.context)
					.registerReceiver(this.permissionReceiver,
							new IntentFilter("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST"));
		}
		if (!this.observerRegistered && isChangeNotifyRequested()) {
			if (hasReadPermission()) {
				this.observerRegistered = true;
				this.context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
						true, this.callLogObserver);
			}
		}
		Logger.info("ModelCallLogs", "registerReceiver() registered:" + this.observerRegistered
				+ "/" + this.receiverRegistered);
	}

	/**
	 * Equal values are ignored. Example: a change from 2 to 3 while invisible sets pendingUpdate,
	 * and the next onVisible sends 3; if the count moves on to 4 first, 4 is sent instead.
	 */
	public final void setMissedCallCount(int count) {
		if (this.missedCallCount != count) {
			Logger.info("ModelCallLogs", "missedCallCount changed!!");
			Logger.secureInfo("ModelCallLogs", "missedCallCount[" + this.missedCallCount
					+ "] -> [" + count + "]");

			this.missedCallCount = count;
			if (isVisible()) {
				sendMissedCallData();
			} else {
				this.pendingUpdate = true;
			}
		}
	}

	public final void sendMissedCallData() {
		notifyListeners(new UpdateMessage(DataField.CALLLOGS_MISSED_CALL_COUNT), new DynamicValue(
				this.missedCallCount), false);
	}

	public final void unregisterObservers() {
		Logger.info("ModelCallLogs", "unregisterReceiver() registered:" + this.observerRegistered
				+ "/" + this.receiverRegistered);
		if (this.receiverRegistered) {
			this.receiverRegistered = false;
			LocalBroadcastManager.getInstance(this.context).unregisterReceiver(
					this.permissionReceiver);
		}
		if (this.observerRegistered) {
			this.observerRegistered = false;
			this.context.getContentResolver().unregisterContentObserver(this.callLogObserver);
		}
	}

	@Override
	public void onAmbientChanged(boolean ambientMode) {}

	@Override
	public void onDataSourceAdded(DataField type) {}

	@Override
	public void onDataSourceRemoved(DataField type) {}

	@Override
	public void onInvisible() {}

	@Override
	public void onVisible() {
		if (this.pendingUpdate) {
			this.pendingUpdate = false;
			sendMissedCallData();
		}
	}

	@Override
	public void onChangeNotifyStopped() {
		unregisterObservers();
	}

	@Override
	public void onChangeNotifyStarted() {
		registerObservers();
		// Queries right away so the count is current when notifications start, not only after the
		// next change.
		queryMissedCallsAsync();
	}

	public Intent createPermissionIntent() {
		Intent intent = new Intent(this.context,
				PermissionRequestActivity.class);
		intent.addFlags(335544352);
		intent.putExtra("permissions", new String[] { "android.permission.READ_CALL_LOG" });
		return intent;
	}

	public boolean hasReadPermission() {
		return ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED;
	}

	public int getMissedCallCount() {
		return this.missedCallCount;
	}

	public static class CallLogHandler extends Handler {

		private static final int MESSAGE_QUERY_COMPLETE = 100;

		/**
		 * Held weakly so that a queued message cannot keep the model alive; messages arriving
		 * after it is collected are dropped.
		 */
		public WeakReference<CallLogsModel> owner;

		public CallLogHandler(CallLogsModel owner) {
			super(Looper.getMainLooper());
			this.owner = new WeakReference<CallLogsModel>(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CallLogsModel model = this.owner.get();
			if (model == null) {
				return;
			}
			switch (msg.what) {

			case MESSAGE_QUERY_COMPLETE:
				// Cleared before the follow-up below so that queryMissedCallsAsync can start a new
				// query. Example: two changes during one query set requeryPending once, so exactly
				// one extra query runs.
				model.queryRunning = false;
				model.setMissedCallCount(msg.arg1);
				if (model.requeryPending) {
					model.requeryPending = false;
					// The follow-up is skipped when change notifications were stopped meanwhile.
					if (model.isChangeNotifyRequested()) {
						model.queryMissedCallsAsync();
					}
				}
				break;

			default:
				// nothing to do
				break;
			}
		}

	}

}
