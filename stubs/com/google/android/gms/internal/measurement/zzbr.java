// Plain stand-in for the Play services measurement client (not on Maven Central) that
// MeasurementDelegate forwards to: it keeps the events logged and the listeners added, and has
// no ids, properties or settings to give back.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgl;
import com.google.android.gms.measurement.internal.zzgm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class zzbr {
    public final List<Bundle> events = new CopyOnWriteArrayList<>();
    public final List<zzgm> listeners = new CopyOnWriteArrayList<>();
    public final AtomicLong eventIds = new AtomicLong();
    public volatile zzgl callback;

    public void zzd(zzgl callback) {
        this.callback = callback;
    }

    public void zze(zzgm listener) {
        listeners.add(listener);
    }

    public void zzf(zzgm listener) {
        listeners.remove(listener);
    }

    public void zzh(String origin, String name, Bundle params) {
        zzi(origin, name, params, System.currentTimeMillis());
    }

    public void zzi(String origin, String name, Bundle params, long timestamp) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        event.putLong("timestamp", timestamp);
        events.add(event);
    }

    public long zzy() {
        return eventIds.incrementAndGet();
    }

    public void zzu(String str) {
    }

    public void zzv(String str) {
    }

    public void zzk(Bundle bundle) {
    }

    public void zzl(String str, String str2, Bundle bundle) {
    }

    public List<Bundle> zzm(String str, String str2) {
        return new ArrayList<>();
    }

    public Map<String, Object> zzB(String str, String str2, boolean z) {
        return Collections.emptyMap();
    }

    public String zzx() {
        return null;
    }

    public String zzw() {
        return null;
    }

    public String zzz() {
        return null;
    }

    public String zzA() {
        return null;
    }

    public int zzE(String str) {
        return 0;
    }

    public Object zzH(int i) {
        return null;
    }
}
