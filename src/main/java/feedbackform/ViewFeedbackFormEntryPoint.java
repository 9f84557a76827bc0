package feedbackform;

/**
 * Implemented by the object that f() returns; called once per activity.
 */
public interface ViewFeedbackFormEntryPoint {
    void injectViewFeedbackFormActivity();
}
