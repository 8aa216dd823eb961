/*
 * Click listener for a dialog button that passes the dialog and the pressed button index straight
 * to FragmentSettings.onCancelClick and keeps no state.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener() {
    }

    public DialogCancelListener(int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentSettings.onCancelClick(dialog, which);
    }
}
