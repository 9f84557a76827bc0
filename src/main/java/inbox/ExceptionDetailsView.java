/*
 * Generated component type that ExceptionDetailsBinder calls to inject its activity.
 */
package inbox;

public interface ExceptionDetailsView {
    void injectMyInboxExceptionDetailsActivity();
}
