/*
 * Adds progress display and error reporting, by resource id, to the OAuth listener contract.
 */
package app.auth.lock;

public interface LockProgressListener extends OAuthLockListener {
    void hideProgress();

    void showError(int errorRes);

    void showProgress();
}
