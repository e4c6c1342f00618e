// Stand-in for Cloud Firestore's client (firebase-firestore is not served). Its "server" is a JSON
// file on this machine: the system property one4wall.firestore names it, else firestore.json beside
// this file; it maps each collection's name to its documents (JSON objects). A query reads the file
// and keeps the documents whose field equals each whereEqualTo value; a missing file is an empty
// database. Tasks come from the served play-services-tasks.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(internal val path: String, private val filters: List<Pair<String, Any?>>) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(path, filters + (field to value))

    fun get(): Task<QuerySnapshot> = try {
        val file = File(System.getProperty("one4wall.firestore", "stubs/com/google/firebase/firestore/firestore.json"))
        val documents = if (file.isFile) JSONObject(file.readText()).optJSONArray(path) ?: JSONArray() else JSONArray()
        val matching = (0 until documents.length()).map { DocumentSnapshot(documents.getJSONObject(it)) }
            .filter { doc -> filters.all { (field, value) -> doc.get(field) == value } }
        Tasks.forResult(QuerySnapshot(matching))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class CollectionReference internal constructor(path: String) : Query(path, emptyList())

class QuerySnapshot(val documents: List<DocumentSnapshot>)

/** One document; arrays read back as lists, as Firestore hands them out. */
class DocumentSnapshot(private val data: JSONObject) {
    fun get(field: String): Any? = data.opt(field).let { if (it is JSONArray) (0 until it.length()).map(it::opt) else it }
}
