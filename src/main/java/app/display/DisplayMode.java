package app.display;

/**
 * What an instance of the face renders for: the watch itself (NORMAL, AMBIENT), a headless
 * preview, or the editor and the companion's customization.
 */
public enum DisplayMode {
    NORMAL,
    AMBIENT,
    ANDROIDX_HEADLESS,
    CUSTOMIZATION,
    COMPANION_CUSTOMIZATION
}
