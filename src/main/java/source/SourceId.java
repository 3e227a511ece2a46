package source;

/**
 * Identifies one media source; each instance is its own id.
 */
public final class SourceId {
}
