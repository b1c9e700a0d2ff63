package com.ralvelor.statussaver.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's alert dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A dialog with one button, which runs the listener. */
    public static AlertDialog buildAlertDialog(Context context, String title, String message,
                                               DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }
}
