/*
 * Sends encoded log events through the data transport runtime, choosing one of two lazily built
 * transports by the detector's mode. The constructor initializes the runtime and builds a factory
 * for DataDestination.INSTANCE. The JSON transport is created only when that destination lists
 * JSON among its encodings. sendEvent picks the transport, and buildEvent turns a LogEncoder into
 * an Event whose form depends on the encoder's own mode.
 */
package app.face;

import android.content.Context;

import com.google.android.datatransport.Priority;

import components.LazyValue;
import destination.DataDestination;
import provider.TransportProvider;
import runtime.TransportRuntime;
import transport.Encoding;
import transport.Event;
import transport.EventImpl;
import transport.Transport;
import transport.TransportFactory;

public final class TransportEventSender implements EventSender {
    public final DetectorOptions config;
    public final LazyValue defaultTransport;
    /**
     * Null whenever the destination does not support JSON; sendEvent checks for that.
     */
    public LazyValue jsonTransport;


    public TransportEventSender(Context context, DetectorOptions detectorOptions) {
        this.config = detectorOptions;
        DataDestination destination = DataDestination.INSTANCE;
        // The runtime must be initialized with the context before getInstance is called.
        TransportRuntime.initialize(context);
        TransportFactory transportFactory = TransportRuntime.getInstance().newFactory(destination);
        if (DataDestination.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
            // Without JSON support this stays null, and sendEvent then drops mode 0 events without
            // sending.
            this.jsonTransport = new LazyValue<>(new FirebaseTransportProvider(transportFactory));
        }
        this.defaultTransport = new LazyValue<>(new TransportProvider(transportFactory));
    }

    public static Event buildEvent(DetectorOptions detectorOptions, LogEncoder logEncoder) {
        int detectorMode = detectorOptions.getMode();
        // Two separate modes are involved: the config's mode goes into the encoded bytes, while
        // the encoder's own mode chooses the event form. Non-zero uses Event.of; zero builds an
        // EventImpl at VERY_LOW priority.
        if (logEncoder.mode != 0) {
            return Event.of(logEncoder.encodeToBytes(detectorMode));
        } else {
            byte[] lectorDataBytes = logEncoder.encodeToBytes(detectorMode);
            return new EventImpl<>(lectorDataBytes, Priority.VERY_LOW, null);
        }
    }

    @Override
    public final void sendEvent(LogEncoder logEncoder) {
        // Mode 0 uses the JSON transport; any other mode uses the default transport, which is
        // always created.
        if (this.config.getMode() == 0) {
            LazyValue jsonTransport = this.jsonTransport;
            if (jsonTransport != null) {
                Transport transport = (Transport) jsonTransport.get();
                transport.send(buildEvent(this.config, logEncoder));
            }
        } else {
            Transport defaultSender = (Transport) this.defaultTransport.get();
            defaultSender.send(buildEvent(this.config, logEncoder));
        }
    }
}
