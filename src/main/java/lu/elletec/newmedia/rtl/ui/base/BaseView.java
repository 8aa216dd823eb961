/*
 * Base contract for views, which receive their presenter of type T through attachPresenter.
 */
package lu.elletec.newmedia.rtl.ui.base;

public interface BaseView<T> {

    void attachPresenter(T presenter);
}
