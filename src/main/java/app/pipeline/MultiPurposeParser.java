/*
 * Shared stateless adapter for crash-report and persistence code. readJson builds a binary image
 * record from a JSON object, and getInstallerPackage looks up which package installed the app.
 * apply, chosen by kind, runs an SQLite insert, advances a cursor, or encodes a crash report as
 * UTF-8 JSON bytes. Only apply reads the kind code.
 */
package app.pipeline;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class MultiPurposeParser implements arch.Mapper, persistence.EventStore.Transform,
        transport.TransportFormat.Transformer, reportjson.ReportJsonTransform.ObjectParser, platforminfo.ResultListener {
    public static final MultiPurposeParser KIND_1 = new MultiPurposeParser(1);
    public static final MultiPurposeParser KIND_2 = new MultiPurposeParser(2);
    public static final MultiPurposeParser KIND_3 = new MultiPurposeParser(3);
    public static final MultiPurposeParser KIND_4 = new MultiPurposeParser(4);
    public static final MultiPurposeParser KIND_5 = new MultiPurposeParser(5);
    public static final MultiPurposeParser KIND_6 = new MultiPurposeParser(6);
    public static final MultiPurposeParser KIND_7 = new MultiPurposeParser(7);
    public static final MultiPurposeParser KIND_8 = new MultiPurposeParser(8);

    public final int kind;

    @Override
    public final Object readJson(JsonReader reader) throws IOException {
        encoders.DataEncoder typeRegistry = reportjson.ReportJsonTransform.ENCODER;
        crashreport.BinaryImage.Builder builder = new crashreport.BinaryImage.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            Objects.requireNonNull(fieldName);
            // Fields may arrive in any order; unknown ones are skipped, and a missing one leaves
            // that builder field unset.
            switch (fieldName) {
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    break;
                case "size":
                    builder.size = reader.nextLong();
                    break;
                case "name":
                    String name = reader.nextString();
                    // The name must be non-null, checked with the message Null name.
                    Objects.requireNonNull(name, "Null name");
                    builder.name = name;
                    break;
                case "uuid":
                    // The uuid arrives as Base64 text (flag 2, NO_WRAP); its decoded bytes are
                    // read as UTF-8 to form the stored string.
                    byte[] uuidBytes = Base64.decode(reader.nextString(), 2);
                    builder.uuid = new String(uuidBytes, crashreport.CrashReport.UTF_8);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public final String getInstallerPackage(Object context) {
        Context ctx = (Context) context;
        String installerPackageName = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        // When the package manager reports no installer, an empty string is returned instead of
        // null; otherwise the name goes through FirebaseCommonRegistrar.b.
        return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
    }

    public MultiPurposeParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 1:
                // Kind 1 returns the result of executeInsert.
                return ((sqlite.SqliteStatement) input).executeInsert();
            case 2:
                // Kind 2 advances the cursor and returns, boxed, whether a row was reached.
                return Boolean.valueOf(((Cursor) input).moveToNext());
            default:
                // Every other kind encodes a crash report as JSON text and returns its UTF-8
                // bytes.
                crashreport.CrashReport stringBytes = (crashreport.CrashReport) input;
                return reportencoding.ReportEncoders.JSON.encode(stringBytes).getBytes(Charset.forName("UTF-8"));
        }
    }
}
