// The host's side of push messaging: the app's messaging service declared in the manifest receives a message or a
// new token, and a PubNub message reaches the listeners of the app's subscribed PubNub client.
package stubs.host;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import app.callback.PubNubManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

final class Push {
    private Push() {}

    @SuppressWarnings("unchecked")
    private static FirebaseMessagingService service(Application app) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) throw new IllegalStateException("no messaging service in the manifest");
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        return (FirebaseMessagingService) Robolectric.buildService(cls).create().get();
    }

    static void deliver(Application app, String data) throws Exception {
        RemoteMessage.Builder message = new RemoteMessage.Builder("host@fcm");
        for (String pair : data.split(";")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) message.addData(kv[0].trim(), kv[1].trim());
        }
        service(app).onMessageReceived(message.build());
    }

    static void newToken(Application app, String token) throws Exception {
        service(app).onNewToken(token);
    }

    /** The message (JSON) on PubNub's own thread, to each listener of the client the app subscribed with. */
    static void pubNub(String json) throws Exception {
        PubNubManager manager = PubNubManager.Companion.getInstance();
        PubNub client = manager == null ? null : manager.getPubnub();
        if (client == null) throw new IllegalStateException("the app has no PubNub subscription");
        List<SubscribeCallback> listeners = new ArrayList<>(ReflectionHelpers.<List<SubscribeCallback>>getField(client, "listeners"));
        Thread thread = new Thread(() -> {
            for (SubscribeCallback listener : listeners) listener.message(client, new PNMessageResult(JsonParser.parseString(json)));
        });
        thread.start();
        thread.join();
    }
}
