/*
 * Supplies a transport from the held TransportFactory, using a fixed name and JSON encoding.
 * TransportEventSender wraps it in a LazyValue for its JSON path.
 */
package app.face;

import inject.ModelOptions;
import app.support.AppUtils;
import transport.Encoding;
import transport.TransportFactory;

public final class FirebaseTransportProvider implements ModelOptions {
    public final TransportFactory transportFactory;

    public FirebaseTransportProvider(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        String name = "FIREBASE_ML_SDK";
        Encoding encoding = new Encoding("json");
        return transportFactory.getTransport(name, encoding, AppUtils.SERVICE_FACTORY);
    }
}
