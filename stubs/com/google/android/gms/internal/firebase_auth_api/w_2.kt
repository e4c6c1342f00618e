package com.google.android.gms.internal.firebase_auth_api

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

// A class that R8 merged several small classes into, under a shrunk name; kind 29 is Compose saveable's
// Saver(save, restore): a saver made of its two halves.
class w_2(private val kind: Int, private val save: (Any?, Any?) -> Any?, private val restore: (Any?) -> Any?) : Saver<Any?, Any> {
    override fun SaverScope.save(value: Any?): Any? = save(this, value)
    override fun restore(value: Any): Any? = restore.invoke(value)
}
