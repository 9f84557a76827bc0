package app.pipeline;

/**
 * isAvailable reports whether the condition currently holds.
 */
public interface ConditionCheck {
    boolean isAvailable();
}
