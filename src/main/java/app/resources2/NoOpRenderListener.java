/*
 * Render listener whose single callback does nothing. N() completes with one.
 */
package app.resources2;

import c.b0.e.b0;

public class NoOpRenderListener implements b0.e_2 {
    @Override
    public void a() {
    }
}
