/*
 * Drives the device identity method channel through Dart.invoke against a started MainActivity. It
 * checks the key answers, a signature verified against the returned public key, key rotation, the
 * integrity token call, and the error codes given for bad arguments. JUnit builds a new instance
 * for each test method, so each test gets its own activity from the field initializer.
 */
package app.device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.Dart;
import app.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityPluginTest {
    private static final String CHANNEL = "com.iptv.azul/device_identity";
    private static final String NONCE = "bm9uY2Utb2YtYXQtbGVhc3QtMTYtYnl0ZXM";
    private final MainActivity app = Dart.start();

    private Object call(String method, Object arguments) {
        return Dart.invoke(app, CHANNEL, method, arguments);
    }

    /**
     * An error answer surfaces as an IllegalStateException whose message starts with the error
     * code, so checking the prefix checks only the code. The unknown-method case matches
     * Dart.invoke's own "No implementation" message instead.
     */
    private void assertError(String code, String method, Object arguments) {
        assertTrue(assertThrows(IllegalStateException.class, () -> call(method, arguments)).getMessage().startsWith(code));
    }

    @Test
    public void keyIdentifiesSignsAndRotates() throws Exception {
        // Two getOrCreate calls with the same nonce must both report hardwareBacked false.
        Map key = (Map) call("getOrCreate", Map.of("attestationNonce", NONCE));
        Map again = (Map) call("getOrCreate", Map.of("attestationNonce", NONCE));
        assertEquals(false, key.get("hardwareBacked"));
        assertEquals(false, again.get("hardwareBacked"));
        // The public key comes back as Base64 SubjectPublicKeyInfo. It is rebuilt as an EC key, so
        // sign's Base64 answer must verify as a SHA256withECDSA signature over the bytes of
        // "hello".
        byte[] spki = Base64.getDecoder().decode((String) key.get("publicKeySpkiB64"));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(spki)));
        verifier.update("hello".getBytes());
        assertTrue(verifier.verify(Base64.getDecoder().decode((String) call("sign", Map.of("payload", "hello")))));
        Map rotated = (Map) call("rotate", Map.of("attestationNonce", NONCE));
        assertEquals(false, rotated.get("hardwareBacked"));
        // Rotation must give a different public key but keep the device id that deviceId, called
        // with no arguments, reports.
        assertNotEquals(key.get("publicKeySpkiB64"), rotated.get("publicKeySpkiB64"));
        assertEquals(call("deviceId", null), rotated.get("deviceId"));
        // With both a nonce and a cloud project number, the token call must answer with a string.
        assertTrue(call("playIntegrityToken", Map.of("nonce", NONCE, "cloudProjectNumber", "123456")) instanceof String);
    }

    @Test
    public void refusesBadRequests() {
        // An empty payload, a missing cloud project number, and a nonce much shorter than NONCE
        // each give their own error code.
        assertError("bad_payload", "sign", Map.of("payload", ""));
        assertError("not_configured", "playIntegrityToken", Map.of("nonce", NONCE));
        assertError("play_integrity_failed", "playIntegrityToken", Map.of("nonce", "c2hvcnQ", "cloudProjectNumber", "123456"));
        assertError("No implementation", "foo", null);
    }
}
