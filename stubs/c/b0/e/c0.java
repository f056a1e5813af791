// Stand-in for the Wear watch face library's failure to make a renderer (minified as c.b0.e.c0):
// thrown by the CanvasRenderer stand-in (c.b0.e.w) when it is asked for a canvas type it has not.
package c.b0.e;

public class c0 extends RuntimeException {
    public c0(String message) {
        super(message);
    }
}
