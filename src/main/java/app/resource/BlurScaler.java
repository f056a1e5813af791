/*
 * Resizes a bitmap to a fixed target size with filtering, then blurs it with a three-tap kernel of
 * weights 212, 600 and 212, run once along rows and once along columns. Taps that fall off an edge
 * are dropped and the remaining weights are renormalized. Pixels that were fully opaque in the
 * input are then copied back, so only translucent pixels keep the blur.
 */
package app.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

public class BlurScaler {
    public Size targetSize;

    public BlurScaler(Context context, Size targetSize) {
        this.targetSize = targetSize;
    }

    public final Bitmap blur(Bitmap source){
        int [] filter = new int[]{212, 600, 212};
        int filterSize = filter.length;

        int buffWidth = source.getWidth();
        int buffHeight = source.getHeight();
        int pixelSize = buffWidth;

        int [] buffInt = new int[buffWidth * buffHeight];
        source.getPixels(buffInt, 0, pixelSize, 0, 0, buffWidth, buffHeight);

        int [] result = new int[buffInt.length];

        for(int h = 0; h < buffHeight; h++) {
            int index = buffWidth * h;
            // index and indexRight bound the row; the window covers x-1 to x+1, skips taps before
            // index and stops at indexRight, so it never wraps into a neighbouring row.
            int indexRight = index + pixelSize;
            int indexEnd = index;

            for(int w = 0; w < buffWidth; w++) {
                int indexPr = index + w - 1;
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int c = 0;
                for(int i = 0; i < filterSize; i++) {
                    if(indexPr >= indexRight){
                        break;
                    }

                    if(indexPr >= index) {
                        c += filter[i];
                        a += Color.alpha(buffInt[indexPr]) * filter[i];
                        r += Color.red(buffInt[indexPr]) * filter[i];
                        g += Color.green(buffInt[indexPr]) * filter[i];
                        b += Color.blue(buffInt[indexPr]) * filter[i];
                    }
                    indexPr++;
                }
                // c is 1024 only when all three taps land, and then dividing by 1024 and placing
                // each channel fold into one shift, e.g. red is >>10 then <<16, which is <<6, and
                // alpha is >>10 then <<24, which is <<14.
                if(c == 1024){
                    result[indexEnd] = (((a << 14) & 0xff000000) | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff));
                } else if (c > 0){
                    result[indexEnd] = (((a / c) & 0xff) << 24) | (((r / c) & 0xff) << 16) | (((g / c) & 0xff) << 8) | (b / c) & 0xff;
                }
                indexEnd++;
            }
        }

        int [] buffR = new int[buffInt.length];
        for(int w = 0; w < buffWidth; w++) {
            int index = w;
            // Taps step by the width; a tap above row 0 falls below index and is skipped, and a
            // tap past the last row reaches indexR, one buffer length past the column start, and
            // ends the window.
            int indexR = w + buffInt.length;
            int indexEnd = w;
            for (int h = 0; h < buffHeight; h++) {
                int indexPr = index + (h - 1) * buffWidth;
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int c = 0;
                for(int i = 0; i < filterSize; i++) {
                    if(indexPr >= indexR){
                        break;
                    }

                    if(indexPr >= index) {
                        c += filter[i];
                        a += Color.alpha(result[indexPr]) * filter[i];
                        r += Color.red(result[indexPr]) * filter[i];
                        g += Color.green(result[indexPr]) * filter[i];
                        b += Color.blue(result[indexPr]) * filter[i];
                    }
                    indexPr += pixelSize;
                }
                if(c == 1024){
                    buffR[indexEnd] = (((a << 14) & 0xff000000) | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff));
                } else if (c > 0) {
                    buffR[indexEnd] = (((a / c) & 0xff) << 24) | (((r / c) & 0xff) << 16) | (((g / c) & 0xff) << 8) | (b / c) & 0xff;
                }
                indexEnd += buffWidth;
            }
        }

        for(int h = 0; h < buffHeight; h ++) {
            for(int w = 0; w < buffWidth; w ++) {
                // An opaque source pixel replaces its blurred value, so solid areas stay sharp.
                if(Color.alpha(buffInt[h * buffWidth + w]) == 255)
                buffR[h * buffWidth + w] = buffInt[h * buffWidth + w];
            }
        }

        return Bitmap.createBitmap(buffR, buffWidth, buffHeight, source.getConfig());
    }

    public Bitmap scaleAndBlur(Bitmap bitmapIn) {
        // Blurring after scaling makes the blur's cost and radius count in target-size pixels.
        Bitmap bitmapOut = scale(bitmapIn);
        bitmapOut = blur(bitmapOut);
        return bitmapOut;
    }

    public final Bitmap scale(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, targetSize.getWidth(), targetSize.getHeight(), true);
    }
}
