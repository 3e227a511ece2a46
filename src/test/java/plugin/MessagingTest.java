/*
 * Exercises message passing between Java handlers and a simulated Dart side under Robolectric:
 * basic message channels, method channels, event streams, the standard codecs and the
 * accessibility channel. Each test starts an activity with Dart.start and registers Java handlers
 * on its dartExecutor. It then plays the Dart end with Dart.send or Dart.invoke, which encode the
 * request and decode the reply. Traffic bound for Dart is captured by replacing the Dart-side
 * listener with setDartHandler. As the assertions show, a failed method call reaches the test as
 * an IllegalStateException whose message begins with "code: message".
 */
package plugin;

import static org.junit.Assert.*;

import app.Dart;
import app.MainActivity;
import app.pigeon.bridge.PluginHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.AccessibilityBridge;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Encodes method calls and the success or error envelopes that answer them.
     */
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
    /**
     * Encodes plain messages for the basic channel.
     */
    private final StandardMessageCodec messages = StandardMessageCodec.INSTANCE;

    @Test
    public void messageReachesHandlerAndReplyComesBackDecoded() {
        MainActivity activity = Dart.start();
        // The handler appends "!", so "a" coming back as "a!" shows the message was decoded,
        // handled and the reply encoded again.
        new BasicMessageChannel(activity.dartExecutor, "t/basic", messages, null, 1)
                .setMessageHandler((m, r) -> r.reply(m + "!"));
        assertEquals("a!", Dart.send(activity, "t/basic", messages, "a"));
        new MethodChannel(activity.dartExecutor, "t/method").setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "echo" -> result.success(call.argument("x"));
                case "fail" -> result.error("bad", "no", null);
                case "throw" -> throw new IllegalArgumentException("boom");
                default -> result.notImplemented();
            }
        });
        // A Long argument comes back as the same Long 5L, not narrowed to an Integer.
        assertEquals(5L, Dart.invoke(activity, "t/method", "echo", Map.of("x", 5L)));
        // Each pair holds a method name and the expected message prefix: result.error gives "bad:
        // no", a thrown exception is reported with code "error" and its text "boom", and an
        // unknown method reaches notImplemented.
        for (String[] error : new String[][] {{"fail", "bad: no"}, {"throw", "error: boom"}, {"other", "No implementation"}}) {
            Exception e = assertThrows(IllegalStateException.class, () -> Dart.invoke(activity, "t/method", error[0], null));
            assertTrue(e.getMessage(), e.getMessage().startsWith(error[1]));
        }
        // With no handler registered on "t/none", send answers null instead of throwing.
        assertNull(Dart.send(activity, "t/none", messages, "a"));
        List<MethodCall> toDart = new ArrayList<>();
        // Captures calls headed to Dart and decodes them instead of answering them.
        activity.dartExecutor.setDartHandler("t/method", (m, r) -> toDart.add(codec.decodeMethodCall(m)));
        new MethodChannel(activity.dartExecutor, "t/method").invokeMethod("onAdEvent", Map.of("adId", 1));
        assertEquals("onAdEvent", toDart.get(0).method);
        // The Object cast makes this an Object comparison, so it passes only if the Integer 1
        // stays an Integer; a Long 1 would fail.
        assertEquals(1, (Object) toDart.get(0).argument("adId"));
    }

    @Test
    public void codecsRoundTripEachType() {
        // Covers null, both booleans, an int, a long above 32 bits (1L << 40 is 1099511627776), a
        // double, 200 two-byte UTF-8 characters, a string longer than 65535 characters, a nested
        // list and a map holding a list.
        List<Object> values = Arrays.asList(null, true, false, 7, 1L << 40, 2.5, "é".repeat(200), "a".repeat(70000),
                List.of("x", 1), Map.of("k", List.of(0.5)));
        assertEquals(values, messages.decodeMessage(messages.encodeMessage(values)));
        // Arrays have no value equality, so the byte array is compared element by element.
        assertArrayEquals(new byte[] {1, 2}, (byte[]) messages.decodeMessage(messages.encodeMessage(new byte[] {1, 2})));
        MethodCall call = codec.decodeMethodCall(codec.encodeMethodCall(new MethodCall("m", values)));
        assertEquals("m", call.method);
        assertEquals(values, call.arguments);
        // A success envelope decodes straight to its payload.
        assertEquals(values, codec.decodeEnvelope(codec.encodeSuccessEnvelope(values)));
        // Decoding an error envelope throws; the message carries only the code and the message,
        // not the details list.
        Exception e = assertThrows(IllegalStateException.class,
                () -> codec.decodeEnvelope(codec.encodeErrorEnvelope(List.of(1), "code", "message")));
        assertEquals("code: message", e.getMessage());
    }

    @Test
    public void eventChannelListenAndCancel() {
        MainActivity activity = Dart.start();
        List<Object> events = new ArrayList<>();
        // A null message marks the end of the stream and is recorded as "end"; every other message
        // is decoded as an envelope.
        activity.dartExecutor.setDartHandler("t/events", (m, r) -> events.add(m == null ? "end" : codec.decodeEnvelope(m)));
        List<String> calls = new ArrayList<>();
        List<EventSinkImpl> sinks = new ArrayList<>();
        new PluginHandler(activity.dartExecutor, "t/events").setStreamHandler(new StreamHandler() {
            public void onListen(EventSinkImpl sink) {
                calls.add("listen");
                sinks.add(sink);
                // The third onListen throws only after it has logged "listen" and stored its sink,
                // so sinks.get(2) exists later.
                if (sinks.size() == 3) {
                    throw new IllegalStateException("refused");
                }
            }

            public void onCancel() {
                calls.add("cancel");
            }
        });
        // A successful listen answers a null result.
        assertNull(Dart.invoke(activity, "t/events", "listen", null));
        sinks.get(0).success(1);
        // A second listen cancels the first stream, whose sink then sends nothing.
        assertNull(Dart.invoke(activity, "t/events", "listen", null));
        // Sink 0 belongs to the stream cancelled by the second listen, so 2 never reaches Dart.
        sinks.get(0).success(2);
        sinks.get(1).success(3);
        sinks.get(1).endOfStream();
        // Sent after endOfStream, so 4 is dropped.
        sinks.get(1).success(4);
        assertNull(Dart.invoke(activity, "t/events", "cancel", null));
        // With the stream already cancelled, a second cancel fails with code "error".
        String noStream = assertThrows(IllegalStateException.class,
                () -> Dart.invoke(activity, "t/events", "cancel", null)).getMessage();
        assertEquals("error: No active stream to cancel", noStream);
        // A failing onListen answers an error and leaves no active stream.
        assertThrows(IllegalStateException.class, () -> Dart.invoke(activity, "t/events", "listen", null));
        // This sink's onListen threw, so 5 is dropped.
        sinks.get(2).success(5);
        // The sequence is listen, the cancel caused by the second listen, listen, the explicit
        // cancel, then the failing listen, which is not followed by a cancel.
        assertEquals(List.of("listen", "cancel", "listen", "cancel", "listen"), calls);
        assertEquals(List.of(1, 3, "end"), events);
    }

    @Test
    public void accessibilityChannelAnswersAndPassesSemanticsActionsToTheEngine() {
        MainActivity activity = Dart.start();
        // An announce message gets a null reply.
        assertNull(Dart.send(activity, "flutter/accessibility", messages,
                Map.of("type", "announce", "data", Map.of("message", "Channel 5 playing"))));
        // Each dispatch reaches the engine and shows up as a FlutterJNI log line that names the
        // action, its numeric value and the node, plus any argument.
        activity.accessibilityChannel.dispatchSemanticsAction(4, AccessibilityBridge.Action.TAP);
        activity.accessibilityChannel.dispatchSemanticsAction(9, AccessibilityBridge.Action.SET_TEXT, "abc");
        assertEquals(List.of("semantics action TAP (1) on node 4",
                "semantics action SET_TEXT (2097152) on node 9 with abc"),
                ShadowLog.getLogsForTag("FlutterJNI").stream().map(log -> log.msg).toList());
    }
}
