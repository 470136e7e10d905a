// Part of the analytics tracker stand-in (see zh): a tracker, which records each tracked event in
// memory with its entities, its session and its user.
package bi

import ai.a_2 as Configuration
import ai.e_2 as NetworkConfiguration
import ei.a_2 as Event
import fi.d_2 as GlobalContext
import pi.b_2 as SelfDescribingJson
import qi.b_2 as InspectableEvent
import java.util.UUID

/** TrackerController, with u = track, m = session, b = subject and B = globalContexts. */
class d_2(
    val namespace: String,
    val network: NetworkConfiguration,
    val configurations: List<Configuration>,
) {
    /** An event as the tracker recorded it. */
    data class Tracked(
        val id: UUID,
        val name: String,
        val payload: Map<String, Any?>,
        val entities: List<SelfDescribingJson>,
        val sessionId: String,
        val userId: String?,
    )

    private val session = Session()
    private val subject = Subject()
    private val globalContexts = GlobalContexts()
    private val tracked = mutableListOf<Tracked>()

    /** The events tracked so far, oldest first. */
    val events: List<Tracked> get() = synchronized(tracked) { tracked.toList() }

    fun u(event: Event): UUID {
        val inspectable = object : InspectableEvent {
            override val schema: String? = (event as? ei.b_2)?.j()
            override val payload: Map<String, Any?> = event.payload()
        }
        val record = Tracked(
            id = UUID.randomUUID(),
            name = event.name,
            payload = inspectable.payload,
            entities = event.e() + globalContexts.contextsFor(inspectable),
            sessionId = session.C(),
            userId = subject.userId,
        )
        synchronized(tracked) { tracked.add(record) }
        return record.id
    }

    fun m(): Session = session

    fun b(): Subject = subject

    fun B(): GlobalContexts = globalContexts

    /** SessionController, with C = sessionId. */
    class Session {
        private val id = UUID.randomUUID().toString()

        fun C(): String = id
    }

    /** SubjectController, with k = setUserId. */
    class Subject {
        @Volatile
        var userId: String? = null
            private set

        fun k(userId: String?) {
            this.userId = userId
        }
    }

    /** GlobalContextsController, with n = add and a = remove (by tag). */
    class GlobalContexts {
        private val contexts = linkedMapOf<String, GlobalContext>()

        fun n(tag: String, context: GlobalContext): Boolean = synchronized(contexts) {
            if (tag in contexts) false else {
                contexts[tag] = context
                true
            }
        }

        fun a(tag: String): GlobalContext? = synchronized(contexts) { contexts.remove(tag) }

        internal fun contextsFor(event: InspectableEvent): List<SelfDescribingJson> =
            synchronized(contexts) { contexts.values.toList() }.flatMap { it.contextsFor(event) }
    }
}
