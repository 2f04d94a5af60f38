/*
 * When the pending list is non-empty, loadAll runs SessionLoad on the owner's task runner, and
 * otherwise it calls owner.load(false). Either result is then stored in loadResult.
 */
package unnamed

internal class SessionLoader(
    val owner: SessionManager,
    list: List<Any?>
): SessionBase() {

    var suspendSessionLoad: List<Any?>? = list.toList()

    override suspend fun loadAll() {
        val units = suspendSessionLoad
        val result = if (!units.isNullOrEmpty()) {
            owner.taskRunner().execute { SessionLoad(owner, this@SessionLoader).invoke() }
        } else {
            owner.load(false)
        }
        owner.loadResult.set(result)
    }
}
