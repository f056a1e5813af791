// Stand-in for the Wear watch face library's RenderParameters (androidx.wear.watchface.RenderParameters,
// minified as c.b0.e.a0): the parameter type of CanvasComplication.render (c.b0.e.l.a). This face draws
// its complications through its own widgets, so the engine never calls render and nothing here is read.
package c.b0.e;

public final class a0 {
}
