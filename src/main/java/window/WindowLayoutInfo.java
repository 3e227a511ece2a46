package window;

import java.util.List;

/**
 * The display features of a window at one moment (folds, hinges), compared by value.
 */
public final class WindowLayoutInfo {
    public final List<?> displayFeatures;

    public WindowLayoutInfo(List<?> displayFeatures) {
        this.displayFeatures = List.copyOf(displayFeatures);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowLayoutInfo && displayFeatures.equals(((WindowLayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
