/*
 * Copies seven values out of an ng.c_2 builder into final boxed fields, casting each one. A null
 * stays null, while a value of another type throws ClassCastException during construction.
 */
package app.wallpaper3;

public final class FrameMetadata {
    public final Long timestamp;
    public final ProcessingState state;
    public final ImageConfig config;
    public final Integer width;
    public final Integer height;
    public final Integer quality;
    public final Integer rotation;

    public FrameMetadata(ng.c_2 builder) {
        this.timestamp = (Long) builder.a;
        this.state = (ProcessingState) builder.b;
        this.config = (ImageConfig) builder.c;
        this.width = (Integer) builder.d;
        this.height = (Integer) builder.e;
        this.quality = (Integer) builder.f;
        this.rotation = (Integer) builder.G;
    }
}
