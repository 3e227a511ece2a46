// Stand-in for the MPEG-TS extractor's track id generator (Google's internal class is not served
// for this build): hands out track ids from a first id, one apart.
package com.google.android.gms.internal.ads;

public final class P2_2 {
    private static final int UNSET = Integer.MIN_VALUE;

    private final int firstId;
    /** The current id; unset until a() runs. */
    public int d = UNSET;

    public P2_2(int firstId) {
        this.firstId = firstId;
    }

    /** Makes the next id current. */
    public void a() {
        d = d == UNSET ? firstId : d + 1;
    }

    /** Throws while no id has been made. */
    public void b() {
        if (d == UNSET) {
            throw new IllegalStateException("No track id yet: a() makes the first");
        }
    }
}
