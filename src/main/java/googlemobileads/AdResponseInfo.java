package googlemobileads;

import ads.ResponseInfo;

/**
 * The response info of a loaded ad as it is sent to Dart.
 */
public class AdResponseInfo {
    public final String responseId;
    public final String mediationAdapterClassName;

    public AdResponseInfo(ResponseInfo info) {
        this.responseId = info.responseId;
        this.mediationAdapterClassName = info.mediationAdapterClassName;
    }
}
