package app.media.base;

/** media3's Metadata.Entry (a metadata entry's marker type) under the translator's name (the served media3-common's own type cannot stand under it). */
public interface Entry {
}
