package app.ui.style;

// Marker type of the builders' second constructor (callers pass null); nothing reads it.
public final class ModifierProtoAccess {
    private ModifierProtoAccess() {
    }
}
