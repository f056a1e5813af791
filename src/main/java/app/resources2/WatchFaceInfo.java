/*
 * Holds a watch face's title, version, author and description in final fields, filled through a
 * fluent builder whose setters each return the builder for chaining. The builder also accepts the
 * watch face, a surface size and a display name. build() copies only the four strings into the
 * result. A string whose setter was never called stays null.
 */
package app.resources2;

import android.util.Size;

public class WatchFaceInfo {
    public final String author;
    public final String description;
    public final String title;
    public final String version;

    /**
     * Setters may be called in any order and more than once, and the last value wins. Each build()
     * call makes a new WatchFaceInfo from the builder's current values.
     */
    public static class WatchFaceInfoBuilder {
        public String author;
        public String description;
        public String displayName;
        public final AbstractWatchface renderer;
        public final Size surfaceSize;
        public String title;
        public String version;

        public WatchFaceInfoBuilder(AbstractWatchface renderer, Size surfaceSize) {
            this.renderer = renderer;
            this.surfaceSize = surfaceSize;
        }

        public WatchFaceInfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public WatchFaceInfoBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public WatchFaceInfoBuilder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public WatchFaceInfoBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public WatchFaceInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WatchFaceInfo build() {
            return new WatchFaceInfo(this);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public String getVersion() {
        return this.version;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getDescription() {
        return this.description;
    }

    public WatchFaceInfo(WatchFaceInfoBuilder builder) {
        AbstractWatchface renderer = builder.renderer;
        Size size = builder.surfaceSize;
        String displayName = builder.displayName;
        this.title = builder.title;
        this.version = builder.version;
        this.author = builder.author;
        this.description = builder.description;
    }
}
