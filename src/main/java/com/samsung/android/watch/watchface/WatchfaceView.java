/*
 * Custom View that draws a watch face and tells it the view's pixel size. onSizeChanged records
 * the size, and setWatchface can attach the face before or after layout. Whichever of the two
 * comes last calls applyNativeSize. onDraw skips drawing until a face is attached and both
 * dimensions are non-zero.
 */
package com.samsung.android.watch.watchface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import app.resources2.AbstractWatchface;
import app.log.Logger;

public class WatchfaceView extends View {
    private static final String TAG = "WatchfaceView";

    public AbstractWatchface watchface = null;

    /**
     * Stay 0 until the first onSizeChanged, and onDraw treats 0 as not yet laid out.
     */
    public int width = 0;
    public int height = 0;

    public WatchfaceView( Context context, AttributeSet attr ) {
        super( context, attr );
    }

    @Override
    public void onDraw( Canvas canvas ) {
        if( watchface == null ) {
            Logger.info( TAG, "mWatchface is null!!" );
            return;
        }

        if( width == 0 || height == 0 ) {
            Logger.info( TAG, "mWidth:" + width + " mHeight:" + height );
            return;
        }

        watchface.drawFrame( canvas );
    }

    @Override
    public void onSizeChanged( int w, int h, int oldw, int oldh ) {
        super.onSizeChanged( w, h, oldw, oldh );

        width = w;
        height = h;

        Logger.info( TAG, "size changed" + " " + oldw + "x" + oldh + " -> " + w + "x" + h );

        // Covers a face attached before layout; one attached later gets the size from setWatchface
        // instead.
        if( watchface != null ) {
            watchface.applyNativeSize( new Size( w, h ) );
        }
    }

    public void setWatchface( AbstractWatchface watchface ) {
        this.watchface = watchface;
        // Before layout the size is still 0, so this waits for onSizeChanged to apply it.
        if( width > 0 && height > 0 ) {
            watchface.applyNativeSize( new Size( width, height ) );
        }
    }
}
