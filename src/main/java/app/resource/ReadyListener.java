package app.resource;

/**
 * Told once something it waits for is ready.
 */
public interface ReadyListener {
    void onReady();
}
