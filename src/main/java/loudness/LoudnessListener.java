package loudness;

import android.os.Bundle;

/**
 * Chooses the loudness parameters a codec gets from the platform's proposal.
 */
public interface LoudnessListener {
    /** Keeps the parameters as they are. */
    LoudnessListener DEFAULT = parameters -> parameters;

    Bundle onLoudnessParameterUpdate(Bundle parameters);
}
