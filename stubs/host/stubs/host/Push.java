// The host's side of a push message: the app's messaging service declared in the manifest receives it.
package stubs.host;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.robolectric.Robolectric;

final class Push {
    private Push() {}

    @SuppressWarnings("unchecked")
    static void deliver(StartApp host, String data) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(host.current().getPackageName());
        List<ResolveInfo> services = host.current().getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) throw new IllegalStateException("no messaging service in the manifest");
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(cls).create().get();
        RemoteMessage.Builder message = new RemoteMessage.Builder("host@fcm");
        for (String pair : data.split(";")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) message.addData(kv[0].trim(), kv[1].trim());
        }
        service.onMessageReceived(message.build());
    }
}
