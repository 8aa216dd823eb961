/*
 * Base contract for presenters, requiring a single onDestroy teardown callback.
 */
package lu.elletec.newmedia.rtl.ui.base;

public interface BasePresenter {

    void onDestroy();
}
