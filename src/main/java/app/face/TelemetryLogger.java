/*
 * Sends one-method telemetry records through a TelemetryClient scoped to mlkit:vision and backs
 * off after a failed send. The lastLogTime field starts at -1. A LogCallback attached to each send
 * writes that send's time into it on failure.
 */
package app.face;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import common.TelemetryOptions;
import telemetry.TelemetryClient;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TelemetryLogger {
    public final AtomicLong lastLogTime = new AtomicLong(-1);
    public final TelemetryClient telemetryClient;

    public TelemetryLogger(Context context) {
        TelemetryOptions telemetryOptions = new TelemetryOptions("mlkit:vision");
        this.telemetryClient = new TelemetryClient(context, telemetryOptions);
    }

    // Sends only if nothing was recorded yet or the last failure is more than 30 minutes old.
    public final synchronized void logEvent(int i, int i2, long j, long j2) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Worked example: after a failed send at 1,000,000 ms, a call at 2,500,000 is skipped
        // because the gap is 1,500,000. A call at 2,900,000 is sent because its gap of 1,900,000
        // exceeds 1,800,000. A gap of exactly 1,800,000 is still skipped.
        if (this.lastLogTime.get() == -1 || elapsedRealtime - this.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
            this.telemetryClient.log(new TelemetryData(0, Arrays.asList(new MethodInvocation(i, i2, 0, j, j2, null, null, 0, -1)))).addOnFailureListener(new LogCallback(this, elapsedRealtime));
        }
    }
}
