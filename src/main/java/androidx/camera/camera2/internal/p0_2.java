/*
 * One class serves many single-method interfaces, with behaviour picked by the type code `n` from
 * fifteen shared preset instances. `c` and `apply` branch on `n`. `apply` can flatten a cursor of
 * blobs into one byte array, delegate to two accessors, return false, or rethrow a throwable as a
 * `SynchronizationException`. `d` ignores `n`: it turns a serialized Tink HMAC key into a key
 * object. `a` wraps such a key. `b` discards any exception it is given.
 */
package androidx.camera.camera2.internal;

import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public final class p0_2 implements
        k.a,
        h4.i_2,
        r4.m_2.a,
        n7.p_2.a,
        n7.b_2.a,
        k8.a.a_2
{
    /**
     * Only read by `c` and `apply`; `b`, `d` and `a` behave the same for every instance.
     */
    public final int n;

    public p0_2(int type) {
        n = type;
    }

    /**
     * Presets in declaration order: `o` has type 0, `p` type 1, and so on up to `C` with type 14.
     */
    public static final p0_2 o = new p0_2(0);
    public static final p0_2 p = new p0_2(1);
    public static final p0_2 q = new p0_2(2);
    public static final p0_2 r = new p0_2(3);
    public static final p0_2 s = new p0_2(4);
    public static final p0_2 t = new p0_2(5);
    public static final p0_2 u = new p0_2(6);
    public static final p0_2 v = new p0_2(7);
    public static final p0_2 w = new p0_2(8);
    public static final p0_2 x = new p0_2(9);
    public static final p0_2 y = new p0_2(10);
    public static final p0_2 z = new p0_2(11);
    public static final p0_2 A = new p0_2(12);
    public static final p0_2 B = new p0_2(13);
    public static final p0_2 C = new p0_2(14);

    @Override
    public final void b(Exception exception) {
        // no operation
    }

    @Override
    public final Object c(JsonReader reader) throws IOException {
        // Type 13 reads JSON with `k8.a.e`; every other type uses `k8.a.a`.
        switch (n) {
            case 13:
               return k8.a.e(reader);
            default:
                return k8.a.a(reader);
        }

    }

    @Override
    public final Object apply(Object input) {
        switch (n) {
            // Type 0 always yields false, whatever capture result it receives.
            case 0:
                TotalCaptureResult result = (TotalCaptureResult) input;
                int marker = g0_2.f_2.f;
                return false;
            case 3:
                return ((a2.a) input).j0();

            case 4:
                return ((a2.e_2) input).F0();
            case 6: {
                // Type 6 never returns: it wraps the incoming throwable as the cause of a
                // lock-timeout exception.
                Throwable cause = (Throwable) input;
                h4.c_2 storeConstant = r4.m_2.s;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            default:
                // The default branch serves types 1, 2, 5 and 7 to 14, concatenating column 0 of
                // every row in row order.
                Cursor cursor = (Cursor) input;
                h4.c_2 storeConstant = r4.m_2.s;
                List blobs = new ArrayList();
                int length = 0;
                // The first pass sums lengths because the total is unknown until all rows are
                // read. Rows of 3 and 5 bytes give length 8, with the second row copied at offset
                // 3. An empty cursor yields a zero-length array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    length += blob.length;
                }
                byte[] merged = new byte[length];
                int offset = 0;
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] chunk = (byte[]) blobs.get(index);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }
                return merged;
        }
    }

    @Override
    public final h7.f_2 d(n7.u_2 proto) throws GeneralSecurityException {

        h7.s_2 access = h7.s_2.a;
        n7.s_2 serialization = (n7.s_2) proto;
        n7.m_2 keyParser = o7.j_2.a;

        // A wrong type URL throws outside the try, so it surfaces as `IllegalArgumentException`
        // rather than `GeneralSecurityException`.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            s7.u_2 hmacKey = s7.u_2.P(serialization.c, com.google.crypto.tink.shaded.protobuf.j_2.a());
            // Only version 0 key protos are accepted; any other version fails before parameters
            // are built.
            if (hmacKey.N() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            o7.i_2.a parametersBuilder = new o7.i_2.a();
            // The parameters take the key byte count from `L()`, two fields of `M()`, and the
            // output prefix variant from the serialization's `e`.
            parametersBuilder.a = hmacKey.L().size();
            parametersBuilder.b = hmacKey.M().L();
            parametersBuilder.c = o7.j_2.a(hmacKey.M().K());
            parametersBuilder.d = o7.j_2.b(serialization.e);
            o7.i_2 parameters = parametersBuilder.a();
            o7.g_2.a keyBuilder = new o7.g_2.a();
            keyBuilder.a_4 = parameters;
            // The secret bytes are wrapped together with `access`, and `f` becomes the key's id
            // requirement.
            keyBuilder.b = v7.b_2.a(hmacKey.L().s(), access);
            keyBuilder.c = serialization.f;
            return keyBuilder.a();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    @Override
    public final Object a(h7.f_2 abstractKey) throws GeneralSecurityException {
        // Throws `ClassCastException` unless the key is an `o7.a`.
        o7.a key = (o7.a) abstractKey;
        return new p7.a(key);
    }
}
