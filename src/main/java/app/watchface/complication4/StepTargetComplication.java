/*
 * Draws a step-goal ring: bindData subscribes to the live health model's step count and goal and
 * acquires a preview model, and any change to either field calls refresh. readValue takes the
 * counts from the live model only in normal mode outside preview, and from the preview model
 * otherwise. updateView turns them into a 0–1 fill for the curved graph, built from geometry set
 * in createGraphWidget and applySizeLayout and colors set in applyColor. The ring is hidden when
 * there is no data or the device is locked, except in preview. releaseData undoes bindData.
 */
package app.watchface.complication4;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import complication.circle.CircleComplicationItem;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;

public class StepTargetComplication extends ProgressTextIconComplication implements ValueListener {

	public float currentSteps;
	public float targetSteps;
	public ModelHealth healthModel;
	public PreviewHealthModel previewHealthModel;


	public CurvedGraphWidget graphWidget;
	public CurvedGraphWidget.GraphType graphType;
	public Point center;

	public float radius;
	public float startAngle;
	public float sweepAngle;
	public float width2;
	public int baseColor;



	public StepTargetComplication(InstanceContext context, DisplayMode renderMode, Rect bounds, Size size, ComplicationStyle style) {
		super(context, renderMode, bounds, size, style);
	}



	@Override
	public void onValueChanged(UpdateMessage msg, DynamicValue value) {
		// Only the step count and goal fields trigger a redraw; other health fields reaching this
		// listener are ignored.
		if (msg.isType(DataField.HEALTH_STEPS_VALUE) || msg.isType(DataField.HEALTH_STEPS_GOAL)) {
			refresh();
		}
	}

	@Override
	public boolean isReady() {
		return super.isReady();
	}



	@Override
	public void buildWidgets() {
		// The text widget is hidden because progress is shown by the ring, and the badge is loaded
		// with the same image but stays hidden.
		super.buildWidgets();
		createGraphWidget();
		textWidget.setVisible(false);
		iconBitmap = imageLoader.loadBitmap("Complications icon/Health icon/step_graph_type.png");
		iconWidget.setImage(iconBitmap);
		Bitmap badgeBitmap = imageLoader.loadBitmap("Complications icon/Health icon/step_graph_type.png");
		badgeWidget.setImage(badgeBitmap);
		badgeWidget.setVisible(false);

		// On the large size the ring is drawn without the background widget.
		if(size == CircleComplicationItem.SIZE_LARGE) {
			backgroundWidget.setVisible(false);
		}
	}

	@Override
	public void onChanged(Integer viewId) {
		super.onChanged(viewId);

	}

	@Override
	public void releaseData() {
		// Each model is released and nulled only if set, so a second call does nothing.
		if (healthModel != null) {
			DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
			healthModel.removeListener(DataField.HEALTH_STEPS_VALUE, this);
			healthModel.removeListener(DataField.HEALTH_STEPS_GOAL, this);
			healthModel = null;
		}
		if (previewHealthModel != null) {
			previewHealthModel.release();
			previewHealthModel = null;
		}
	}

	@Override
	public void updateView() {
		applyOptions();
		// A goal of zero or less counts as no data, which also keeps the division below from
		// dividing by zero.
		noData = currentSteps < 0 || targetSteps <= 0;
		// Example: 4000 of 8000 steps gives 50, so the ring is half full; 12000 of 8000 gives 150,
		// clamped to 100.
		float percent = noData ? 0 : Math.min((currentSteps / targetSteps) * 100, 100);
		Logger.info("ComplicationStepTarget", "step percent = " + percent);
		// This runs after applyOptions, so the step percentage replaces the value that
		// applyOptions set.
		graphWidget.setValue(percent/100);

	}

	@Override
	public void bindData() {
		healthModel = (ModelHealth) DataManager.getInstance().getModel(ModelType.HEALTH);
		DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
		healthModel.addListener(DataField.HEALTH_STEPS_VALUE, this);
		healthModel.addListener(DataField.HEALTH_STEPS_GOAL, this);

		previewHealthModel = (PreviewHealthModel) DataManager.getInstance().getModel(ModelType.PREVIEW_HEALTH);
		previewHealthModel.acquire();
	}

