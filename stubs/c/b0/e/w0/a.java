// Stand-in for the Wear watch face library's CurrentUserStyleRepository
// (androidx.wear.watchface.style.CurrentUserStyleRepository, minified as c.b0.e.w0.a): holds the face's
// user style schema for the engine, the slots and the renderer.
package c.b0.e.w0;

public class a {
    private final g_2 schema;

    public a(g_2 schema) {
        this.schema = schema;
    }
}
