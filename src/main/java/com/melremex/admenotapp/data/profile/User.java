/*
 * Holds a username and password with getters only; toString prints only the username, so logging
 * the object leaves the password out.
 */
package com.melremex.admenotapp.data.profile;

/**
 * Log-in credentials, sent as the JSON body of the authenticate call.
 */
public class User {

    private String username;
    private String password;

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "User{" +
                "username='" + username + '\'' +
                '}';
    }
}
