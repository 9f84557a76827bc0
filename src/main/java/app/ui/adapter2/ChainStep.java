/*
 * Cast target for the add-plan component; its method injects the activity.
 */
package app.ui.adapter2;

public interface ChainStep {
    void injectAddPlanActivity();
}
