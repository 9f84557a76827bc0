/*
 * Contract the activity component must meet to inject AddNewLocationActivity.
 */
package app.observers;

import com.velnetia.kca.view.addlocation.AddNewLocationActivity;

public interface AddNewLocationEntryPoint {

    void inject(AddNewLocationActivity activity);
}
