/*
 * Passes the refreshing flag straight to the inherited showLoading, so the loading display always
 * follows the refresh state of the list.
 */
package unnamed;

/**
 * Base of the lists that page one brand's mails: a mail list whose progress bar shows while a
 * page is being fetched.
 */
public class MailListFragment2 extends BaseFragment {

    public void setRefreshing(boolean refreshing) {
        showLoading(refreshing);
    }
}
