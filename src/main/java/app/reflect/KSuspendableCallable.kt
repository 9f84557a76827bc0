package app.reflect

/**
 * An object representing an element that can be called.
 *
 * @param RValue the type of return value
 */
public interface KSuspendableCallable<RValue> : ChainStep<RValue>, Function<RValue> {
    /** Returns true if the chain step is a suspendable function. */
    public override val isSuspend: Boolean
}
