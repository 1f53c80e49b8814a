/*
 * Holds one signed-in account both as a Room row and as a target for JSON. Room builds instances
 * through the 21-argument constructor, because the no-argument one carries @Ignore. Each field
 * maps to a column of the same name except id, which is stored as user_id. Booleans become INTEGER
 * NOT NULL columns, Strings become nullable TEXT, and the two String arrays pass through
 * ArrayToStringConverters into TEXT. Getters and setters hand back and take the arrays themselves
 * rather than copies, so writing into a returned array changes the profile.
 */
package com.melremex.admenotapp.data.profile;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.melremex.admenotapp.data.profile.converters.ArrayToStringConverters;

import java.util.Arrays;

/**
 * Room entity for user_profile_table and the account JSON of the server (/api/account): the
 * signed-in user's profile. The constructor takes the columns in table order.
 */
@Entity(tableName = "user_profile_table")
@TypeConverters(ArrayToStringConverters.class)
public class UserProfile {
    /**
     * The account id is the primary key exactly as given, not generated, so saving a profile whose
     * id is already in the table meets that row, and the DAO's conflict rule decides the outcome.
     */
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    private int id;
    @ColumnInfo(name = "login")
    private String login;
    @ColumnInfo(name = "firstName")
    private String firstName;
    @ColumnInfo(name = "lastName")
    private String lastName;
    @ColumnInfo(name = "email")
    private String email;
    @ColumnInfo(name = "imageUrl")
    private String imageUrl;
    /**
     * A primitive boolean is stored as INTEGER NOT NULL holding 0 or 1, so unlike the String
     * fields it is never null in the table. An account JSON that omits it reads as false.
     */
    @ColumnInfo(name = "activated")
    private boolean activated;
    @ColumnInfo(name = "langKey")
    private String langKey;
    @ColumnInfo(name = "createdBy")
    private String createdBy;
    /**
     * Dates stay as the text received; nothing here parses or checks their format.
     */
    @ColumnInfo(name = "createdDate")
    private String createdDate;
    @ColumnInfo(name = "lastModifiedBy")
    private String lastModifiedBy;
    @ColumnInfo(name = "lastModifiedDate")
    private String lastModifiedDate;
    /**
     * Stored through ArrayToStringConverters as one TEXT column. The no-argument constructor
     * starts it as an empty array, while the full constructor and the setter store whatever they
     * are given, including null.
     */
    @ColumnInfo(name = "authorities")
    private String[] authorities;
    @ColumnInfo(name = "gender")
    private String gender;
    @ColumnInfo(name = "birthDate")
    private String birthDate;
    @ColumnInfo(name = "initialBrandsSelected")
    private boolean initialBrandsSelected;
    @ColumnInfo(name = "brandNeeded")
    private boolean brandNeeded;
    @ColumnInfo(name = "zipCode")
    private String zipCode;
    /**
     * Written to its own TEXT column exactly as given; toString leaves it out.
     */
    @ColumnInfo(name = "password")
    private String password;
    @ColumnInfo(name = "featureFlags")
    private String[] featureFlags;
    @ColumnInfo(name = "emailVerified")
    private boolean emailVerified;

    /**
     * For Gson: an account sent without authorities or feature flags holds empty arrays, which the
     * table's array converter can store.
     */
    @Ignore
    public UserProfile() {
        authorities = new String[0];
        featureFlags = new String[0];
    }

    /**
     * Room binds each column to the parameter whose name matches the field, so renaming a
     * parameter or a field on its own breaks the mapping. Strings and arrays are stored as passed,
     * null included.
     */
    public UserProfile(int id, String login, String firstName, String lastName,
                       String email, String imageUrl, boolean activated, String langKey, String createdBy, String createdDate, String lastModifiedBy,
                       String lastModifiedDate, String[] authorities, String gender, String birthDate, boolean initialBrandsSelected,
                       boolean brandNeeded, String zipCode, String password, String[] featureFlags, boolean emailVerified) {
        this.id = id;
        this.login = login;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.imageUrl = imageUrl;
        this.activated = activated;
        this.langKey = langKey;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifiedDate = lastModifiedDate;
        this.authorities = authorities;
        this.gender = gender;
        this.birthDate = birthDate;
        this.initialBrandsSelected = initialBrandsSelected;
        this.brandNeeded = brandNeeded;
        this.zipCode = zipCode;
        this.password = password;
        this.featureFlags = featureFlags;
        this.emailVerified = emailVerified;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id changes which user_id row this object maps to when it is saved.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String[] getAuthorities() {
        return authorities;
    }

    public void setAuthorities(String[] authorities) {
        this.authorities = authorities;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public boolean isInitialBrandsSelected() {
        return initialBrandsSelected;
    }

    public void setInitialBrandsSelected(boolean initialBrandsSelected) {
        this.initialBrandsSelected = initialBrandsSelected;
    }

    public boolean isBrandNeeded() {
        return brandNeeded;
    }

    public void setBrandNeeded(boolean brandNeeded) {
        this.brandNeeded = brandNeeded;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String[] getFeatureFlags() {
        return featureFlags;
    }

    public void setFeatureFlags(String[] featureFlags) {
        this.featureFlags = featureFlags;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * Prints both arrays through Arrays.toString, so their items appear instead of the array
     * identity. It leaves out password, imageUrl, activated, langKey, the created and modified
     * fields, and the two brand flags.
     */
    @Override
    public String toString() {
        return "UserProfile{" +
                "id=" + id +
                ", login='" + login + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", gender='" + gender + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", authorities=" + Arrays.toString(authorities) +
                ", featureFlags=" + Arrays.toString(featureFlags) +
                ", emailVerified=" + emailVerified +
                '}';
    }
}
