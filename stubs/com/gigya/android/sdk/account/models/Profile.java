// Stand-in for the SAP Gigya sign-in SDK (not on Maven Central): an account's profile.
package com.gigya.android.sdk.account.models;

public class Profile {
    private String firstName;
    private String lastName;
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
