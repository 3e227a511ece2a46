/*
 * Tests several media parts reached through PluginHandler constructors. These are a WebVTT
 * subtitle's event times and active cues, a section reader that holds back output until its
 * timestamp adjuster knows an offset, and the audio processor chain. The rest are an offload
 * callback driven by native AudioTrack events, a device id listener with a source release entry,
 * and a loudness controller's codec set. Each test builds its part directly, then reads its state
 * or recorded output.
 */
package mediautil;

import static org.junit.Assert.*;

import android.media.*;
import android.os.Bundle;
import android.os.Looper;
import app.pigeon.bridge.PluginHandler;
import audiosink.AudioSink;
import androidx.media3.extractor.ts.TsPayloadReader;
import extractor.TrackOutput;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.IntConsumer;
import mediaformat.Format;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.*;
import subtitles.Cue;
import webvtt.WebvttCueInfo;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {
    /**
     * Builds a cue with only its text and line set. The tests below give -Float.MAX_VALUE as the
     * line of cues without an explicit line.
     */
    private static WebvttCueInfo cue(String text, float line, long start, long end) {
        return new WebvttCueInfo(new Cue(text, null, null, null, line, 0, 0, 0, 0, 0, 0, 1, 0, false, 0, 0, 0, 0),
                start, end);
    }

    @Test
    public void webvttSubtitleListsEventsAndActiveCues() {
        PluginHandler subtitle = new PluginHandler(new ArrayList<>(List.of(cue("b", -Float.MAX_VALUE, 1000, 3000),
                cue("a", -Float.MAX_VALUE, 0, 2000), cue("p", 0.5f, 1000, 2500))));
        // Each of the three cues adds its start and its end, so there are six event times. Time
        // 1000 maps to index 1, a time past the last end of 3000 gives -1, and index 6 is out of
        // range.
        assertEquals(6, subtitle.getEventTimeCount());
        assertEquals(1, subtitle.getNextEventTimeIndex(1000));
        assertEquals(-1, subtitle.getNextEventTimeIndex(3001));
        List<Cue> cues = subtitle.read(1500);
        assertEquals("[p 0.5, a -1.0, b -2.0]", cues.stream().map(c -> c.text + " " + c.line).toList().toString());
        assertThrows(IllegalArgumentException.class, () -> subtitle.getLongAt(6));
    }

    @Test
    public void sectionReaderWritesSectionsOnceTheOffsetIsKnown() {
        List<String> out = new ArrayList<>();
        // The track records each format as its MIME type plus subsample offset, and each sample as
        // its time and size. Sample bytes are ignored.
        TrackOutput track = new TrackOutput() {
            public void format(Format format) { out.add(format.sampleMimeType + " " + format.subsampleOffsetUs); }
            public void sampleData(int length, ParsableByteArray data) {}
            public void sampleMetadata(long timeUs, int flags, int size, int offset, Object crypto) {
                out.add(timeUs + ":" + size);
            }
        };
        PluginHandler reader = new PluginHandler("application/x-scte35");
        TimestampAdjuster adjuster = new TimestampAdjuster(1000);
        // The output factory records the id and type it is asked for, which the test expects to be
        // 7 and 5.
        reader.attach(adjuster, (id, type) -> { out.add(id + "," + type); return track; },
                new TsPayloadReader.TrackIdGenerator(7));
        // Before any timestamp has been adjusted, these three bytes produce no sample. Only the
        // initial format, with offset Long.MAX_VALUE, has been written.
        reader.consume(new ParsableByteArray(new byte[3]));
        adjuster.adjustSampleTimestamp(5000);
        adjuster.adjustSampleTimestamp(7000);
        // The expected output fits an offset of 1000 − 5000 = −4000 and a sample time of 7000 +
        // (−4000) = 3000, with size 3.
        reader.consume(new ParsableByteArray(new byte[3]));
        assertEquals("[7,5, application/x-scte35 " + Long.MAX_VALUE + ", application/x-scte35 -4000, 3000:3]",
                out.toString());
    }

    @Test
    public void audioChainEndsWithSilenceSkippingThenSonic() {
        audio.AudioProcessor second = new audio.AudioProcessor() {};
        // The first two slots keep the given processors, null included. A silence-skipping
        // processor and a Sonic processor at speed 1 are added after them, so two inputs give four
        // slots.
        Object[] chain = (Object[]) new PluginHandler(new audio.AudioProcessor[] {null, second}).primary;
        assertSame(second, chain[1]);
        assertTrue(chain[2] instanceof audiosink.SilenceSkippingAudioProcessor);
        assertEquals(1f, ((audio.SonicAudioProcessor) chain[3]).speed, 0);
    }

    @Test
    public void offloadCallbackPassesTheSinkTrackEvents() throws Exception {
        // Robolectric's audio system is told that MP3 at 44.1 kHz supports offload, so the
        // offloaded track can be built.
        AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_MP3).setSampleRate(44100)
                .build();
        AudioAttributes attributes = new AudioAttributes.Builder().build();
        ShadowAudioSystem.setDirectPlaybackSupport(format, attributes, AudioManager.DIRECT_PLAYBACK_OFFLOAD_SUPPORTED);
        AudioTrack.Builder builder = new AudioTrack.Builder().setAudioFormat(format).setAudioAttributes(attributes)
                .setBufferSizeInBytes(4096).setOffloadedPlayback(true);
        AudioTrack track = builder.build();
        AudioSink sink = new AudioSink(track);
        // Building the handler over the sink is the only step that links the track's events to it;
        // the handler itself is not kept.
        new PluginHandler(sink);
        // Two data requests (code 9) are counted twice, and a tear-down (code 6) marks the sink
        // torn down.
        fromNative(track, 9);
        fromNative(track, 9);
        assertEquals(2, sink.dataRequests);
        fromNative(track, 6);
        assertTrue(sink.tornDown);
        // Once the sink holds a new track, events from the old track are no longer counted, so
        // dataRequests stays at 2.
        sink.audioTrack = builder.build();
        fromNative(track, 9);
        assertEquals(2, sink.dataRequests);
    }

    /** A native event as the platform's native layer posts it (6: tear down, 9: more data), then handled. */
    private static void fromNative(AudioTrack track, int what) throws Exception {
        // postEventFromNative is a private static AudioTrack method. It is called by reflection
        // with a weak reference to the track, the event code, 4096 and 0.
        Method post = AudioTrack.class.getDeclaredMethod("postEventFromNative", Object.class, int.class, int.class,
                int.class, Object.class);
        post.setAccessible(true);
        post.invoke(null, new WeakReference<>(track), what, 4096, 0, null);
        // Each looper other than the main one is idled first, then the main looper, so the event
        // is handled whichever looper it lands on.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                Shadows.shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deviceIdListenerAndReleaseEntryUpdatePlayerAndHolder() {
        playback.PlayerImpl player = new playback.PlayerImpl(Looper.getMainLooper());
        ((IntConsumer) new PluginHandler(player, RuntimeEnvironment.getApplication()).secondary).accept(3);
        assertEquals(3, player.deviceId);
        var registry = new playback.SourceRegistry();
        var id = new source.SourceId();
        var holder = new playback.SourceHolder();
        holder.activeCount = 2;
        registry.holders.put(id, holder);
        var entry = new PluginHandler(registry, id);
        var period = new period.MediaPeriod();
        ((HashMap) entry.primary).put(period, id);
        // Releasing the same period twice lowers activeCount only once, from 2 to 1.
        entry.releaseEntry(period);
        entry.releaseEntry(period);
        assertEquals(1, holder.activeCount);
    }

    @Test
    public void loudnessControllerKeepsAcceptedCodecs() throws Exception {
        MediaFormat aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        // Registers an AAC codec named "aac" in Robolectric's codec list so that createByCodecName
        // can find it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build());
        MediaCodec codec = MediaCodec.createByCodecName("aac");
        // Only the first of the two codecs is configured.
        codec.configure(aac, null, null, 0);
        PluginHandler loudness = new PluginHandler(29);
        Set<Object> codecs = (Set<Object>) loudness.primary;
        codecs.addAll(List.of(codec, MediaCodec.createByCodecName("aac")));
        // After setAudioSessionId(1), only the configured codec remains in the set.
        loudness.setAudioSessionId(1);
        assertEquals(Set.of(codec), codecs);
        Bundle parameters = new Bundle();
        // The loudness callback returns the very Bundle it was given.
        assertSame(parameters, new loudness.LoudnessCallback(loudness).onLoudnessCodecUpdate(codec, parameters));
        // Removing the last codec leaves the set empty.
        loudness.removeMediaCodec(codec);
        assertTrue(codecs.isEmpty());
    }
}
