package vlcplayer;

/**
 * A call for a player that does not exist or cannot serve it.
 */
public class PlayerException extends RuntimeException {
    public PlayerException(String message) {
        super(message);
    }
}
