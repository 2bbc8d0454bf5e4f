// Stand-in for Firebase Messaging's Kotlin extension (com.google.firebase.messaging.ktx): the real
// Firebase SDKs need Google's servers and google-services.json, so they are replaced by plain stand-ins.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
