/*
 * Timer complication. It shows the running timer's remaining time, or the timer no-data image when
 * no timer is active or the watch is locked or ambient. It listens to the timer model's status and
 * remaining-time fields and updates on either; preview and non-normal modes take their text from
 * the preview timer model instead. The icon and no-data bitmaps are fixed images loaded in
 * initWidgets and recolored in updateColor. launchTimerApp opens the timer app through
 * intentProvider and falls back to an install popup on any exception.
 */
package app.complication.timetext;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelTimer;
import app.model.TimerPreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.complication2.ComplicationCatalog;
import app.model.ModelType;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class TimerComplication extends TimeTextComplicationBase
		implements ValueListener {

	public ModelTimer timerSource;

	public TimerPreviewModel previewTimer;

	public String timerText;

	/**
	 * Returns null once unsubscribe has cleared timerSource, in which case launchTimerApp starts
	 * nothing.
	 */
	public Callable<Intent> intentProvider = new Callable<Intent>() {
		
		@Override
		public Intent call() {
			return getTimerData(TimerComplication.this) != null ? getTimerData(TimerComplication.this).createLaunchIntent() : null;
		}
	};
	
	public TimerComplication(InstanceContext context,
			DisplayMode displayMode, Rect bounds, Size size, ComplicationStyle data) {
		super(context, displayMode, bounds, size, data);
	}

	public static ModelTimer getTimerData(TimerComplication complication) {
		return complication.timerSource;
	}

	@Override
	public void onValueChanged(UpdateMessage event, DynamicValue value) {
		// Only status and remaining-time changes react. The model is marked invalid before update
		// reads its text again.
		if (event.isType(DataField.TIMER_STATUS) || event.isType(DataField.TIMER_REMAINING_TIME)) {
			Logger.info("ComplicationTimer", "notify");
			timerSource.markInvalid();
			update();
		}
	}

	@Override
	public boolean shouldShowIcon() {
		// The no-data image replaces the text when no timer is active, when locked, or in ambient,
		// except in preview.
		return (isTextShown || isLocked() || isAmbient()) && !isPreview();
	}

	@Override
	public void initWidgets() {
		// The widgets exist only after the base initWidgets, so the fixed bitmaps are set after
		// it.
		super.initWidgets();
		
		iconBitmap = bitmapLoader.load("Complications icon/Time_Date icon/timer.png");
		iconWidget.setImage(iconBitmap);

		alternateBitmap = bitmapLoader.load("Complications icon/Time_Date icon/timer_no_data.png");
		alternateWidget.setImage(alternateBitmap);
	}

	@Override
	public void unsubscribe() {
		if (timerSource != null) {
			DataModel.releaseChangeNotifyIfNormal(timerSource, renderMode);
			timerSource.removeListener(DataField.TIMER_STATUS, this);
			timerSource.removeListener(DataField.TIMER_REMAINING_TIME, this);
			timerSource = null;
		}
		
		if (previewTimer != null) {
			previewTimer.release();
			previewTimer = null;
		}
	}

	@Override
	public void refreshLayout() {
		super.refreshLayout();
	}

	@Override
	public void subscribe() {
		timerSource = (ModelTimer) DataManager.getInstance().getModel(ModelType.TIMER);
		DataModel.requestChangeNotifyIfNormal(timerSource, renderMode);
		timerSource.addListener(DataField.TIMER_STATUS, this);
		timerSource.addListener(DataField.TIMER_REMAINING_TIME, this);

		previewTimer = (TimerPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_TIMER);
		previewTimer.acquire();
	}

	@Override
	public void updateTextNodes() {
		// Runs after fetchValue inside update, so timerText is current. The isTextShown value set
		// here decides visibility in the updateVisibility call that follows. An inactive timer
		// outside preview leaves the old text nodes in place and is described by the timer name.
		if (!timerSource.isActive() && !isPreview()) {

			isTextShown = true;
			setScreenReaderDescription(face.getString(StringResources.compl_name_timer));
			
		} else {

			isTextShown = false;
			// Remaining-time text longer than 5 characters, such as 1:05:30, gets the smaller font
			// and box.
			updateTextLayout(timerText.length());
			final TextLayout.Builder builder = new TextLayout.Builder();

			builder.addFont("sec-medium", textSize);
			builder.pushColor(textStyle);
			builder.addRawText(timerText);
			builder.popColor();
			builder.popFont();

			TextLayout timeText = builder.build();
			textWidget.setTextNodes(timeText);

			String screenReaderDesc = timerSource.getDisplayTitle();
			setScreenReaderDescription(screenReaderDesc);
		}
	}

	@Override
	public void onTransition(boolean isAmbient, boolean needAnimation,
			ArrayList<Animator> animators) {
		// Re-runs update so the ambient check in shouldShowIcon takes effect after the transition.
		super.onTransition(isAmbient, needAnimation, animators);
		update();
	}

	@Override
	public void updateColor() {
		super.updateColor();
		
		textStyle = data.getDarkLineColor();
		
		// The timer icon color resource is converted through the style, and the result is applied
		// to both the icon and the no-data image.
		iconColor = data.toComplicationColor(face.getColor(ColorRes.complication_icon_timer_color));

		iconWidget.setColor(iconColor);
		alternateWidget.setColor(iconColor);
	}

	@Override
	public void update() {
		super.update();
	}

	@Override
	public void createWidgets() {
		super.createWidgets();
		setComplication(ComplicationCatalog.ComplicationType.TIMER);
	}

	@Override
	public void fetchValue() {
		// Live remaining time is read only in normal mode outside preview; every other case uses
		// the preview text.
		if (this.renderMode == DisplayMode.NORMAL && !isPreview()) {
			timerText = timerSource.getRemainingTimeText();

		} 
		else {
			timerText = previewTimer.getPreviewTimeText();
		}
	}

	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();
	}

	@Override
	public void onStateChanged(boolean prevState) {
		super.onStateChanged(prevState);
	}

	public void launchTimerApp() {
		try {

			// Any exception, whether from building the intent or from starting the activity, leads
			// to the install popup.
			Intent intent = this.intentProvider.call();
			if (intent != null) {

				Logger.info("ComplicationTimer", "onComplicationTapped# startActivity: " + intent.toString());
				this.face.startActivity(intent);
			}

		} catch (Exception e) {

			GalaxyStoreAppInstallPopup.launch(face, StringResources.app_name_timer,
					"com.samsung.android.watch.timer");
		}
	}
	
	@Override
	public void onVisibilityChanged(boolean prevState) {
		super.onVisibilityChanged(prevState);
	}
}
