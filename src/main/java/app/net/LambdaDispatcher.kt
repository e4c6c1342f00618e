/*
 * Packs many small zero-argument actions into one callable. The integer kind picks a branch, and
 * that branch casts first and second to the types it expects and works on them. Callers must pair
 * each kind with matching argument types, because a mismatch fails with a ClassCastException only
 * when invoke runs, not at construction. Most branches act by side effect and return b0_2.a, while
 * kinds 1, 4, 7, 10, 11, 12, 14, 16, 17, 18, 21 and 25 return a computed value. Nothing is kept
 * between calls beyond what the two arguments already hold.
 */
package app.net

import app.ui.i0_2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.textclassifier.TextClassification

import app.net.j_2

import app.ui2.i4_2
import app.ui2.m9_2
import app.ui2.o2_2
import app.ui2.r6_2
import app.ui2.s6_2
import app.ui2.y7

import com.google.android.gms.internal.firebase_auth_api.w_2

import app.menu.v_2

import h0.y_2

import app.dispatch2.b2_2
import app.dispatch2.p_2
import app.dispatch2.s1_2
import app.dispatch2.y0_2

import i0.j0_2
import i0.z0

import i3.k0_2

import java.util.UUID

import kotlin.jvm.internal.Ref

import app.onboarding.l1_2
import app.onboarding.s0_2

import app.pager.rf_2
import app.pager.wb_2

import no.q0_2

import t.f0_2

import v2.d1_2

import x9.x_2

import xm.b0_2

import app.wallpaper.compose.c0_2
import app.wallpaper.compose.e0_2

import y2.r0_2

import ym.r_2
import ym.t_2
import ym.u_2

