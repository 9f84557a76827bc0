/*
 * Bundles several unrelated callbacks into one class, each shared instance fixed by the constant
 * n. Only apply switches on n; every other method ignores it. apply either returns true or
 * rethrows a Throwable as a synchronization failure. parse builds a library build-id record from a
 * JSON object. parseKey checks serialized key data and turns it into a ChaCha20-Poly1305 key.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.hardware.camera2.TotalCaptureResult;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Objects;

public final class f0_2 implements functions.Function, g0_2.e_2.a, eventstore.EventStore.Function, serialization.KeyParser.ParsingFunction, libraryinfo.LibraryInfo.Extractor, componentruntime.RegistrarProcessor, crashreport.ReportJsonTransform.ObjectParser {
    /**
     * Selects the branch in apply: 0 returns true and any other value throws. Each shared constant
     * below fixes one value, so callers choose behavior by choosing an instance.
     */
    public final int n;
    public static final f0_2 o = new f0_2(0);
    public static final f0_2 p = new f0_2(1);
    public static final f0_2 u = new f0_2(7);
    public static final f0_2 v = new f0_2(8);
    public static final f0_2 q = new f0_2(3);
    public static final f0_2 r = new f0_2(4);
    public static final f0_2 s = new f0_2(5);
    public static final f0_2 t = new f0_2(6);

    public f0_2(int i) {
        this.n = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.n) {
            case 0:
                // The cast only checks the type, so a null obj also passes and the result is
                // always true.
                Void unused = (Void) obj;
                return true;
            default:
                // Every non-zero n lands here, so obj must be a Throwable or the cast throws
                // ClassCastException. The Throwable becomes the cause of the thrown exception and
                // is never returned.
                final Throwable error = (Throwable) obj;
                eventformat.PayloadFormat format = eventstore.EventStore.DEFAULT_FORMAT;
                throw new SynchronizationException("Timed out while trying to open db.", error);
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        dataencoder.DataEncoder encoder = crashreport.ReportJsonTransform.ENCODER;
        crashmodel.LibraryBuildId.Builder builder = new crashmodel.LibraryBuildId.Builder();
        // Expects the reader to be positioned at an object. Keys other than the three below are
        // skipped, so extra JSON fields do not make parsing fail.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "libraryName":
                    // A field absent from the JSON leaves the builder field unassigned. With
                    // duplicate keys, the last value read wins.
                    builder.libraryName = Objects.requireNonNull(jsonReader.nextString(), "Null libraryName");
                    break;
                case "arch":
                    builder.arch = Objects.requireNonNull(jsonReader.nextString(), "Null arch");
                    break;
                case "buildId":
                    builder.buildId = Objects.requireNonNull(jsonReader.nextString(), "Null buildId");
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public boolean a(TotalCaptureResult totalCaptureResult) {
        int f = g0_2.f_2.f;
        // Ignores n and delegates the whole decision, with the flag fixed to true.
        return g0_2.a(totalCaptureResult, true);
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list as it comes, with no filtering.
        return componentRegistrar.getComponents();
    }

    @Override
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    @Override
    public primitives.CryptoKey parseKey(serialization.SerializedData data) throws GeneralSecurityException {
        primitives.KeyAccess access = primitives.KeyAccess.INSTANCE;
        serialization.ProtoKeyData keyData = (serialization.ProtoKeyData) data;
        serialization.Registration registration = chacha.ChaChaSerializer.REGISTRATION;
        // Rejects data for any other key type before protobuf parsing is attempted.
        if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            keyproto.ChaChaKeyMessage keyProto = keyproto.ChaChaKeyMessage.parseFrom(keyData.value, com.google.crypto.tink.shaded.protobuf.j_2.a());
            // Only version 0 is accepted; any other version fails even when the proto parsed.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            OutputPrefixType outputPrefixType = keyData.outputPrefixType;
            // The prefix type's ordinal picks the variant: 1 gives TINK, 2 and 4 both give
            // CRUNCHY, and 3 gives NO_PREFIX. Ordinal 0 and any ordinal above 4 throw. For
            // example, ordinal 3 yields NO_PREFIX.
            int ordinal = outputPrefixType.ordinal();
            chacha.ChaChaParameters.Variant variant;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.a());
                        } else {
                            variant = ((chacha.ChaChaParameters.Variant) null).CRUNCHY;
                        }
                    } else {
                        variant = ((chacha.ChaChaParameters.Variant) null).NO_PREFIX;
                    }
                } else {
                    variant = ((chacha.ChaChaParameters.Variant) null).CRUNCHY;
                }
            } else {
                variant = ((chacha.ChaChaParameters.Variant) null).TINK;
            }
            // The key bytes are copied into SecretBytes under the access token. The id requirement
            // from the serialized data is passed through unchanged.
            return chacha.ChaChaKey.create(variant, secrets.SecretBytes.copyFrom(keyProto.getKeyValue().s(), access), keyData.idRequirement);
        } catch (InvalidProtocolBufferException unused) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }
}
