/*
 * Component type that LeaveDetailsBinder casts to and calls to inject its activity.
 */
package inbox;

public interface LeaveDetailsView {
    void injectMyInboxLeaveDetailActivity();
}
