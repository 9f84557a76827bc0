package app.backoff;

import java.util.concurrent.TimeUnit;

import time.Clock;

/**
 * A utility for backing off repetitive and failing API requests.
 */
public final class RetryBackoff {
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final Clock clock = Clock.getInstance();
    public long nextAllowedTime;
    public int failureCount;

    /**
     * Checks if the request is allowed.
     * @return true if no failure is recorded or the back-off time has passed, otherwise false
     */
    public final synchronized boolean canRequest() {
        // The check is strictly after nextAllowedTime. With no recorded failure the stored time is
        // ignored, so a success never needs to clear it.
        return failureCount == 0 || clock.currentTimeMillis() > nextAllowedTime;
    }

    /**
     * Updates the failures based on the response code.
     * @param responseCode the final API response code that decides whether to back off and for how long.
     */
    public final synchronized void onResponse(int responseCode) {
        // 401 and 404 count as success here: they reset the count and never start a back-off.
        boolean requestSucceeded = (responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404;
        if (requestSucceeded) {
            failureCount = 0;
            return;
        }

        failureCount++;

        long delay;
        if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
            // The delay is 2^failureCount ms plus 0–999 ms of jitter, capped at 30 minutes. For
            // example, the third failure waits 8–1007 ms.
            delay = (long) Math.min(
                    Math.pow(2, failureCount) + (long) (Math.random() * 1000),
                    MAX_DELAY_MILLIS);
        } else {
            // Any other failure code waits 24 hours and is not capped by MAX_DELAY_MILLIS.
            delay = DEFAULT_DELAY_MILLIS;
        }

        nextAllowedTime = clock.currentTimeMillis() + delay;
    }
}
