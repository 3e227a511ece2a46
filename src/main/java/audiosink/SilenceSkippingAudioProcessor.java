package audiosink;

/**
 * Skips silent stretches of audio; it runs before the speed change.
 */
public final class SilenceSkippingAudioProcessor implements audio.AudioProcessor {
}
