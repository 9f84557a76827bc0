package app.iter

/**
 * Adds an arity query to eg.a; R is only produced, hence covariant.
 */
interface FunctionWithArity<out R> : eg.a<R> {
    /**
     * The number of arguments expected by this function.
     */
    fun getArity(): Int
}
