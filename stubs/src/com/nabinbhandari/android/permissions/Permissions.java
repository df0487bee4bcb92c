// Stand-in for the nabinbhandari Permissions library's Permissions: checks the permissions at once,
// without rationale or settings dialogs. All held -> onGranted, else onDenied with those not held.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;

public class Permissions {
    private Permissions() {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
            PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }

    /** Titles for the library's dialogs; the stand-in shows none. */
    public static class Options {
        public Options setRationaleDialogTitle(String title) {
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            return this;
        }
    }
}
