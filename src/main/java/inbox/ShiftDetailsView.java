/*
 * Component type through which ShiftDetailsBinder injects its activity.
 */
package inbox;

public interface ShiftDetailsView {
    void injectMyInboxShiftDetailsActivity();
}
