/*
 * Adapts a Flow of numbers into a Flow of booleans. Collecting it wraps the downstream collector,
 * so each number is truncated with toInt and emitted as true only when above zero; for example,
 * 0.9 gives false and 2 gives true.
 */
package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBooleanFlow(private val sameBool: Flow<Number>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sameBool.collect(MappedBooleanCollector(collector))
        }

        class MappedBooleanCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Number> {

            override suspend fun emit(value: Number) {
                collector.emit(value.toInt() > 0)
            }

        }

    }
