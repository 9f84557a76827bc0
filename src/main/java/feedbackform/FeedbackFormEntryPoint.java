package feedbackform;

/**
 * Implemented by the object that generatedComponent() returns; called once per activity.
 */
public interface FeedbackFormEntryPoint {
    void injectFeedbackFormActivity();
}
