package app.wallpaper5

import com.google.firebase.firestore.FirebaseFirestore

/** The app's Firestore client, which UserCollectionsLoader queries. */
val firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
