package app;

import android.os.Looper;

import io.flutter.plugin.common.MethodCall;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import plugin.StandardMessageCodec;
import plugin.StandardMethodCodec;

/**
 * Plays the host and the Dart side in tests: starts the app, then sends messages as Dart does.
 */
public final class Dart {
    private Dart() {
    }

    /** Installs the keystore stand-in and starts MainActivity. */
    public static MainActivity start() {
        devicekeystore.AndroidKeyStoreProvider.install();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A basic-message (pigeon) call; returns the reply decoded. */
    public static Object send(MainActivity activity, String channel, StandardMessageCodec codec, Object message) {
        return codec.decodeMessage(call(activity, channel, codec.encodeMessage(message)));
    }

    /** A method-channel call; an error answer throws IllegalStateException "code: message". */
    public static Object invoke(MainActivity activity, String channel, String method, Object arguments) {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        ByteBuffer reply = call(activity, channel, codec.encodeMethodCall(new MethodCall(method, arguments)));
        if (reply == null) {
            throw new IllegalStateException("No implementation found for method " + method + " on channel " + channel);
        }
        return codec.decodeEnvelope(reply);
    }

    /** Waits up to five seconds for the reply, running the main looper meanwhile. */
    private static ByteBuffer call(MainActivity activity, String channel, ByteBuffer message) {
        AtomicReference<ByteBuffer[]> reply = new AtomicReference<>();
        activity.dartExecutor.dispatchMessageFromDart(channel, message, bytes -> reply.set(new ByteBuffer[] {bytes}));
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (reply.get() == null) {
                LockSupport.parkNanos(10_000_000);
            }
        }
        if (reply.get() == null) {
            throw new IllegalStateException("No reply on " + channel);
        }
        return reply.get()[0];
    }
}
