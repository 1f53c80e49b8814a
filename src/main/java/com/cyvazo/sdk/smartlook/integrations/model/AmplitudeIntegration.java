/*
 * Wraps an Amplitude client as an Integration with key "amplitude" and display name "Amplitude";
 * its hash() joins that key and the client's own hashCode, so each distinct client instance gets
 * its own identifier.
 */
package com.cyvazo.sdk.smartlook.integrations.model;

import com.amplitude.api.AmplitudeClient;

import org.jetbrains.annotations.NotNull;

public final class AmplitudeIntegration extends Integration {

    public final AmplitudeClient instance;

    public AmplitudeIntegration(@NotNull AmplitudeClient instance) {
        this.instance = instance;
    }

    @Override
    public String printName() {
        return "Amplitude";
    }

    @Override
    public String name() {
        return "amplitude";
    }

    @Override
    public int instanceHashCode() {
        return instance.hashCode();
    }

    @NotNull
    public final AmplitudeClient getInstance() {
        return this.instance;
    }
}
