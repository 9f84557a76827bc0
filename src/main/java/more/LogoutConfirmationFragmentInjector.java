/*
 * Its one method takes no fragment argument and returns nothing.
 */
package more;

/**
 * Hilt_LogoutConfirmationFragment casts the fragment's component to this and calls it once.
 */
public interface LogoutConfirmationFragmentInjector {
    void injectLogoutConfirmationFragment();
}
