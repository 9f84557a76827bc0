/*
 * Location API client for settings calls, built with the shared location API, client key and
 * default settings.
 */
package location.internal;

import android.content.Context;

import z4.ApiBase;
import z4.ApiBase.ApiSettings;
import z4.ApiDefinition.ClientKey;

public final class LocationSettingsClient extends ApiBase {
    public LocationSettingsClient(Context context) {
        super(context, LocationApi.API, ClientKey.KEY, ApiSettings.DEFAULT);
    }
}
