/*
 * Cast target for the view-visit component; its method injects the activity.
 */
package app.ui.adapter2;

public interface ViewVisitEntryPoint {
    void injectViewVisitActivity();
}
