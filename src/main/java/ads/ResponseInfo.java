package ads;

/**
 * What the ads service tells about the response that filled an ad.
 */
public class ResponseInfo {
    public final String responseId;
    public final String mediationAdapterClassName;

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }
}
