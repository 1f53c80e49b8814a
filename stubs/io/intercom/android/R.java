// A stand-in for the Intercom SDK's resource ids (the SDK is not served): the ids the app's code
// reads from it, pointing at the ids of the same name that the app's build holds.
package io.intercom.android;

public final class R {
    public static final class id {
        public static final int parent = com.melremex.admenotapp.R.id.parent;
        public static final int container = com.melremex.admenotapp.R.id.container;
        public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
    }
}
