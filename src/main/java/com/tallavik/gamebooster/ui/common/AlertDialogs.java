/*
 * Static builders for styled AlertDialogs: a one-button dialog, a two-button dialog and a
 * single-choice list dialog, which return the dialog unshown for the caller to show.
 * showErrorDialog builds a generic error dialog from string resources and shows it.
 */
package com.tallavik.gamebooster.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.tallavik.gamebooster.R;

public class AlertDialogs {
    /**
     * cancelable decides whether the back key or an outside touch can close the dialog; when
     * false, only the button can.
     */
    public static AlertDialog buildAlertDialog(String title, String description, String buttonText,
                                               DialogInterface.OnClickListener listener,
                                               boolean cancelable, Context context) {
        return new AlertDialog.Builder(context, R.style.RazerAlertDialog)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(buttonText, listener)
                .setCancelable(cancelable).create();
    }

    /**
     * Same as buildAlertDialog but with a negative button and its own listener.
     */
    public static AlertDialog buildTwoButtonAlertDialog(String title, String description, String buttonTextPos, String buttonTextNeg,
                                               DialogInterface.OnClickListener listenerPos, DialogInterface.OnClickListener listenerNeg,
                                               boolean cancelable, Context context) {
        return new AlertDialog.Builder(context, R.style.RazerAlertDialog)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(buttonTextPos, listenerPos)
                .setNegativeButton(buttonTextNeg, listenerNeg)
                .setCancelable(cancelable).create();
    }

    /**
     * Builds and shows at once a cancelable dialog whose single button only dismisses it;
     * AppListActivity uses it to report load errors.
     */
    public static void showErrorDialog(Context context) {
        buildAlertDialog(context.getString(R.string.dialog_error_title), context.getString(R.string.dialog_error_desc),
                context.getString(R.string.ok), (dialog, which) -> dialog.dismiss(), true, context)
                .show();
    }

    /**
     * checkedItem is the index shown as selected, with -1 for none. Picking an item calls the
     * listener but does not close the dialog; the cancel button only dismisses.
     */
    public static AlertDialog buildListDialog(String title, CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener, Context context) {
        return new AlertDialog.Builder(context, R.style.RazerAlertDialog)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, listener)
                .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .create();

    }
}
