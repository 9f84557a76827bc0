/*
 * Caps a trace at 1024 frames by keeping its first 512 and last 512 entries.
 */
package util.trace;

public final class HeadTailStackTraceFilter implements StackTraceFilter {

    public final int maxFrames = 1024;

    @Override
    public StackTraceElement[] filter(StackTraceElement[] trace) {
        if (trace.length <= maxFrames) return trace;
        // For 1500 frames, head and tail are both 512. Indices 0 to 511 and 988 to 1499 are copied
        // into a new 1024-long array.
        int head = maxFrames / 2;
        int tail = maxFrames - head;
        StackTraceElement[] filteredTrace = new StackTraceElement[maxFrames];
        System.arraycopy(trace, 0, filteredTrace, 0, head);
        System.arraycopy(trace, trace.length - tail, filteredTrace, head, tail);
        return filteredTrace;
    }
}
