/*
 * Shows a progress dialog that cannot be cancelled while a backend call runs, and hides it
 * afterwards; one instance tracks one dialog at a time.
 */
package com.galletec.pos.resources;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The "please wait" dialog shown while the backend is called.
 */
public class Loader {

    private ProgressDialog dialog;

    public void showDialog(Activity activity) {
        // Each call makes a new dialog and replaces the stored reference, so every showDialog must
        // be matched by a HideLoader before the next one.
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    // Callers hide it on every path, also where it was never shown.
    public void HideLoader() {
        // A dialog that was never shown or is already closed is skipped, so a second hide does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
