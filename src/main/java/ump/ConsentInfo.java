package ump;

/**
 * The consent state of the app, made of its storage, requester and form loader.
 */
public class ConsentInfo {
    public final ConsentStorage storage;
    public final ConsentRequester requester;
    public final FormLoader formLoader;

    public ConsentInfo(ConsentStorage storage, ConsentRequester requester, FormLoader formLoader) {
        this.storage = storage;
        this.requester = requester;
        this.formLoader = formLoader;
    }
}
