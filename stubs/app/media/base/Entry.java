package app.media.base;

/** media3's Metadata.Entry (a metadata entry's marker type) under the translator's name; media3 is not in the build. */
public interface Entry {
}
