package mediaformat;

/**
 * The values of a format while it is built.
 */
public final class FormatBuilder {
    public String containerMimeType;
    public String sampleMimeType;
    /** Long.MAX_VALUE means sample times are used as they are. */
    public long subsampleOffsetUs = Long.MAX_VALUE;
}
