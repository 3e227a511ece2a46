// Stand-in for Play Integrity's token request (Google's attestation service cannot be reached from this build).
package com.google.android.play.core.integrity;

/**
 * Carries the builder's nonce and optional cloud project number; whatever is unset stays null.
 */
public final class IntegrityTokenRequest {
    private String nonce;
    private Long cloudProjectNumber;

    public static Builder builder() {
        return new Builder();
    }

    public String nonce() {
        return nonce;
    }

    public Long cloudProjectNumber() {
        return cloudProjectNumber;
    }

    public static final class Builder {
        private final IntegrityTokenRequest request = new IntegrityTokenRequest();

        public Builder setNonce(String nonce) {
            request.nonce = nonce;
            return this;
        }

        public Builder setCloudProjectNumber(long cloudProjectNumber) {
            request.cloudProjectNumber = cloudProjectNumber;
            return this;
        }

        public IntegrityTokenRequest build() {
            return request;
        }
    }
}
