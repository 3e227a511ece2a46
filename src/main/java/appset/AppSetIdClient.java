package appset;

/**
 * Gives the app set id, asynchronously.
 */
public interface AppSetIdClient {
    /**
     * Completes with an {@link AppSetIdInfo}, or with the exception that stopped it.
     */
    tasks.Task getAppSetIdInfo();
}
