/*
 * Component contract that takes a SoftwareLicensesActivity to inject into.
 */
package app.ui.inject;

import com.velnetia.kca.view.more.SoftwareLicensesActivity;

public interface SoftwareLicensesComponent {
    void inject(SoftwareLicensesActivity activity);
}
