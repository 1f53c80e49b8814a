/*
 * Fills the DAO field of an existing UserProfileRepo for Dagger. injectMembers fetches a DAO from
 * the provider on each call and hands it to the static injectUserProfileDao, which the factory
 * also calls directly right after construction.
 */
package com.melremex.admenotapp.data.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserProfileRepo_MembersInjector implements MembersInjector<UserProfileRepo> {
    private final Provider<UserProfileDao> userProfileDaoProvider;

    public UserProfileRepo_MembersInjector(Provider<UserProfileDao> userProfileDaoProvider) {
        this.userProfileDaoProvider = userProfileDaoProvider;
    }

    @Override
    public void injectMembers(UserProfileRepo instance) {
        injectUserProfileDao(instance, userProfileDaoProvider.get());
    }

    public static MembersInjector<UserProfileRepo> create(Provider<UserProfileDao> userProfileDao) {
        return new UserProfileRepo_MembersInjector(userProfileDao);
    }

    public static void injectUserProfileDao(UserProfileRepo instance, UserProfileDao userProfileDao) {
        // Writes the field directly, so the repository's userProfileDao must stay accessible from
        // this package.
        instance.userProfileDao = userProfileDao;
    }
}
