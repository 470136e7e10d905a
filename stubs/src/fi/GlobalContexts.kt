// Part of the analytics tracker stand-in (see zh): entities added to events by a rule.
package fi

import pi.b_2 as SelfDescribingJson
import qi.b_2 as InspectableEvent

/** ContextGenerator, with a = filterEvent and b = generateContexts. */
interface a_2 {
    fun a(event: InspectableEvent): Boolean

    fun b(event: InspectableEvent): List<SelfDescribingJson>
}

/** GlobalContext, made from a generator. */
class d_2(val generator: a_2) {
    /** The entities for an event: none unless the generator's filter takes it. */
    fun contextsFor(event: InspectableEvent): List<SelfDescribingJson> =
        if (generator.a(event)) generator.b(event) else emptyList()
}
