package work;

import java.util.Set;
import java.util.UUID;

/**
 * A built work request: its id, its spec and its tags.
 */
public class WorkRequest {
    public UUID id;
    public workmodel.WorkSpec workSpec;
    public Set<String> tags;
}
