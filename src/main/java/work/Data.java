package work;

import java.util.HashMap;
import java.util.Map;

/**
 * The key-value input or output of a piece of work.
 */
public class Data {
    public static final Data EMPTY = new Data(new HashMap<>());

    public final Map<String, Object> values;

    private Data(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Copies the other's values.
     */
    public Data(Data other) {
        this(new HashMap<>(other.values));
    }
}
