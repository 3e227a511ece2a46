package period;

/**
 * A period of a media source that the player has in use.
 */
public class MediaPeriod {
}
