// Stand-in for WorkManager's StartStopTokensImpl: one start/stop token for each work id.
package registry

import token.WorkToken
import workid.GenerationalWorkId

class TokenRegistry {
    @JvmField val tokens = HashMap<GenerationalWorkId, WorkToken>()

    fun tokenFor(id: GenerationalWorkId): WorkToken = tokens.getOrPut(id) { WorkToken(id) }

    fun remove(id: GenerationalWorkId): WorkToken? = tokens.remove(id)
}
