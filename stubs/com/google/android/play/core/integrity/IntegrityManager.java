// Stand-in for Play Integrity's manager (Google's attestation service cannot be reached from this build):
// it checks the nonce as the service does and answers with a token made from the request.
package com.google.android.play.core.integrity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import tasks.Task;
import tasks.TaskCompletionSource;

public class IntegrityManager {
    private final String packageName;

    IntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Fails for a nonce that is not base64url or is shorter than 16 bytes; otherwise the token is
     * the base64url of the package name, the cloud project number and the nonce.
     */
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        TaskCompletionSource<IntegrityTokenResponse> source = new TaskCompletionSource<>();
        String nonce = request.nonce();
        String refusal = nonce.getBytes(StandardCharsets.UTF_8).length < 16 ? "Nonce is shorter than 16 bytes." : null;
        try {
            Base64.getUrlDecoder().decode(nonce);
        } catch (IllegalArgumentException e) {
            refusal = "Nonce is not base64url.";
        }
        if (refusal != null) {
            source.setException(new Exception(refusal));
            return source.task;
        }
        String details = "{\"requestPackageName\":\"" + packageName + "\",\"cloudProjectNumber\":"
                + request.cloudProjectNumber() + ",\"nonce\":\"" + nonce + "\"}";
        source.setResult(new IntegrityTokenResponse(Base64.getUrlEncoder().withoutPadding()
                .encodeToString(details.getBytes(StandardCharsets.UTF_8))));
        return source.task;
    }
}
