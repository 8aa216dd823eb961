/*
 * Shared log tag, two distinct request codes and two media type strings for the mobile reporter.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

object MobileReporterConstants {
    const val TAG = "FragmentMobileReporter"
    const val REQUEST_IMAGE = 0x01
    const val REQUEST_MOVIE = 0x02
    const val MEDIA_IMAGE = "image"
    const val MEDIA_MOVIE = "movie"
}
