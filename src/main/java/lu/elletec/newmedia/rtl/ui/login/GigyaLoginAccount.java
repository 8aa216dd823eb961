/*
 * Subclass of the Gigya SDK's GigyaAccount that adds no fields or behavior.
 */
package lu.elletec.newmedia.rtl.ui.login;

import com.gigya.android.sdk.account.models.GigyaAccount;

public final class GigyaLoginAccount extends GigyaAccount {
}
