// Stand-in for the Play services measurement SDK's interface (not on Maven Central) that
// MeasurementDelegate implements.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzho {
    void zzd(zzgl callback);

    void zze(zzgm listener);

    void zzf(zzgm listener);

    void zzl(String str);

    void zzm(String str);

    void zza(String str, String str2, Bundle bundle);

    void zzb(String str, String str2, Bundle bundle, long j);

    List<Bundle> zzp(String str, String str2);

    Map<String, Object> zzc(String str, String str2, boolean z);

    void zzo(String str, String str2, Bundle bundle);

    void zzn(Bundle bundle);

    long zzk();

    String zzi();

    String zzj();

    String zzg();

    String zzh();

    int zzq(String str);

    Object zzr(int i);
}
