package playback;

import java.util.HashMap;

import source.SourceId;

/**
 * The player's media sources by id.
 */
public final class SourceRegistry {
    public final HashMap<SourceId, SourceHolder> holders = new HashMap<>();
}
