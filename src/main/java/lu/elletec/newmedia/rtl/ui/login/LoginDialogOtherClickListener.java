/*
 * Dialog click listener that passes every click, with its dialog and button index, to
 * FragmentLogin.onDismissClick. Its constructors do nothing.
 */
package lu.elletec.newmedia.rtl.ui.login;

import android.content.DialogInterface;

public final class LoginDialogOtherClickListener implements DialogInterface.OnClickListener {
    public LoginDialogOtherClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentLogin.onDismissClick(dialogInterface, i);
    }

    public LoginDialogOtherClickListener(int i) {
    }
}
