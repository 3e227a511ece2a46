package appset;

/**
 * An app set id and the scope it holds for.
 */
public class AppSetIdInfo {
    /** The id is this app's own. */
    public static final int SCOPE_APP = 1;

    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
