/*
 * Shortens stack traces longer than 1024 frames by trying the given filters in order, then falling
 * back to a head-and-tail cut.
 */
package util.trace;

public final class CompositeStackTraceFilter implements StackTraceFilter {

    private static final int TRACE_LIMIT = 1024;

    public final StackTraceFilter[] filters;
    public final HeadTailStackTraceFilter fallbackFilter = new HeadTailStackTraceFilter();

    public CompositeStackTraceFilter(StackTraceFilter... filters) {
        this.filters = filters;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] trace) {
        if (trace.length <= TRACE_LIMIT) return trace;

        // Each filter is applied to the full trace until one brings it under the limit.
        StackTraceElement[] fullTrace = trace;
        // Example: with 3000 frames, if the first filter returns 2000 and the second returns 900,
        // the loop stops with 900. Each filter gets fullTrace, so none builds on an earlier
        // filter's result.
        for (StackTraceFilter filter : filters) {
            if (trace.length <= TRACE_LIMIT) break;
            trace = filter.filter(fullTrace);
        }
        // With no filters, or none getting to 1024 or fewer frames, the fallback cuts the last
        // filter's output, not the original trace.
        if (trace.length > TRACE_LIMIT) {
            trace = fallbackFilter.filter(trace);
        }
        return trace;
    }
}
