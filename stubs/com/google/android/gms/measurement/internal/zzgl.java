// Stand-in for a callback type of the Play services measurement SDK (not on Maven Central).
package com.google.android.gms.measurement.internal;

public interface zzgl {
}
