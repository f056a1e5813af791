/*
 * Keeps today's calendar events for a watch face. A background EventLoader queries the calendar
 * content provider for timed events from now until the next local midnight and for today's all-day
 * events, then posts an EventBatch to eventHandler on the main looper. The handler stores the
 * sorted lists through updateEvents, takes the earliest entry as currentEvent, arms an alarm-clock
 * alarm with scheduleAlarm and notifies listeners of both calendar fields. Reloads come from that
 * alarm's broadcast, from changes seen by the content observer, from onRefresh and from onCreate.
 * The static registry and the cached events URI are shared by every instance in the process.
 */
package app.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class CalendarModel extends DataModel implements AlarmManager.OnAlarmListener {

	/**
	 * Shared across instances; set once by initRegistry and used to bind and unbind the provider
	 * and to supply the authority for the events URI.
	 */
	public static ContentProviderSelector registry;

	/**
	 * Filled by buildEventsUri on first use and returned unchanged for the rest of the process.
	 */
	public static String eventsUri;

	/**
	 * Final, so holders keep the same instance; its fields are overwritten in place by reset and
	 * copyFrom.
	 */
	public final EventData currentEvent = new EventData();
	/**
	 * Timed events sorted by begin time; index 0 becomes currentEvent.
	 */
	public final ArrayList<EventData> upcomingEvents = new ArrayList<EventData>();
	public final ArrayList<EventData> allDayEvents = new ArrayList<EventData>();

	/**
	 * Guards against registering or unregistering the content observer twice.
	 */
	public boolean observing = false;
	public PendingIntent alarmIntent;
	/**
	 * Next local midnight from the last loaded batch; scheduleAlarm falls back to it when no event
	 * time is earlier.
	 */
	public long nextEventTime = 0;
	public long alarmTime = 0;

	public boolean receiverRegistered = false;

	/**
	 * Set by onDestroy so that a load finishing afterward is ignored by eventHandler.
	 */
	private boolean destroyed = false;

	public final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reacts only to the action registered in scheduleAlarm, and reloads through onAlarm.
			if (intent.getAction()
					.equals("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_SCHEDULE_ALARM_FIRED")) {
				Logger.info("ModelCalendar", "alarm expired!!");
				onAlarm();
			}
		}

	};

	public final ContentObserver calendarObserver = new ContentObserver(
			new Handler(Looper.getMainLooper())) {

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			Logger.info("ModelCalendar",
					"onChange called " + Integer.toHexString(hashCode()));
			// Any change under the events URI, descendants included, triggers a forced reload.
			loadEvents(true);
		}

	};

	public final Handler eventHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case EventLoader.MESSAGE_DATA_READY:
				// A loader still running on the executor can post after onDestroy; dropping its
				// batch here keeps a destroyed model from re-arming its alarm.
				if (destroyed) {
					break;
				}
				EventBatch events = (EventBatch) msg.obj;
				nextEventTime = events.endTime; // update next time to load data
				updateEvents(events.events, events.allDayEvents);
				// Must run after updateEvents, which cancels the previous alarm and sets
				// currentEvent from the new lists.
				scheduleAlarm();
				// Listeners hear of both fields only when the batch was force-loaded; every
				// loadEvents call in this class passes true.
				notifyDataTypeChanged(DataField.CALENDAR, events.forceLoad);
				notifyDataTypeChanged(DataField.CALENDAR_LIST, events.forceLoad);
				break;

			default:
				// nothing to do
				break;
			}
		}

	};

	public CalendarModel(Context context, String name) {
		super(context, name);
		initRegistry(context);
	}

	/**
	 * Unregisters the alarm receiver if this model registered it, then cancels both a
	 * listener-based alarm for this object and the pending-intent alarm. The catch tolerates a
	 * receiver the system no longer has registered.
	 */
	public final void cancelAlarm() {
		if (receiverRegistered) {
			receiverRegistered = false;

			try {
				context.unregisterReceiver(alarmReceiver);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		am.cancel(this);
		if (this.alarmIntent != null) {
			am.cancel(this.alarmIntent);
			this.alarmIntent.cancel();
			this.alarmIntent = null;
		}
	}

	public static String getEventsUri() {
		return buildEventsUri();
	}

	public static void clearProviders() {
		registry.bindProvider();
	}

	public static synchronized String buildEventsUri() {
		if (eventsUri == null) {
			eventsUri = "content://" + registry.getAuthority() + "/"
					+ "events";
		}
		return eventsUri;
	}

	/**
	 * Each call submits a new EventLoader; results arrive later on eventHandler, so the lists are
	 * not yet updated when this returns.
	 */
	public final void loadEvents(boolean force) {
		acquireExecutor().execute(
				new EventLoader(context, eventHandler, force));
	}

	/**
	 * A false force skips notification entirely; when true, listeners get an update message for
	 * the field with no value attached.
	 */
	public final void notifyDataTypeChanged(DataField type, boolean force) {
		if (!force) {
			return;
		}
		notifyListeners(new UpdateMessage(type), null, true);
	}

	@Override
	public void onAlarm() {
		Logger.debug("ModelCalendar", "onAlarm");
		loadEvents(true);
	}

	@Override
	public void onChangeNotifyStopped() {
		unregisterObserver();
	}

	@Override
	public void onChangeNotifyStarted() {
		registerObserver();
	}

	@Override
	public void onAmbientChanged(boolean ambientMode) {}

	@Override
	public void onCreate() {
		// Clears the flag left by an earlier onDestroy so that new batches are accepted again.
		destroyed = false;
		loadEvents(true);
		registerObserver();
	}

	@Override
	public void onDataSourceAdded(DataField type) {}

	@Override
	public void onDataSourceRemoved(DataField type) {}

	@Override
	public void onDestroy() {
		destroyed = true;
		unregisterObserver();
		cancelAlarm();
		// Drops batches that are already queued but not yet handled; the destroyed flag covers any
		// posted later.
		eventHandler.removeMessages(EventLoader.MESSAGE_DATA_READY);
	}

	@Override
	public void onInvisible() {}

	@Override
	public void onVisible() {}

	@Override
	public void onRefresh() {
		loadEvents(true);
	}

	/**
	 * Registers only once, and only while change notifications are requested. The provider is
	 * bound through the registry first; if registration throws, it is unbound again and observing
	 * stays false, so a later call retries.
	 */
	public final void registerObserver() {
		if (observing) {
			return;
		}
		if (!isChangeNotifyRequested()) {
			return;
		}
		clearProviders();
		try {
			context.getContentResolver()
					.registerContentObserver(Uri.parse(getEventsUri()), true,
							calendarObserver);
			observing = true;
		} catch (Exception ex) {
			Logger.warn("ModelCalendar", "create, not supported Provider : " + ex.getMessage());
			releaseProviders();
		}
	}

	/**
	 * Picks the alarm time: the begin of a timed currentEvent or the end of an all-day one,
	 * lowered to the second upcoming event's begin if that is earlier, and replaced by
	 * nextEventTime when it is later than that or zero. Example: at 15:30 with one event at 16:00
	 * the alarm is 16:00; with no events currentEvent is reset, alarmTime is 0 and the alarm goes
	 * to the next midnight.
	 */
	public final void scheduleAlarm() {
		this.alarmTime = this.currentEvent.allDay == 0
				? this.currentEvent.beginTime
				: this.currentEvent.endTime;

		if (upcomingEvents.size() >= 2) {
			if (this.alarmTime > upcomingEvents.get(1).beginTime) {
				this.alarmTime = upcomingEvents.get(1).beginTime;
			}
		}
		if (this.alarmTime > nextEventTime || this.alarmTime == 0) {
			this.alarmTime = nextEventTime;
		}

		Logger.info("ModelCalendar", "setStartTimeAlarm");
		Logger.secureDebugLazy("ModelCalendar", () -> "next alarm timestamp = " + this.alarmTime);

		// updateEvents has just cancelled the alarm and unregistered the receiver, so the receiver
		// is registered again here before arming.
		if (!this.receiverRegistered) {
			this.receiverRegistered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_SCHEDULE_ALARM_FIRED");
			this.context.registerReceiver(this.alarmReceiver, filter);
		}

		Intent alarm = new Intent(
				"com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_SCHEDULE_ALARM_FIRED");

		this.alarmIntent = PendingIntent.getBroadcast(this.context, 0, alarm,
				PendingIntent.FLAG_IMMUTABLE);

		// setAlarmClock fires at the exact time, even while the device idles; the same pending
		// intent doubles as the show intent in the alarm info.
		AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(this.alarmTime,
				this.alarmIntent);
		((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE))
				.setAlarmClock(info, this.alarmIntent);
	}

	/**
	 * Once observing was true the provider is always unbound, even if unregistering throws; in
	 * that case observing stays true.
	 */
	public final void unregisterObserver() {
		if (!observing) {
			return;
		} else {
			try {
				context.getContentResolver().unregisterContentObserver(
						calendarObserver);
				observing = false;
			} catch (Exception ex) {
				Logger.warn("ModelCalendar", "destroy, not supported Provider : " + ex.getMessage());
			}
			releaseProviders();
		}
	}

	public static void releaseProviders() {
		registry.unbindProvider();
	}

	/**
	 * Replaces all three holders: clears them, cancels the current alarm, copies and sorts both
	 * lists by begin time, then sets currentEvent from the first timed event, or else the first
	 * all-day one, or else leaves it reset. Equal begin times keep the loader's order, because
	 * List.sort is stable.
	 */
	public final void updateEvents(ArrayList<EventData> events,
			ArrayList<EventData> allDayEvents) {
		Logger.debugLazy("ModelCalendar", () -> "events = " + events.size() + ", allday = " + allDayEvents.size());
		this.currentEvent.reset();
		this.upcomingEvents.clear();
		this.allDayEvents.clear();
		cancelAlarm();

		this.upcomingEvents.addAll(events);
		this.upcomingEvents.sort((o1, o2) -> {
				if (o1.beginTime < o2.beginTime) {
					return -1;
				}
				return o1.beginTime > o2.beginTime ? 1 : 0;
		});

		this.allDayEvents.addAll(allDayEvents);
		this.allDayEvents.sort((o1, o2) -> {
				if (o1.beginTime < o2.beginTime) {
					return -1;
				}
				return o1.beginTime > o2.beginTime ? 1 : 0;
		});

		Logger.secureInfoLazy("ModelCalendar", () -> "nextEventList : " + upcomingEvents);
		Logger.secureInfoLazy("ModelCalendar", () -> "allDayEventList : " + this.allDayEvents);

		if (this.upcomingEvents.size() > 0) {
			this.currentEvent.copyFrom(this.upcomingEvents.get(0));
		} else if (this.allDayEvents.size() > 0) {
			this.currentEvent.copyFrom(this.allDayEvents.get(0));
		}
	}

	/**
	 * Creates the selector only once per process, from two candidate authorities in this order:
	 * one tied to a component and one given as an authority alone.
	 */
	public static void initRegistry(Context context) {
		if (registry == null) {
			List<ContentProviderSelector.ProviderAuthority> preferences = Arrays.asList(
					ContentProviderSelector.ProviderAuthority.ofComponent("com.samsung.android.watch.watchface.complication.calendar",
							new ComponentName("com.samsung.android.watch.watchface.complicationhelper",
									"com.samsung.android.watch.watchface.complicationhelper.CalendarComplicationProviderObserverService")),
					ContentProviderSelector.ProviderAuthority.ofAuthority("com.samsung.android.calendar.watch")
			);
			registry = new ContentProviderSelector(context, preferences);
		}
	}

	/**
	 * One row of the events provider; an allDay of zero marks a timed event.
	 */
	public static class EventData {

		public long eventId = 0;
		public String eventUid = null;
		public String title = null;
		public long beginTime = 0;
		public long endTime = 0;
		public int allDay = 0;

		/**
		 * Copies field by field so that currentEvent keeps its identity while showing another
		 * event's data.
		 */
		public void copyFrom(EventData o) {
			this.eventId = o.eventId;
			this.eventUid = o.eventUid;
			this.title = o.title;
			this.beginTime = o.beginTime;
			this.endTime = o.endTime;
			this.allDay = o.allDay;
		}

		public void reset() {
			this.eventId = 0;
			this.eventUid = null;
			this.title = null;
			this.beginTime = 0;
			this.endTime = 0;
			this.allDay = 0;
		}

		/**
		 * Compares every field, so two rows with the same event id but different times are
		 * unequal; hashCode uses the same fields.
		 */
		@Override
		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (!(o instanceof EventData))
				return false;
			EventData other = (EventData) o;
			return
					other.eventId == this.eventId &&
					Objects.equals(other.eventUid, this.eventUid) &&
					Objects.equals(other.title, this.title) &&
					other.beginTime == this.beginTime &&
					other.endTime == this.endTime &&
					other.allDay == this.allDay;

		}

		@Override
		public int hashCode() {
			return Objects.hash(this.eventId, this.eventUid,
					this.title, this.beginTime, this.endTime, this.allDay);
		}

		@Override
		public String toString() {
			return "EventData{" + "eventId=" + this.eventId + ", title='"
					+ this.title + '\''
					+ ", startTime=" + this.beginTime + ", endTime=" + this.endTime
					+ ", allDay=" + this.allDay + '}';
		}
	}

	/**
	 * Carries one load result from the loader thread to eventHandler; endTime is the next local
	 * midnight, used to schedule the following reload.
	 */
	public static class EventBatch {
		public final ArrayList<EventData> events;
		public final ArrayList<EventData> allDayEvents;
		public final long endTime;
		public final boolean forceLoad;

		public EventBatch(ArrayList<EventData> events, ArrayList<EventData> allDayEvents, long endTime, boolean forceLoad) {
			this.events = events;
			this.allDayEvents = allDayEvents;
			this.endTime = endTime;
			this.forceLoad = forceLoad;
		}
	}

	/**
	 * Runs on an executor thread and makes two provider queries; it touches no model state, so the
	 * posted message is its only output.
	 */
	public static class EventLoader implements Runnable {

		private final static int MESSAGE_DATA_READY = 1;

		public final Context context;
		public final Handler handler;
		public final boolean forceLoad;

		public EventLoader(Context ctx, Handler target, boolean forceLoad) {
			this.context = ctx;
			this.handler = target;
			this.forceLoad = forceLoad;
		}

		@Override
		public void run() {

			Calendar cal = Calendar.getInstance();
			// Timed events must begin at or after this instant.
			long startOfTime = cal.getTimeInMillis();

			// Truncates to local midnight of today, the lower bound for all-day events.
			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DATE), 0, 0, 0);
			cal.set(Calendar.MILLISECOND, 0);
			
			long startOfDay = cal.getTimeInMillis();
			// Next local midnight, which is 23 or 25 h away on a daylight saving change.
			cal.add(Calendar.DATE, 1);
			long endOfDay = cal.getTimeInMillis();

			ArrayList<EventData> events = new ArrayList<EventData>();
			// The timed window is [now, next midnight): at 15:30 it spans 15:30 to 24:00. A null
			// projection returns all columns, and try-with-resources skips close when the query
			// returns null.
			try (Cursor cursor = this.context.getContentResolver().query(
					Uri.parse(getEventsUri()), null, "begin >= ? AND begin < ? AND allDay = 0 AND visible = 1",
					new String[] { String.valueOf(startOfTime), String.valueOf(endOfDay) },
					null)) {
				if (cursor == null || cursor.getCount() == 0) {
					Logger.warn("ModelCalendar",
							"update URI_EVENTS : "
									+ (cursor == null ? "null" : cursor.getCount()));
				} else {
					try {
						// A missing column throws from getColumnIndexOrThrow; the catch stops
						// reading and keeps the rows already added.
						while (cursor.moveToNext()) {

							EventData event = new EventData();
							event.eventId = cursor.getLong(cursor
									.getColumnIndexOrThrow("eventId"));
							event.eventUid = cursor.getString(cursor
									.getColumnIndexOrThrow("eventUid"));
							event.title = cursor.getString(cursor
									.getColumnIndexOrThrow("title"));
							event.beginTime = cursor.getLong(cursor
									.getColumnIndexOrThrow("begin"));
							event.endTime = cursor.getLong(cursor
									.getColumnIndexOrThrow("end"));
							event.allDay = cursor.getInt(cursor
									.getColumnIndexOrThrow("allDay"));
							events.add(event);

							Logger.secureInfoLazy("ModelCalendar", () -> "[URI_EVENTS] " + event);
						}
					} catch (IllegalArgumentException ex) {
						Logger.error("ModelCalendar", "failed to get calendar data!!");
					}
				}
			}

			// The all-day window starts at today's midnight rather than now, so an all-day event
			// of today stays in the list for the whole day.
			ArrayList<EventData> allDayEvents = new ArrayList<EventData>();
			try (Cursor cursor = this.context
					.getContentResolver()
					.query(Uri.parse(getEventsUri()), null, "begin >= ? AND begin < ? AND allDay = 1 AND visible = 1",

							new String[] { String.valueOf(startOfDay),
									String.valueOf(endOfDay) }, null)) {

				if (cursor == null || cursor.getCount() == 0) {
					Logger.warn("ModelCalendar",
							"update URI_EVENTS(AllDay) : "
									+ (cursor == null ? "null" : cursor.getCount()));
				} else {
					try {
						while (cursor.moveToNext()) {
							EventData allDayEvent = new EventData();
							
							allDayEvent.eventId = cursor.getLong(cursor
									.getColumnIndexOrThrow("eventId"));
							allDayEvent.eventUid = cursor.getString(cursor
									.getColumnIndexOrThrow("eventUid"));
							allDayEvent.title = cursor.getString(cursor
									.getColumnIndexOrThrow("title"));
							allDayEvent.beginTime = cursor.getLong(cursor
									.getColumnIndexOrThrow("begin"));
							allDayEvent.endTime = cursor.getLong(cursor
									.getColumnIndexOrThrow("end"));
							allDayEvent.allDay = cursor.getInt(cursor
									.getColumnIndexOrThrow("allDay"));
							allDayEvents.add(allDayEvent);

							Logger.secureInfoLazy("ModelCalendar", () -> "[URI_EVENTS(AllDay)] " + allDayEvent);
						}
					} catch (IllegalArgumentException ex) {
						Logger.error("ModelCalendar", "failed to get calendar data!!");
					}
				}
			}

			// Posted even when both lists are empty, so the handler still schedules the midnight
			// reload.
			EventBatch batch = new EventBatch(events, allDayEvents, endOfDay, this.forceLoad);
			Message message = this.handler.obtainMessage(MESSAGE_DATA_READY, batch);
			this.handler.sendMessage(message);
		}
	}
}
