/*
 * Immutable holder for four optional login values: email, password, token and uid. Each is set
 * once in the constructor and returned unchanged by its getter.
 */
package lu.elletec.newmedia.rtl.ui.login;

import org.jetbrains.annotations.Nullable;

public final class LoginFormData {

    @Nullable
    public final String email;

    @Nullable
    public final String password;

    @Nullable
    public final String token;

    @Nullable
    public final String uid;

    /**
     * No checks are made, so any mix of null and non-null values is accepted and kept as given.
     */
    public LoginFormData(@Nullable String email, @Nullable String password, @Nullable String token, @Nullable String uid) {
        this.email = email;
        this.password = password;
        this.token = token;
        this.uid = uid;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }
}
