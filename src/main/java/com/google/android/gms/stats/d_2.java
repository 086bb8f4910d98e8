/*
 * Runnable that calls b_2.access$2400 on its owner with 0 each run.
 */
package com.google.android.gms.stats;

final class d_2 implements Runnable {

    private final b_2 zzp;

    d_2( b_2 owner ) {
        this.zzp = owner;
    }

    @Override
    public final void run() {
        b_2.access$2400(zzp, 0);
    }
}
