// A stand-in for the Intercom SDK's resource ids (the SDK is not served): the one id the app's
// code reads from it, pointing at the app's own id of the same name.
package io.intercom.android;

public final class R {
    public static final class id {
        public static final int parent = com.melremex.admenotapp.R.id.parent;
    }
}
