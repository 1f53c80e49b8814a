/*
 * Dagger provider for the repository: get() creates a new UserProfileRepo through newInstance and
 * then sets its DAO field through the members injector. Each get() call therefore yields a
 * distinct instance, separate from the one held by getInstance.
 */
package com.melremex.admenotapp.data.profile;

import javax.inject.Provider;

public final class UserProfileRepo_Factory implements Provider {
    private final Provider<UserProfileDao> userProfileDaoProvider;

    public UserProfileRepo_Factory(Provider<UserProfileDao> userProfileDaoProvider) {
        this.userProfileDaoProvider = userProfileDaoProvider;
    }

    @Override
    public UserProfileRepo get() {
        UserProfileRepo instance = newInstance();
        // Injection follows construction because the repository's constructor takes no arguments
        // and receives the DAO only through its public field.
        UserProfileRepo_MembersInjector.injectUserProfileDao(instance, userProfileDaoProvider.get());
        return instance;
    }

    public static UserProfileRepo_Factory create(Provider<UserProfileDao> userProfileDao) {
        return new UserProfileRepo_Factory(userProfileDao);
    }

    public static UserProfileRepo newInstance() {
        return new UserProfileRepo();
    }
}
