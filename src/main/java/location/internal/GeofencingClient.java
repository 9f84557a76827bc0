/*
 * Location API client whose addGeofences call copies the request with this client's package name
 * attached and sends it as a write call through a GeofencingCallRequest.
 */
package location.internal;

import android.app.PendingIntent;
import android.content.Context;

import a5.TaskApiCall;
import b6.Task;
import com.google.android.gms.location.GeofencingRequest;
import z4.ApiBase;
import z4.ApiBase.ApiSettings;
import z4.ApiDefinition.ClientKey;

public final class GeofencingClient extends ApiBase {
    public final Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        String packageName = this.packageName;
        // The copy keeps the request's n, o and p fields and replaces the package field with this
        // client's own packageName.
        GeofencingRequest converted = new GeofencingRequest(request.n, request.o, request.p, packageName);
        builder.runner = new GeofencingCallRequest(converted, pendingIntent);
        builder.featureId = 2424;
        return doWrite(1, builder.build());
    }

    public GeofencingClient(Context context) {
        super(context, LocationApi.API, ClientKey.KEY, ApiSettings.DEFAULT);
    }
}
