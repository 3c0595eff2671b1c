// Stand-in for firebase-common-ktx's Firebase entry point (not served with the stand-in FirebaseApp).
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
