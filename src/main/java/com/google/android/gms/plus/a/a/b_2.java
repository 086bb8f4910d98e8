/*
 * Wraps a DataHolder as a buffer of deprecated a_2 records and fixes at construction how each row
 * is produced: a g over zzr.CREATOR when the metadata sets the flag, otherwise a fresh d_2 on the
 * holder and index.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.g;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.plus.d_2;
import com.google.android.gms.internal.plus.zzr;

@Deprecated
@VisibleForTesting
public final class b_2 extends com.google.android.gms.common.data.a_2<a_2> {

    private final g<zzr> zzcm;

    public b_2(DataHolder holder) {
        super(holder);
        // Metadata flag marks rows stored as safe parcelables
        boolean mightContainParcelables = holder.getMetadata() != null && holder.getMetadata().getBoolean("com.google.android.gms.plus.IsSafeParcelable", false);
        // Null metadata or a missing key yields false, which leaves zzcm null.
        if ( mightContainParcelables ) {
            zzcm = new g<>(holder, zzr.CREATOR);
        } else {
            zzcm = null;
        }
    }

    @Override
    @Deprecated
    public final a_2 get(int i) {
        return zzcm != null ? zzcm.get(i) : new d_2(bwd, i);
    }
}
