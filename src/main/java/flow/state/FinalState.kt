/*
 * State subtype that holds only a non-null Throwable and no value.
 */
package flow.state

class FinalState<T>(val exception: Throwable) : State<T>()
