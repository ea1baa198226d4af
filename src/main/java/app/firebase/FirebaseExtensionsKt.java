/*
 * Returns the default FirebaseApp for an AppContext receiver, throwing on a null receiver before
 * FirebaseApp.getInstance() is called.
 */
package app.firebase;

import com.google.firebase.FirebaseApp;

import kotlin.jvm.internal.Intrinsics;

public abstract class FirebaseExtensionsKt {

    public static final FirebaseApp getFirebase(AppContext $this$firebase) {
        Intrinsics.checkNotNullParameter($this$firebase, "<this>");
        FirebaseApp firebase = FirebaseApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebase, "getInstance()");
        return firebase;
    }

}
