// Stand-in for the device's Android Keystore (Robolectric has no AndroidKeyStore provider): keys live
// in memory for the process, each under its alias with a self-made certificate carrying its public key.
package devicekeystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.ProviderException;
import java.security.Provider;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers a provider named AndroidKeyStore whose EC key pair generator stores each generated
 * pair in one process-wide map under the spec's alias. The key store reads and deletes entries of
 * that map, and the key factory describes its keys. Generation must come first: until then, every
 * lookup finds nothing.
 */
public final class AndroidKeyStoreProvider extends Provider {
    private static final String NAME = "AndroidKeyStore";
    private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the device keystore");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyPairGenerator.EC", Generator.class.getName());
        put("KeyFactory.EC", Factory.class.getName());
    }

    /**
     * Registers the provider, as Android does at process start; calling it again changes nothing.
     */
    public static synchronized void install() {
        // A provider left by another class loader (another Robolectric sandbox) is replaced.
        if (!(Security.getProvider(NAME) instanceof AndroidKeyStoreProvider)) {
            Security.removeProvider(NAME);
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    /**
     * A self-made certificate: the key's public half and the attestation challenge it was made with.
     */
    public static final class KeyCertificate extends Certificate {
        private final PublicKey publicKey;
        public final byte[] attestationChallenge;

        KeyCertificate(PublicKey publicKey, byte[] attestationChallenge) {
            super(NAME);
            this.publicKey = publicKey;
            this.attestationChallenge = attestationChallenge;
        }

        @Override
        public byte[] getEncoded() {
            // Gives the public key's own encoding rather than a certificate's, where the device
            // keystore hands out X.509 certificates; verify here compares keys and checks no
            // signature.
            return publicKey.getEncoded();
        }

        /**
         * Self-signed: only its own public key verifies it.
         */
        @Override
        public void verify(PublicKey key) throws SignatureException {
            if (!publicKey.equals(key)) {
                throw new SignatureException("Not signed by this key");
            }
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws SignatureException {
            verify(key);
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }

        @Override
        public String toString() {
            return "Certificate of " + publicKey;
        }
    }

    /**
     * Makes an EC key pair on the spec's curve and keeps it under the spec's alias.
     */
    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("Initialize with a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            AlgorithmParameterSpec curve = spec.getAlgorithmParameterSpec();
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(curve != null ? curve : new ECGenParameterSpec("secp256r1"));
                KeyPair pair = generator.generateKeyPair();
                Certificate certificate = new KeyCertificate(pair.getPublic(), spec.getAttestationChallenge());
                ENTRIES.put(spec.getKeystoreAlias(),
                        new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {certificate}));
                return pair;
            } catch (GeneralSecurityException e) {
                throw new ProviderException(e);
            }
        }
    }

    /**
     * Describes a stored key as a KeyInfo: the keys live in this process's memory, so none is in secure hardware.
     */
    public static final class Factory extends KeyFactorySpi {
        @Override
        @SuppressWarnings("unchecked")
        protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> specClass) {
            String alias = ENTRIES.keySet().stream().filter(a -> ENTRIES.get(a).getPrivateKey().equals(key))
                    .findFirst().orElseThrow(() -> new ProviderException("Not a key of this store"));
            // Every key is described alike, whatever its spec asked for: 256 bits, signing only,
            // SHA-256 and software security level, where the device keystore reports each key's
            // own settings.
            return (T) new KeyInfo(alias, false, KeyProperties.ORIGIN_GENERATED, 256, null, null, null,
                    KeyProperties.PURPOSE_SIGN, new String[0], new String[0], new String[] {KeyProperties.DIGEST_SHA256},
                    new String[0], false, 0, 0, false, false, false, false, false, false,
                    KeyProperties.SECURITY_LEVEL_SOFTWARE, KeyProperties.UNRESTRICTED_USAGE_COUNT);
        }

        @Override
        protected PublicKey engineGeneratePublic(KeySpec spec) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected PrivateKey engineGeneratePrivate(KeySpec spec) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected Key engineTranslateKey(Key key) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The key store: the generated entries, read and deleted by alias.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return ENTRIES.get(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return ENTRIES.containsKey(alias) ? ENTRIES.get(alias).getPrivateKey() : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return ENTRIES.containsKey(alias) ? ENTRIES.get(alias).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return ENTRIES.containsKey(alias) ? ENTRIES.get(alias).getCertificate() : null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Always null here, while the device keystore gives each entry's creation date.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keys come only from the generator here, while the device keystore also imports keys.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return ENTRIES.keySet().stream().filter(alias -> ENTRIES.get(alias).getCertificate().equals(cert))
                    .findFirst().orElse(null);
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
