/*
 * Pairs the menu fragment's view and presenter. The presenter is attached with a view and
 * MenuData, is asked to initialise the footer and receives footer and login clicks. The view shows
 * footer items, shows a login footer or hides login.
 */
package lu.elletec.newmedia.rtl.ui.menu;

import lu.elletec.newmedia.rtl.data.startup.MenuData;
import lu.elletec.newmedia.rtl.ui.base.BasePresenter;
import lu.elletec.newmedia.rtl.ui.base.BaseView;

public interface FragmentMenuContract {

    interface View extends BaseView<Presenter> {

        void displayFooterItem(int item, String link);

        void displayLoginFooter(String title, String accountId);

        void hideLogin();
    }

    interface Presenter extends BasePresenter {

        void onFooterItemClick(int id);

        void onLoginClick();

        void attach(View view, MenuData menuData);

        void initFooter();
    }
}
