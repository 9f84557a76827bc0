/*
 * Cast target for the add-visit component; its method injects the activity.
 */
package app.ui.adapter2;

public interface AddVisitEntryPoint {
    void injectAddVisitActivity();
}
