/*
 * Wraps a Mixpanel client as an Integration with key "mixpanel" and display name "Mixpanel". It
 * uses the wrapped client's hashCode as the instance hash, so hash() tells different client
 * instances apart.
 */
package com.cyvazo.sdk.smartlook.integrations.model;

import org.jetbrains.annotations.NotNull;

import unnamed.MixpanelClient;

public final class MixpanelIntegration extends Integration {

    public final MixpanelClient instance;

    public int instanceHashCode() {
        return instance.hashCode();
    }

    public String printName() {
        return "Mixpanel";
    }

    @NotNull
    public String name() {
        return "mixpanel";
    }

    @NotNull
    public final MixpanelClient getInstance() {
        return instance;
    }

    public MixpanelIntegration(@NotNull MixpanelClient instance) {
        super();
        this.instance = instance;
    }

}
