/*
 * Encodes an event as bytes and sends it through a data transport. The constructor sets up the
 * transport runtime from the context and keeps a transport provider. The log method marks two
 * fields on the event's client record and wraps that record into the event's registry. It then
 * encodes an EventPayload from that registry with encoders configured by TimingLogger and sends
 * the bytes at very low priority.
 */
package app.wallpaper3;

import android.content.Context;

import com.google.android.gms.internal.ads.kb_2;
import com.google.android.gms.internal.firebase_auth_api.w_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import callbacks.Callback;
import destinations.DataEncoding;
import encoding.EncodingException;
import encoding.ThrowingConsumer;
import events.EncodingName;
import events.Event;
import events.Priority;
import holders.Registry;
import providers.Provider;
import transport.Transport;
import transport.TransportFactory;
import transport.TransportRuntime;

public final class CrashlyticsTransport implements OnboardingState {

    public final MlKitLoggingOptions transportConfig;
    public final Provider transportProvider;

    public CrashlyticsTransport(Context context, MlKitLoggingOptions logFileName) {
        this.transportConfig = logFileName;
        DataEncoding encoding = DataEncoding.encoding;
        // Runs before getInstance so that the runtime is set up from this context first.
        TransportRuntime.initialize(context);
        TransportFactory factory =
                TransportRuntime.getInstance().newFactory(encoding);

        if (DataEncoding.supportedEncodings.contains(new EncodingName("json"))) {
            new Provider(new TransportSupplier(factory, 0));
        }
        this.transportProvider = new Provider(new TransportSupplier(factory, 1));
    }

    @Override
    public void log(w_2 event) {
        Transport transport = (Transport) transportProvider.get();
        TimingLogger timingLogger = TimingLogger.INSTANCE;
        // event.b must hold a Registry and event.c a kb_2, or these casts throw
        // ClassCastException.
        Registry registry = (Registry) event.b;
        ((kb_2) event.c).i = false;
        kb_2 clientEvent = (kb_2) event.c;
        clientEvent.g = Boolean.FALSE;
        // EventPayload reads this slot as its payload and expects secondary and extra to already
        // hold a LogSource and a FrameMetadata.
        registry.primary = new ClientEventWrapper(clientEvent);
        try {
            TimingLogger.start();
            EventPayload eventPayload = new EventPayload(registry);
            Registry builder =
                    new Registry(6);
            timingLogger.configure(builder);
            // These are copies of the configured builder's maps; the payload encoder is looked up
            // in the first one by EventPayload.class.
            HashMap encoders = new HashMap((HashMap) builder.primary);
            HashMap typeEncoders = new HashMap((HashMap) builder.secondary);
            EncodingConfig protoConfig = (EncodingConfig) builder.extra;

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                FieldEncoder fieldEncoder = new FieldEncoder(os, encoders, typeEncoders, protoConfig);
                ThrowingConsumer encoder = (ThrowingConsumer) encoders.get(EventPayload.class);
                if (encoder != null) {
                    encoder.encode(eventPayload, fieldEncoder);
                } else {
                    throw new EncodingException("No encoder for " + EventPayload.class);
                }
            } catch (IOException unused) {
            }
            // The bytes written so far are sent even when the inner catch has absorbed an
            // IOException.
            byte[] bytes = os.toByteArray();
            transport.send(
                    new Event(bytes, Priority.VERY_LOW, null),
                    new Callback(20));
        } catch (UnsupportedEncodingException e) {
            // Reached only from steps outside the inner try, because UnsupportedEncodingException
            // is an IOException and the inner catch takes it there; the cause is kept.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
