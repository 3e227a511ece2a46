package mediaformat;

/**
 * The format of a media track.
 */
public final class Format {
    public final String containerMimeType;
    public final String sampleMimeType;
    /** Added to the times of subsamples; Long.MAX_VALUE means sample times are used as they are. */
    public final long subsampleOffsetUs;

    public Format(FormatBuilder builder) {
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    /** A builder holding this format's values. */
    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        return builder;
    }
}
