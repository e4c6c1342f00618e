// Stand-in: Firestore's document under its shrunk name fh.k (firebase-firestore is not served);
// a plain type that only firestore.core.QueryFilter's matches names.
package fh

open class k
