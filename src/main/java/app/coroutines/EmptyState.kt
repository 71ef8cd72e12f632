/*
 * Job state with no handler list, where active tells a started job from a new one.
 */
package app.coroutines

class EmptyState(@JvmField val active: Boolean) : Incomplete {
    override val list: NodeList? get() = null
    override val isActive: Boolean get() = active
    override fun toString(): String = "Empty{${ if (active) "Active" else "New" }}"
}
