// Stand-in for the nabinbhandari Permissions library's PermissionHandler: told whether the asked
// permissions are held. Java without nullability, since Kotlin callers override onDenied with
// differing nullability.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