/** Zero-argument callback whose behaviour is chosen by [kind] and applied to [first] and [second]. */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : mn.a_2 {

    /**
     * Builds a kind 15 dispatcher that opens first's link through second's context; textState
     * plays no part in what is built.
     */
    constructor(textState: l1_2?, first: i3.d_2, second: r0_2) : this(15, first, second)

    /**
     * Any kind outside 0 to 27 falls to the else branch, which treats first as an ObjectRef and
     * second as a y.k0_2.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val callback = first as a0.a_2
                val connectivityManager = second as ConnectivityManager

                // Holding j_2.b makes the removal and the emptiness check one step, so no other
                // thread can add a request between them. Example: with two callbacks registered,
                // removing one leaves j_2.a registered, and removing the second unregisters it and
                // clears f, d and e.
                synchronized(j_2.b) {
                    val requests = j_2.c
                    requests.remove(callback)

                    if (requests.isEmpty()) {
                        x_2.c()
                        connectivityManager.unregisterNetworkCallback(j_2.a)
                        j_2.f = null
                        j_2.d = null
                        j_2.e = false
                    }
                }

                b0_2.a
            }

            1 -> {
                val sheetState = first as r6_2
                val scope = second as c0_2

                // The work is handed to e0_2.B only when sheetState.d.d accepts PartiallyExpanded,
                // but the branch returns true either way.
                if (sheetState.d.d.invoke(s6_2.PartiallyExpanded) as Boolean) {
                    e0_2.B(scope, null, null, i4_2(sheetState, null, 7), 3)
                }

                true
            }

            2 -> {
                val colors = first as y7
                val holder = second as o2_2

                // Equal colors leave holder untouched, so observer c is notified only when the
                // value really changes.
                if (colors != holder.a) {
                    r_2.t(holder.b, i0_2(colors, 5))

                    val observer = holder.c
                    observer?.c()
                }

                b0_2.a
            }

            3 -> {
                val controller = first as ca.b_2
                val listener = second as ca.a_2
                val tracker = controller.a

                synchronized(tracker.c) {
                    // Because && short-circuits, tracker.d() runs only when this listener was
                    // present and was the last one. Removing an absent listener does nothing, even
                    // when the set is empty.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }

                b0_2.a
            }

            4 -> {
                val scope = first as c0_2
                val state = second as m9_2

                // Returns true whatever e0_2.B then does with the v_2 it is given.
                e0_2.B(scope, null, null, v_2(state, null, 0), 3)
                true
            }

            5 -> {
                (first as e.g).c = second as mn.a_2
                b0_2.a
            }

            6 -> {
                val workManager = first as y9.r_2
                val id = second as UUID
                val database = workManager.c

                // database.o runs a5.c_2 for this id first, and only after that does y9.g.b run
                // with workManager's b, c and e.
                database.o(a5.c_2(24, workManager, id))
                y9.g.b(workManager.b, workManager.c, workManager.e)
                b0_2.a
            }

            7 -> {
                val stateHolder = first as h1.x_2
                val source = second as y_2

                // value is read from stateHolder at call time, so each invoke uses the current
                // value. The job built from it goes with source to h0.k, and h0.k's result becomes
                // this branch's result.
                val value = stateHolder.value as h0.j_2
                val context = source.d.f.value as rn.g
                val job = ad.a_2(context, value)

                h0.k(source, value, job)
            }

            8 -> {
                val counterOwner = first as de.e_2
                val action = second as s1_2

                // action runs only while the counter reads exactly 0; any other count skips it.
                if ((counterOwner.b as r1.a_2).get() == 0) {
                    action.invoke()
                }

                b0_2.a
            }

            9 -> {
                val set = first as f0_2
                val scope = second as p_2
                val elements = set.b
                val metadata = set.a
                // Each metadata word covers eight element slots, one byte per slot, so an
                // element's index is the word index times 8 plus the slot. lastIndex is the size
                // minus 2, so a metadata array of size 1 gives -1 and the walk is skipped.
                val lastIndex = metadata.size - 2

                // Walks the occupied slots encoded in the set's metadata words.
                if (lastIndex >= 0) {
                    var index = 0

                    while (true) {
                        var word = metadata[index]

                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 at lastIndex. For
                            // index 2 and lastIndex 3, the difference -1 inverts to 0 and shifts
                            // to 0. At index 3, the difference 0 inverts to -1, whose top bit
                            // shifted down gives 1.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)

                            for (slot in 0..<count) {
                                // The low byte belongs to the current slot, and a value below 128
                                // sends that slot's element to scope.z. Shifting by 8 brings the
                                // next slot's byte down.
                                if (word and 255L < 128L) {
                                    scope.z(elements[(index shl 3) + slot])
                                }

                                word = word shr 8
                            }

                            // Only the word at lastIndex has fewer than eight slots, so the walk
                            // ends there.
                            if (count != 8) {
                                break
                            }
                        }

                        if (index == lastIndex) {
                            break
                        }

                        ++index
                    }
                }

                b0_2.a
            }

            10 -> {
                val modifier = first as u1.g
                val owner = second as u1.c_2
                z0(modifier, u_2.a, owner)
            }

            11 -> {
                val stateHolder = first as h1.x_2
                val source = second as j0.c_2

                // Like kind 7, this reads the current value at call time and returns j0.s_2's
                // result.
                val value = stateHolder.value as j0.r_2
                val context = (source.d.G as j0_2).value as rn.g
                val job = ad.a_2(context, value)

                j0.s_2(source, value, job)
            }

            12 -> {
                val serialName = first as String
                val serializer = second as jo.d_2

                // Builds a descriptor for serialName with kind lo.c_2.b and an empty lo.f_2 array;
                // jo.c_2 around serializer supplies its elements.
                wb_2.c(serialName, lo.c_2.b, arrayOf<lo.f_2>(), jo.c_2(serializer, 0))
            }

            13 -> {
                val newValue = first as n3.u_2
                val state = second as y0_2

                // Writes only when k0_2.b finds b different or when c differs, so an equal value
                // never replaces the stored one.
                if (!k0_2.b(newValue.b, (state.value as n3.u_2).b) || newValue.c != (state.value as n3.u_2).c) {
                    state.value = newValue
                }

                b0_2.a
            }

            14 -> {
                // A null textState makes the branch return second unchanged.
                val textState = first as l1_2?
                var fallback = second as i3.f_2?

                if (textState != null) {
                    val transforms = textState.c
                    val result: i3.f_2?

                    if (transforms.isEmpty()) {
                        result = textState.b
                    } else {
                        val original = textState.b

                        val scope = s0_2(original)
                        val size = transforms.size

                        for (index in 0..<size) {
                            (transforms[index] as mn.c_2).invoke(scope)
                        }

                        result = scope.b
                    }

                    // The result is written back to textState.b even when it is null, but a null
                    // result leaves fallback as the branch's return value.
                    textState.b = result
                    if (result != null) {
                        fallback = result
                    }
                }

                fallback
            }

            15 -> {
                val annotation = first as i3.d_2
                val handler = second as r0_2
                val link = annotation.a as i3.l_2
                // Only i3.k links are opened; any other link type goes straight to b0_2.a.
                if (link is i3.k) {
                    try {
                        val url = link.a

                        try {
                            val context: Context = handler.a
                            val uri = Uri.parse(url)
                            val action = "android.intent.action.VIEW"
                            context.startActivity(Intent(action, uri))
                        } catch (exception: ActivityNotFoundException) {
                            // ActivityNotFoundException is rewrapped as IllegalArgumentException,
                            // which the outer catch then swallows, so a missing handler app never
                            // escapes invoke. An IllegalArgumentException from Uri.parse or
                            // startActivity ends the same way.
                            throw IllegalArgumentException(m3.m_2.e('.', "Can't open ", url), exception)
                        }
                    } catch (ignored: IllegalArgumentException) {
                        // A link that cannot be opened is ignored.
                    }
                }

                b0_2.a
            }

            16 -> {
                val enumSerializer = first as no.v_2
                val serialName = second as String
                // A descriptor already held in enumSerializer.c is returned as is. Only when it is
                // null is a new no.u_2 built from serialName, with one element per constant in
                // array order, each added under its name with false.
                var descriptor: q0_2? = enumSerializer.c as no.u_2?

                if (descriptor == null) {
                    val values = enumSerializer.b as Array<Enum<*>>
                    val length = values.size

                    descriptor = no.u_2(serialName, length)

                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                }

                descriptor
            }

            17 -> {
                val serialName = first as String
                val serializer = second as no.v_2

                // Same shape as kind 12, but with kind lo.k.e and elements supplied by ma.a_2
                // around the enum serializer.
                wb_2.c(serialName, lo.k.e, arrayOf<lo.f_2>(), ma.a_2(serializer, 5))
            }

            18 -> {
                val descriptor = first as lo.f_2
                val json = second as oo.c_2

                // Maps each alternative name to the index of the element that declared it;
                // LinkedHashMap keeps the names in the order they were met.
                val map = LinkedHashMap<Any, Any>()
                val configuration = json.a

                po.l_2.n(descriptor, json)

                val elementCount = descriptor.f()

                for (index in 0..<elementCount) {
                    val annotations = descriptor.h(index) as Iterable<*>
                    val list = ArrayList<Any?>()

                    for (annotation in annotations) {
                        if (annotation is oo.u_2) {
                            list.add(annotation)
                        }
                    }

                    // Only elements carrying exactly one oo.u_2 annotation contribute; those with
                    // none or with several are skipped.
                    val jsonNames = (if (list.size == 1) list[0] else null) as oo.u_2?

                    if (jsonNames != null) {
                        val names = jsonNames.names()

                        if (names != null) {

                            for (name in names) {
                                val elementKind =
                                    if (descriptor.e() == lo.j_2.b) "enum value" else "property"
                                // A name claimed twice fails with jo.f_2, naming both elements.
                                // Example: if element 0 has names a and b and element 2 has name
                                // b, the check throws on b and looks up 0 as its earlier owner.
                                if (map.containsKey(name)) {
                                    val message =
                                        "The suggested name '" + name + "' for " + elementKind + " " + descriptor.g(
                                            index
                                        ) + " is already one of the names for " + elementKind + " " + descriptor.g(
                                            (ym.y_2.f(
                                                name,
                                                map
                                            ) as Number).toInt()
                                        ) + " in " + descriptor
                                    throw jo.f_2(message)
                                }

                                map.put(name, index)
                            }
                        }
                    }
                }

                // When no element has alternative names, the branch yields u_2.a instead of an
                // empty map.
                if (map.isEmpty()) u_2.a else map
            }

            19 -> {
                val owner = first as w_2
                val request = second as s5.m_2
                (owner.b as s9.a_2).a(request)
                b0_2.a
            }

            20 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as mn.a_2).invoke()
                b0_2.a
            }

            21 -> {
                // Passes second's result to first.n0, converts that through rf_2.b and wraps it in
                // u3.j_2.
                val size = rf_2.b(
                    (first as u0.e_2)
                        .n0((second as mn.a_2).invoke() as v2.w_2)
                )
                u3.j_2(size)
            }

            22 -> {
                val holder = first as q0.d_2
                val value = second as q0.g
                holder.d.invoke(value)
                b0_2.a
            }

            23 -> {
                s0.n_2.a(first as Context, second as TextClassification)
                b0_2.a
            }

            24 -> {
                (first as zn.i_2).h(second)
                b0_2.a
            }

            25 -> {
                val finder = first as w1.d_2
                val target = second
                val composition = finder.a
                val table = composition.c
                val reader = table.f()

                // Finds the group, or the slot of a group, that holds the target.
                var location: w1.i_2? = null
                // Walks the groups in index order, checking each group's node and then each of its
                // slots. A match is either the target itself or a b2_2 whose a() is the target,
                // both compared by identity. The first match wins, so a group's node beats its own
                // slots.
                try {
                    var group = 0

                    search@ while (group < table.b) {
                        if (reader.l(group)) {
                            val node = reader.n(group)

                            if (node === target || (node as? b2_2)?.a() === target) {
                                location = w1.i_2(group, null)
                                break@search
                            }
                        }

                        val groups = reader.b
                        val start = k1.j_2.b(groups, group)
                        val next = group + 1
                        // Each group takes five ints in reader.b. A group's slot range runs from
                        // its start to the start stored at offset 4 of the next group, or to
                        // reader.e for the last group. Example: a start of 10 and a next entry of
                        // 13 give three slots.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                        var slot = 0

                        while (slot < slotCount) {
                            val value = reader.h(group, slot)

                            if (value === target || (value as? b2_2)?.a() === target) {
                                location = w1.i_2(group, slot)
                                break@search
                            }

                            ++slot
                        }

                        group = next
                    }
                } finally {
                    // The reader is closed in finally, so it is closed on a match, on no match and
                    // on an exception alike.
                    reader.c()
                }

                val list: List<*>

                if (location != null) {
                    val group = location.a
                    val slot = location.b
                    // A second reader is opened because the first one is already closed, and it
                    // too is closed whatever me.p_2.d does.
                    val pathReader = table.f()

                    val path = try {
                        me.p_2.d(pathReader, group, slot)
                    } finally {
                        pathReader.c()
                    }

                    // ym.m_2.R combines the path with composition.I(); when nothing matched, t_2.a
                    // takes the list's place.
                    list = ym.m_2.R(path, composition.I() as Iterable<*>)
                } else {
                    list = t_2.a
                }

                val isComposing = composition.C
                w1.a_2(list, isComposing)
            }

            26 -> {
                (first as xo.f_2).b(second as String, true, true)
                b0_2.a
            }

            27 -> {
                val modifier = first as y.p_2
                val scope = second as x2.h0_2
                // W is recomputed from R with the scope's a.d(), its layout direction and the
                // scope itself, so it reflects the values scope holds at this call.
                modifier.W = modifier.R.a(scope.a.d(), scope.layoutDirection, scope)
                b0_2.a
            }

            else -> {
                (first as Ref.ObjectRef<Any?>).element = x2.l_2.h(
                    second as y.k0_2,
                    d1_2.a
                )
                b0_2.a
            }
        }
    }
}
