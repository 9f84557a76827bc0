/*
 * Flow collector that drops every emitted value and does nothing.
 */
package sharedflow

import kotlinx.coroutines.flow.FlowCollector

object NopFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
