/*
 * Has no fields; its constructor takes a current and a new password string.
 */
package com.melremex.admenotapp.data.profile;

public class Password {

    public Password(String currentPassword, String newPassword) {
    }
}
