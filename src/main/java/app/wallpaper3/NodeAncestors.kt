package app.wallpaper3

object NodeAncestors {

    /** Wraps [data] in a single-element content type. */
    fun createContentType(data: String): y1.f_2 =
        y1.f_2(CollectionUtils.singletonSet(data))

    /**
     * Walks up the layout tree from [sourceNode], finds the closest [c3.a_2]
     * ancestor and hands it the coordinator of [sourceNode] together with [block].
     * Does nothing if [sourceNode] is not attached or no such ancestor exists.
     */
    suspend fun visitAncestors(sourceNode: x2.j_2, block: () -> Any?) {
        // The cast assumes every x2.j_2 passed in is an x1.p_2; anything else throws
        // ClassCastException.
        val node = sourceNode as x1.p_2
        val attached = node.a.N
        if (!attached) return
        if (!attached) {
            u2.a_2.b("visitAncestors called on an unattached node")
        }

        // Node kind bit that marks the ancestors being searched for.
        val kindMask = 0x80000
        var current: x1.p_2? = node.a.e
        var layoutNode: x2.f0_2? = x2.l_2.x(sourceNode)
        var found: x1.p_2? = null
        search@ while (layoutNode != null) {
            // Layout nodes whose combined mask lacks the bit are skipped without scanning their
            // chain.
            if (((layoutNode.f0.g as x1.p_2).d and kindMask) != 0) {
                while (current != null) {
                    if ((current.c and kindMask) != 0) {
                        var candidate: x1.p_2? = current
                        var stack: i1.e_2? = null
                        while (candidate != null) {
                            if (candidate is c3.a_2) {
                                found = candidate
                                break@search
                            }
                            // Only x2.k nodes carrying the bit are searched inside, depth first,
                            // before the chain continues.
                            if ((candidate.c and kindMask) != 0 && candidate is x2.k) {
                                var child: x1.p_2? = candidate.P
                                var count = 0
                                while (child != null) {
                                    if ((child.c and kindMask) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = child
                                        } else {
                                            if (stack == null) {
                                                // The stack is created only once a node has two or
                                                // more matching children, so single-child descents
                                                // never allocate it.
                                                stack = i1.e_2(arrayOfNulls<x1.p_2>(16))
                                            }
                                            // After a second match, the child held in candidate
                                            // moves to the stack so all siblings are taken from
                                            // there.
                                            if (candidate != null) {
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                // With exactly one match the search descends into it directly,
                                // skipping the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Refills candidate from the pending stack; the inner search ends when
                            // this yields null.
                            candidate = x2.l_2.e(stack)
                        }
                    }
                    current = current.e
                }
            }
            // Continue with the parent layout node, starting from the tail of its chain.
            layoutNode = layoutNode.v()
            current = layoutNode?.f0?.f as x2.z1_2?
        }

        // The first c3.a_2 met wins; without one the call returns silently.
        val closest = found as c3.a_2? ?: return
        val coordinator = x2.l_2.w(sourceNode)
        // The coordinator is always that of sourceNode, not of the ancestor found.
        closest.G(coordinator, a5.d_2(6, block, coordinator))
    }

    /** Returns the values held by the content type [p] as an array. */
    fun toStringArray(p: y1.p_2?): Array<String> {
        val collection = (p as y1.f_2).b
        return collection.toTypedArray()
    }
}
