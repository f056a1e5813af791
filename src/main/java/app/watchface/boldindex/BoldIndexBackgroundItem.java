package app.watchface.boldindex;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.boldindex.R;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import app.context.InstanceContext;
import app.display.DisplayMode;
import watchface.widget.WidgetItemBase;

import java.util.ArrayList;

/**
 * The dial: its background colour and the bold hour index, with minute markers when the chosen
 * dial style has them. Colours follow the chosen colour entry and are redrawn when the colour or
 * the dial style changes. Ambient shows only the hour index, in the ambient colour.
 */
public class BoldIndexBackgroundItem extends WidgetItemBase implements Observer<Integer> {
    public static final int DIAL_SIZE = 360;
    /**
     * Hour bars run from r 150 to r 176, outside the gauge ring (r 143); markers from r 170.
     */
    public static final float INDEX_OUTER_RADIUS = 176f;
    public static final float INDEX_INNER_RADIUS = 150f;
    public static final float INDEX_WIDTH = 14f;
    public static final float MARKER_INNER_RADIUS = 170f;
    public static final float MARKER_WIDTH = 3f;

    public final BoldIndexEditorOptions styleModel;
    public final BoldIndexColorStorage colorModel;
    public FillColorWidget dialWidget;
    public CanvasWidget indexWidget;
    public final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showMarkers = false;

    public BoldIndexBackgroundItem(InstanceContext context, DisplayMode renderMode,
                                   BoldIndexEditorOptions styleModel, BoldIndexColorStorage colorModel) {
        super(context, "BoldIndexBackgroundItem", renderMode);
        this.styleModel = styleModel;
        this.colorModel = colorModel;
    }

    @Override
    public void createWidgets() {
        getRootWidget().setGeometry(0, 0, DIAL_SIZE, DIAL_SIZE);

        dialWidget = new FillColorWidget();
        Path circle = new Path();
        circle.addCircle(DIAL_SIZE / 2f, DIAL_SIZE / 2f, DIAL_SIZE / 2f, Path.Direction.CW);
        // The path is taken on the next geometry change, so it is set first.
        dialWidget.setPath(circle);
        dialWidget.setGeometry(0, 0, DIAL_SIZE, DIAL_SIZE);
        getRootWidget().add(dialWidget);

        indexWidget = new CanvasWidget(this::drawIndex);
        indexWidget.setGeometry(0, 0, DIAL_SIZE, DIAL_SIZE);
        getRootWidget().add(indexWidget);

        updateLook();
        colorModel.getColorIndexState().observeForever(this);
        styleModel.getDialIndexHolder().observeForever(this);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        colorModel.getColorIndexState().removeObserver(this);
        styleModel.getDialIndexHolder().removeObserver(this);
    }

    @Override
    public void onChanged(Integer index) {
        updateLook();
    }

    @Override
    public void onTransition(boolean enter, boolean animated, ArrayList<Animator> animators) {
        updateLook();
    }

    @Override
    public void onRefresh() {
        updateLook();
    }

    public final void updateLook() {
        boolean ambient = isAmbient();
        BoldIndexColorStorage.ColorEntry entry = colorModel.getCurrentColor();
        // On the black dial the index takes the entry's own colours; on the light dials of the
        // other tones it takes the accent colour, as the rest of the face does.
        boolean blackTone = entry.tone == BoldIndexColorStorage.ColorTone.BLACK;
        dialWidget.setColor(colorModel.getDialBackgroundColor());
        dialWidget.setVisible(!ambient);
        if (ambient) {
            indexPaint.setColor(face.getColor(R.color.ambient_icon_color));
        } else {
            indexPaint.setColor(blackTone ? entry.primaryColor : entry.accentColor);
        }
        markerPaint.setColor(blackTone ? entry.secondaryColor : entry.accentColor);
        showMarkers = !ambient && styleModel.getDialStyle().hasMarkers;
        indexWidget.invalidate();
    }

    public final void drawIndex(Canvas canvas) {
        float center = DIAL_SIZE / 2f;
        for (int minute = 0; minute < 60; minute++) {
            canvas.save();
            canvas.rotate(minute * 6f, center, center);
            if (minute % 5 == 0) {
                canvas.drawRoundRect(center - INDEX_WIDTH / 2f, center - INDEX_OUTER_RADIUS,
                        center + INDEX_WIDTH / 2f, center - INDEX_INNER_RADIUS,
                        INDEX_WIDTH / 2f, INDEX_WIDTH / 2f, indexPaint);
            } else if (showMarkers) {
                canvas.drawRect(center - MARKER_WIDTH / 2f, center - INDEX_OUTER_RADIUS,
                        center + MARKER_WIDTH / 2f, center - MARKER_INNER_RADIUS, markerPaint);
            }
            canvas.restore();
        }
    }
}
