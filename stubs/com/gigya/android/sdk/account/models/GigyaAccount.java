// Stand-in for the SAP Gigya sign-in SDK (not on Maven Central): the account model.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    private String UID;
    private Profile profile;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public Profile getProfile() {
        return profile;
    }
}
