package unnamed;

/** A stand-in for the link-sharing service's share targets, each with the app package it opens. */
public enum ShareChannel {
    FACEBOOK("com.facebook.katana"),
    FACEBOOK_MESSENGER("com.facebook.orca"),
    EMAIL("com.google.android.gm"),
    MESSAGE("com.google.android.apps.messaging"),
    HANGOUT("com.google.android.talk"),
    WHATS_APP("com.whatsapp");

    private final String packageName;

    ShareChannel(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