	@Override
	public void applySizeLayout() {
		super.applySizeLayout();

		// Each size sets its own icon box, ring thickness (width2) and ring radius; for example,
		// large gives a 100 by 100 icon at (47, 47) and an 18-wide ring of radius 80.
		if (size == CircleComplicationItem.SIZE_LARGE) {
			iconLeft = 47;
			iconTop = 47;
			iconHeight = 100;
			iconWidth = 100;
			width2 = 18;
			radius = 80;
		} else if (size == CircleComplicationItem.SIZE_MEDIUM) {
			iconLeft = 28;
			iconTop = 28;
			iconHeight = 60;
			iconWidth = 60;
			width2 = 10;
			radius = 48;
		} else {
			iconLeft = 19;
			iconTop = 19;
			iconHeight = 58;
			iconWidth = 58;
			width2 = 8;
			radius = 39;
		}

	}

	@Override
	public void updateVisibility() {
		if (isShown()) {
			// The ring is hidden while isShown is true, that is, with no data or a locked device
			// outside preview.
			graphWidget.setVisible(false);
		} else {
			graphWidget.setVisible(true);
		}
	}

	@Override
	public void applyColor() {
		super.applyColor();
		// The graph type from the host replaces the NORMAL_FILL set in createGraphWidget.
		graphType = host.getGraphType();
		colors = host.getHandColors(face.getColor(ColorRes.complication_step_color));
		baseColor = host.getBgLineColor();
		// colors[0] tints both the icon and the badge.
		iconWidget.setColor(colors[0]);
		badgeWidget.setColor(colors[0]);
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	@Override
	public void readValue() {
		// The preview model is used in every other case, so non-normal display modes and previews
		// never read the live counts.
		if (renderMode == DisplayMode.NORMAL && !isPreview()) {
			currentSteps = healthModel.getStepsValue();
			targetSteps = healthModel.getStepsGoal();
			Logger.info("ComplicationStepTarget", "normal model: currentSteps: " + currentSteps + " targetSteps: " + targetSteps);
		} else {
			currentSteps = previewHealthModel.getCurrentSteps();
			targetSteps = previewHealthModel.getStepGoal();
			Logger.info("ComplicationStepTarget", "preview model: currentSteps: " + currentSteps + " targetSteps: " + targetSteps);
		}

		// The description always comes from the live model, so bindData must have run; after
		// releaseData this would fail on the null field.
		setScreenReaderDescription(healthModel.getStepsLabel(true, true));
	}

	public boolean isShown() {
		return (noData || isLocked()) && !isPreview();
	}

	@Override
	public void createWidgets() {
		super.createWidgets();
		setComplication(ComplicationCatalog.ComplicationType.STEPS);
	}

	/**
	 * Collects fields set by createGraphWidget, applySizeLayout and applyColor; any of them not
	 * yet set reaches the widget as zero or null.
	 */
	public final void applyOptions() {
		CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
		options.graphType = graphType;													//그래프 종류
		options.center = center;																//중심점 좌표
		options.radius = radius;																	//반지름
		options.startAngle = startAngle;														// 시작 각도
		options.sweepAngle = sweepAngle;													// 그려질 전체 각도
		options.width = width2;																	//그래프 외곽선 두께
		options.activeColor = colors;														//활성 컬러값
		options.baseColor = new int[]{baseColor};									// 배경 컬러값 (그래프 밑 배경)
		options.gradientRotationAngle = -90f;											// 그라디언값 회전각도
		graphWidget.setOptions(options);
		graphWidget.setValue(value / 100f);
	}

	@Override
	public void onDestroyWidgets() {
		super.onDestroyWidgets();
	}


	public void createGraphWidget() {
		graphWidget = new CurvedGraphWidget();
		graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;					//그래프 종류
		// The center is the middle of the complication, so the ring fills the whole widget area
		// set below.
		center = new Point(width / 2, height / 2);										//중심점 좌표
		startAngle = -90;																			// 시작 각도
		sweepAngle = 360;																		// 그려질 전체 각도
		graphWidget.setGeometry(0, 0, width, height);									//위젯 크기 위치
		rootWidget.add(graphWidget);													//루트 위젯에 추가하기
	}



	@Override
	public void onStateChanged(boolean sleeped) {
		super.onStateChanged(sleeped);
		// Redraws after the sleep state changes.
		refresh();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		refresh();
	}



//end class
}
