/*
 * Failure listener for one telemetry send. On failure it stores the send's start time in the
 * owning TelemetryLogger, which then holds back further sends for thirty minutes.
 */
package app.face;

import tasks.TaskFailureListener;

import java.util.concurrent.atomic.AtomicLong;

public final class LogCallback implements TaskFailureListener {
    public final long timestamp;
    public final TelemetryLogger owner;

    public LogCallback(TelemetryLogger telemetryLogger, long j) {
        this.owner = telemetryLogger;
        this.timestamp = j;
    }

    @Override // tasks.TaskFailureListener
    public final void onFailure(Exception exc) {
        TelemetryLogger telemetryLogger = this.owner;
        long j = this.timestamp;
        AtomicLong atomicLong = telemetryLogger.lastLogTime;
        atomicLong.set(j);
    }
}
