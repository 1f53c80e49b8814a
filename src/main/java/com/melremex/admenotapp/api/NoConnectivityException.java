/*
 * An IOException whose message is always the fixed text "No network available".
 */
package com.melremex.admenotapp.api;

import androidx.annotation.Nullable;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    @Nullable
    @Override
    public String getMessage() {
        return "No network available";
    }
}
