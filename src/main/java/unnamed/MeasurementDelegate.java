/*
 * Adapter implementing zzho by forwarding every call to a wrapped zzbr, holding no state besides
 * that reference. Most methods pass their arguments unchanged to a differently named delegate
 * method, so zzl(str) becomes delegate.zzu(str); only zzd, zze and zzf keep the same name on both
 * sides. Return values are passed back exactly as the delegate gives them.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.measurement.internal.zzgl;
import com.google.android.gms.measurement.internal.zzgm;
import com.google.android.gms.measurement.internal.zzho;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzho {

    public final zzbr delegate;

    public MeasurementDelegate(zzbr delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zzd(zzgl callback) {
        this.delegate.zzd(callback);
    }

    @Override
    public final void zze(zzgm listener) {
        this.delegate.zze(listener);
    }

    /**
     * The names do not line up: this zzl reaches the delegate's zzu, while the delegate's own zzl
     * is reached through zzo.
     */
    @Override
    public final void zzl(String str) {
        this.delegate.zzu(str);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        this.delegate.zzh(str, str2, bundle);
    }

    /**
     * Maps to the delegate's zzm, whereas this class's zzm forwards to the delegate's zzv.
     */
    @Override
    public final List<Bundle> zzp(@Nullable String str, @Nullable String str2) {
        return this.delegate.zzm(str, str2);
    }

    @Override
    public final Map<String, Object> zzc(@Nullable String str, @Nullable String str2, boolean z) {
        return this.delegate.zzB(str, str2, z);
    }

    @Override
    public final void zzo(String str, @Nullable String str2, @Nullable Bundle bundle) {
        this.delegate.zzl(str, str2, bundle);
    }

    /**
     * This zzk forwards to the delegate's zzy; the delegate's zzk is reached through zzn instead.
     */
    @Override
    public final long zzk() {
        return this.delegate.zzy();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzx();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzw();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzz();
    }

    /**
     * This zzh forwards to the delegate's zzA, while the delegate's zzh is reached through zza.
     */
    @Override
    public final String zzh() {
        return this.delegate.zzA();
    }

    @Override
    public final int zzq(String str) {
        return this.delegate.zzE(str);
    }

    @Override
    public final Object zzr(int i) {
        return this.delegate.zzH(i);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle, long j) {
        this.delegate.zzi(str, str2, bundle, j);
    }

    @Override
    public final void zzf(zzgm listener) {
        this.delegate.zzf(listener);
    }

    @Override
    public final void zzn(Bundle bundle) {
        this.delegate.zzk(bundle);
    }

    @Override
    public final void zzm(String str) {
        this.delegate.zzv(str);
    }
}
