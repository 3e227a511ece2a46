package audio;

import java.nio.ByteBuffer;

/**
 * Changes the speed and pitch of audio; the last step of the chain.
 */
public final class SonicAudioProcessor implements AudioProcessor {
    public float speed;
    public float pitch;
    public AudioFormat pendingInputAudioFormat;
    public AudioFormat pendingOutputAudioFormat;
    public AudioFormat inputAudioFormat;
    public AudioFormat outputAudioFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    /** -1 keeps the input sample rate. */
    public int pendingOutputSampleRate;
}
