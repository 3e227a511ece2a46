/*
 * A Flutter method-channel plugin that keeps one EC P-256 signing key pair in Android Keystore
 * under a fixed alias, plus a random device id in private shared preferences. Calls arrive in
 * onMethodCall, which routes them to private helpers. Each key-using path first calls
 * ensureKeyPair, which generates the pair only when the alias is absent, so the nonce of whichever
 * call creates the key becomes its attestation challenge. "rotate" deletes the entry so that the
 * next ensureKeyPair generates a fresh pair. Play Integrity tokens are requested asynchronously
 * and answered from task listeners.
 */
package app.device.identity

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.UUID

/**
 * Идентичность устройства: ключ живёт в Android Keystore (не экспортируется).
 * Отдаёт deviceId и публичный ключ, подписывает payload и запрашивает токен Play Integrity.
 */
class DeviceIdentityPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var appContext: Context

    /**
     * onMethodCall reads the lateinit context and channel, so it only works after this has run.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        appContext = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed; the stored context and channel stay assigned.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Synchronous failures, including keystore errors and failed casts, become one error code
        // carrying only the exception's class name. Failures inside the Play Integrity listeners
        // happen after this returns, so they are reported there instead.
        try {
            when (call.method) {
                "deviceId" -> result.success(getOrCreateDeviceId())
                "getOrCreate" -> result.success(buildAttestationMap(call.argument<String>("attestationNonce")))
                "playIntegrityToken" -> requestIntegrityToken(call, result)
                "rotate" -> {
                    val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                    // Once the alias is gone, containsAlias is false, so buildAttestationMap
                    // generates a new pair. The device id in preferences is kept.
                    ks.deleteEntry(ALIAS)
                    result.success(buildAttestationMap(call.argument<String>("attestationNonce")))
                }
                "sign" -> {
                    val payload = call.argument<String>("payload")
                    // A null or empty payload is rejected before the keystore is touched.
                    if (payload.isNullOrEmpty()) result.error("bad_payload", "missing payload", null)
                    else result.success(signPayload(payload))
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            result.error("device_identity_unavailable", e.javaClass.simpleName, null)
        }
    }

    private fun getOrCreateDeviceId(): String {
        val prefs = appContext.getSharedPreferences(WH_PREFS, Context.MODE_PRIVATE)
        // An empty stored value counts as missing. The new UUID is returned at once, while apply
        // writes it to disk asynchronously.
        return prefs.getString(WH_DEVICE_ID, null)?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(WH_DEVICE_ID, it).apply()
        }
    }

    private fun buildAttestationMap(nonce: String?): Map<String, Any?> {
        // An existing key keeps the challenge it was created with, so the nonce only has an effect
        // when the key is generated here.
        ensureKeyPair(nonce)
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val cert = ks.getCertificate(ALIAS)
        val key = ks.getKey(ALIAS, null) as PrivateKey
        // The certificate's public key encodes as DER SubjectPublicKeyInfo, and NO_WRAP keeps the
        // Base64 on one line.
        val publicKeyB64 = Base64.encodeToString(
            cert.publicKey.encoded,
            Base64.NO_WRAP,
        )
        return mapOf(
            "deviceId" to getOrCreateDeviceId(),
            "publicKeySpkiB64" to publicKeyB64,
            "platform" to "android",
            "attestationFormat" to "android_keystore",
            "attestation" to "",
            "hardwareBacked" to KeyFactory.getInstance(key.algorithm, "AndroidKeyStore")
                .getKeySpec(key, KeyInfo::class.java).isInsideSecureHardware,
            "applicationId" to appContext.packageName,
        )
    }

    private fun signPayload(payload: String): String {
        ensureKeyPair(null)
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val entry = ks.getEntry(ALIAS, null) as KeyStore.PrivateKeyEntry
        // The algorithm matches the SHA-256 digest allowed at generation. The result is a
        // DER-encoded ECDSA signature over the payload's UTF-8 bytes.
        val sig = Signature.getInstance("SHA256withECDSA").apply {
            initSign(entry.privateKey)
            update(payload.toByteArray(java.nio.charset.StandardCharsets.UTF_8))
        }
        return Base64.encodeToString(sig.sign(), Base64.NO_WRAP)
    }

    private fun requestIntegrityToken(call: MethodCall, result: MethodChannel.Result) {
        val nonce = call.argument<String>("nonce").orEmpty()
        val projectNumber = call.argument<String>("cloudProjectNumber")?.toLongOrNull()
        // A missing, non-numeric or zero project number, or an empty nonce, ends with
        // not_configured without contacting Play.
        if (nonce.isEmpty() || projectNumber == null || projectNumber == 0L) {
            result.error("not_configured", "play_integrity_not_configured", null)
            return
        }
        val integrityManager = IntegrityManagerFactory.create(appContext)
        // The result is completed later by exactly one of the two listeners.
        integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setCloudProjectNumber(projectNumber)
                .setNonce(nonce)
                .build(),
        )
            .addOnSuccessListener { response -> result.success(response.token()) }
            .addOnFailureListener { e -> result.error("play_integrity_failed", e.message, null) }
    }

    private fun ensureKeyPair(attestationChallenge: String?): Boolean {
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // An existing key is never replaced here; only deleting the alias, as "rotate" does, leads
        // to a new pair.
        if (ks.containsAlias(ALIAS)) return false
        val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        val builder = KeyGenParameterSpec.Builder(
            ALIAS,
            KeyProperties.PURPOSE_SIGN,
        )
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setUserAuthenticationRequired(false)
        // The challenge is decoded as unpadded base64url. Input that fails to decode is skipped,
        // and the key is still generated without a challenge.
        if (!attestationChallenge.isNullOrEmpty()) {
            try {
                builder.setAttestationChallenge(
                    Base64.decode(attestationChallenge, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                )
            } catch (_: IllegalArgumentException) {
                // nonce не в base64url — просто не подмешиваем как attestation challenge
            }
        }
        kpg.initialize(builder.build())
        // The generated pair is stored in Android Keystore under ALIAS, where later getKey and
        // getEntry calls find it.
        kpg.generateKeyPair()
        return true
    }

    companion object {
        /**
         * This channel name must equal the one used on the Dart side, or calls never reach this
         * handler.
         */
        private const val CHANNEL = "com.iptv.azul/device_identity"
        private const val ALIAS = "azul_stream_device_v1"
        private const val WH_PREFS = "azul_stream_identity"
        private const val WH_DEVICE_ID = "device_id"
    }
}
