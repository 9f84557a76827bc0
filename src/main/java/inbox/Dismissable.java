/*
 * Declares one no-argument callback, injectMyInboxApproveRejectExceptionActivity, for implementers
 * to supply.
 */
package inbox;

public interface Dismissable {
    void injectMyInboxApproveRejectExceptionActivity();
}
