/*
 * Shared stateless adapter whose kind code matters only in readJson; the other methods ignore it.
 * It parses a crash report file object from JSON or delegates other objects to the general report
 * parser. It also rebuilds an XChaCha20-Poly1305 key from its serialized form after checking type
 * URL, version and output prefix. Finally, it maps a database to its transaction call and answers
 * a task continuation with a fixed value.
 */
package app.pipeline;

import android.util.Base64;
import android.util.JsonReader;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Objects;

public final class MultiFunctionAdapter implements arch.Mapper, serialization.KeyParser.ParsingFunction,
        reportjson.ReportJsonTransform.ObjectParser, tasks.TaskContinuation {
    /**
     * Preallocated shared instances for kind codes 0 to 8; the class holds no state besides kind.
     */
    public static final MultiFunctionAdapter KIND_0 = new MultiFunctionAdapter(0);
    public static final MultiFunctionAdapter KIND_1 = new MultiFunctionAdapter(1);
    public static final MultiFunctionAdapter KIND_2 = new MultiFunctionAdapter(2);
    public static final MultiFunctionAdapter KIND_3 = new MultiFunctionAdapter(3);
    public static final MultiFunctionAdapter KIND_4 = new MultiFunctionAdapter(4);
    public static final MultiFunctionAdapter KIND_5 = new MultiFunctionAdapter(5);
    public static final MultiFunctionAdapter KIND_6 = new MultiFunctionAdapter(6);
    public static final MultiFunctionAdapter KIND_7 = new MultiFunctionAdapter(7);
    public static final MultiFunctionAdapter KIND_8 = new MultiFunctionAdapter(8);

    public final int kind;

    @Override
    public final Object readJson(JsonReader reader) throws IOException {
        switch (this.kind) {
            // Kind 6 reads an object with filename and contents fields into a report file; any
            // other field is skipped, and either field may be absent.
            case 6:
                encoders.DataEncoder typeRegistry = reportjson.ReportJsonTransform.ENCODER;
                crashreport.ReportFile.Builder builder = new crashreport.ReportFile.Builder();
                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    Objects.requireNonNull(fieldName);
                    if (!fieldName.equals("filename")) {
                        if (!fieldName.equals("contents")) {
                            reader.skipValue();
                        } else {
                            // Contents arrive as Base64 text; flag 2 is Base64.NO_WRAP, decoding
                            // text without line breaks.
                            builder.setContents(Base64.decode(reader.nextString(), 2));
                        }
                    } else {
                        builder.setFilename(reader.nextString());
                    }
                }
                reader.endObject();
                return builder.build();
            default:
                // Every kind other than 6 uses the general report object parser.
                return reportjson.ReportJsonTransform.parseObject(reader);
        }
    }

    @Override
    public final tinkcore.CryptoKey parseParameters(serialization.Serialization key) throws GeneralSecurityException {
        tinkcore.KeyAccess keyFormat = tinkcore.KeyAccess.INSTANCE;
        serialization.ProtoKeySerialization keyFormat2 = (serialization.ProtoKeySerialization) key;
        serialization.TypeUrlBytes typeUrl = aead.XChaChaKeySerialization.TYPE_URL;

        // The type URL is checked before any parsing, so a key of another type fails with
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!keyFormat2.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }

        try {
            tinkproto.XChaChaKeyProto xChaCha20Poly1305Key = tinkproto.XChaChaKeyProto.parseFrom(keyFormat2.value, ExtensionRegistryLite.getEmptyRegistry());
            if (xChaCha20Poly1305Key.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            OutputPrefixType outputPrefixType = keyFormat2.outputPrefixType;
            aead.XChaChaParameters.Variant variant;
            // The variant is chosen by the prefix enum's ordinal: 1 gives TINK, 2 and 4 give
            // CRUNCHY, and 3 gives NO_PREFIX. Any other ordinal, such as 0, throws with the
            // prefix's number in the message.
            switch (outputPrefixType.ordinal()) {
                case 1:
                    variant = aead.XChaChaParameters.Variant.TINK;
                    break;
                case 2:
                    variant = aead.XChaChaParameters.Variant.CRUNCHY;
                    break;
                case 3:
                    variant = aead.XChaChaParameters.Variant.NO_PREFIX;
                    break;
                case 4:
                    variant = aead.XChaChaParameters.Variant.CRUNCHY;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
            }

            // Raw key bytes are copied into a secret byte array under the key access token, and
            // the serialization's ID requirement is carried over unchanged.
            return aead.XChaChaKey.create(variant, secrets.SecretByteArray.copyOf(xChaCha20Poly1305Key.getKeyValue().s(), keyFormat), keyFormat2.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            // Malformed proto bytes are reported as GeneralSecurityException so callers handle one
            // exception type.
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }

    public MultiFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object database) {
        // Returns whatever inTransaction gives for the database, unchanged.
        return ((sqlite.SqlDatabase) database).inTransaction();
    }

    @Override
    public final Object then(tasks.Task task) {
        Object httpResponseCode = rpc.RpcDefaults.DEFAULT;
        // The task is not inspected; the boxed value 403 is returned on every call.
        return 403;
    }
}
