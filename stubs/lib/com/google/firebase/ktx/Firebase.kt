// Stand-in for Firebase's com.google.firebase.ktx.Firebase: the real Firebase SDKs need Google's servers
// and google-services.json, so Firebase is replaced here by plain stand-ins. The receiver of the
// Firebase.messaging and Firebase.analytics extensions.
package com.google.firebase.ktx

object Firebase
