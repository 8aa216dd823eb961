/*
 * Receives the URL of each page that AppWebViewClient reports as finished.
 */
package lu.elletec.newmedia.rtl.ui.webview

interface OnPageFinishedListener {
    fun onPageFinished(url: String?)
}
