/*
 * Routes every dialog button click, with its dialog and button code, to
 * FragmentWebView.onDialogCancel; neither constructor keeps state.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public DialogClickListener() {}

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FragmentWebView.onDialogCancel(dialog, which);
  }

  public DialogClickListener(int i) {}
}
