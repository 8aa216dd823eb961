/*
 * Dialog click listener that passes every click, with its dialog and button index, to
 * FragmentLogin.onAlertCancelClick. Both constructors do nothing.
 */
package lu.elletec.newmedia.rtl.ui.login;

import android.content.DialogInterface;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public LoginDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentLogin.onAlertCancelClick(dialogInterface, i);
    }

    public LoginDialogClickListener(int i) {
    }
}
