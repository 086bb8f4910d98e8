// Stand-in for ExoPlayer 2.9's C constants (not served): the value the player reports for an unknown duration.
package com.google.android.exoplayer2;

public final class C {

    /** Unknown or unset time, as getDuration() reports it for a stream without an end. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
