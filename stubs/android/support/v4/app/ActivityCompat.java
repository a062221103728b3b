// Stand-in for support-v4's ActivityCompat, whose r7 jar lacks checkSelfPermission (the only member this app calls);
// this class shadows the jar's one.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
