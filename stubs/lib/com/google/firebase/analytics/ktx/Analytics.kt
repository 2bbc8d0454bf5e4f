// Stand-in for Firebase Analytics' Kotlin extension (com.google.firebase.analytics.ktx): the real
// Firebase SDKs need Google's servers and google-services.json, so they are replaced by plain stand-ins.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()
