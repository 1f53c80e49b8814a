/*
 * Base type for analytics integrations: each subclass supplies a key, a display name and an
 * instance hash, and hash() combines the key and instance hash into one identifier for a
 * configured client.
 */
package com.cyvazo.sdk.smartlook.integrations.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Integration {

    public static final int STATIC_INSTANCE_HASH = 1;
    public static final Companion Companion = new Companion(null);

    public abstract int instanceHashCode();

    public abstract String name();

    public abstract String printName();

    public final String hash() {
        // For key "mixpanel" and instance hash 42 this gives "mixpanel_42", so two integrations of
        // the same kind share a hash only when their instance hashes are equal.
        return name() + "_" + instanceHashCode();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
