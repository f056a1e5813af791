/*
 * Checks how a FaceWidget tree draws: children placed relative to their parent, rotation about a
 * pivot, hidden widgets skipped, alpha and scale. Each test adds FillColorWidget bars to its own
 * root, draws into a 100x100 bitmap cleared to transparent, and samples single pixels.
 */
package com.samsung.android.watch.watchface.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceWidgetDrawTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with a fresh bitmap and
     * an empty root.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    private final FaceWidget root = new FaceWidget("root");

    private FillColorWidget bar(int x, int y, int w, int h, int color) {
        FillColorWidget bar = new FillColorWidget();
        root.add(bar);
        bar.setGeometry(x, y, w, h);
        bar.setColor(color);
        return bar;
    }

    private void draw() {
        // Clearing first matters for the second draw in a test: without it, pixels from the first
        // draw would stay and the transparent checks would fail.
        bitmap.eraseColor(Color.TRANSPARENT);
        root.draw(new Canvas(bitmap));
    }

    @Test
    public void childrenDrawAtTheirGeometryInsideAMovedParent() {
        root.setGeometry(0, 0, 100, 100);
        FaceWidget group = new FaceWidget("group");
        root.add(group);
        group.setGeometry(50, 0, 50, 50);
        FillColorWidget red = new FillColorWidget();
        group.add(red);
        red.setGeometry(10, 10, 20, 20);
        red.setColor(Color.RED);
        draw();
        // The group starts at x 50 and red at 10 inside it, so red covers x 60..80 and y 10..30.
        // (70, 20) falls inside, (20, 20) is where red would be without the parent offset, and
        // (85, 20) lies past its right edge.
        assertEquals(Color.RED, bitmap.getPixel(70, 20));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(85, 20));
    }

    @Test
    public void orientationTurnsAboutThePivotAndHiddenWidgetsAreSkipped() {
        root.setGeometry(0, 0, 100, 100);
        FillColorWidget hand = bar(45, 10, 10, 40, Color.BLUE); // a hand pointing to 12
        // The pivot is relative to the bar at (45, 10), so the bar turns about (50, 50), its
        // bottom middle.
        hand.setPivot(5, 40);
        FillColorWidget hidden = bar(0, 90, 100, 10, Color.GREEN);
        hidden.setVisible(false);
        draw();
        assertEquals(Color.BLUE, bitmap.getPixel(50, 20));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(80, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 95));

        hand.setOrientation(90f); // now pointing to 3
        draw();
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 20));
        // Turned 90 degrees about (50, 50), the 40 px bar now runs from x 50 to 90 at y 45..55, so
        // (80, 50) is blue and (50, 20) is empty.
        assertEquals(Color.BLUE, bitmap.getPixel(80, 50));
    }

    @Test
    public void alphaBlendsAndScaleGrowsFromThePivot() {
        root.setGeometry(0, 0, 100, 100);
        FillColorWidget square = bar(40, 40, 20, 20, Color.WHITE);
        square.setAlpha(0.5f);
        draw();
        // 0.5 of 255 is 127.5, so 128 with a tolerance of 1 accepts either rounding.
        assertEquals(128, Color.alpha(bitmap.getPixel(50, 50)), 1);

        square.setAlpha(1f);
        square.setPivot(10, 10);
        square.setScale(2f);
        draw();
        // Scaled by 2 about the pivot (50, 50), the square grows from 40..60 to 30..70: (35, 35)
        // falls inside and (25, 25) outside.
        assertEquals(Color.WHITE, bitmap.getPixel(35, 35));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(25, 25));
    }
}
