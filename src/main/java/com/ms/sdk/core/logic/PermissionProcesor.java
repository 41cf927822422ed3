/*
 * Drives a two-step prompt after a permission request fails. process shows a warning dialog whose
 * open button calls tryAgain and whose refuse button opens a confirmation dialog; there, confirm
 * calls exit and cancel calls tryAgain. Both dialogs are built with ProcesorDialog, a fluent
 * wrapper over a non-cancelable AlertDialog that routes each button to one DialogListener as a
 * positive or negative flag. Dialog text comes from string resources looked up by name at runtime,
 * with the permission name formatted into each message.
 */
package com.ms.sdk.core.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

/**
 * Displays reminder dialogs when obtaining a permission fails.
 */
public class PermissionProcesor {

    /**
     * Each setter returns this so calls chain; the listener is read only when a button is clicked,
     * so clickListener may come before or after positive and negative.
     */
    public static class ProcesorDialog {
        public static final String TAG = "ProcesorDialog";
        private DialogListener listener;
        private AlertDialog alertDialog;

        private ProcesorDialog() {

        }

        /**
         * setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
         * the user must pick a button.
         */
        private ProcesorDialog(Activity activity) {
            alertDialog = new AlertDialog.Builder(activity,
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setCancelable(false)
                    .create();

        }

        public static ProcesorDialog create(Activity activity) {
            return new ProcesorDialog(activity);
        }

        public interface DialogListener {
            void onClick(DialogInterface dialog, boolean positive);
        }

        public ProcesorDialog title(String title) {
            alertDialog.setTitle(title);
            return this;
        }

        public ProcesorDialog message(String msg) {
            alertDialog.setMessage(msg);
            return this;
        }

        public ProcesorDialog clickListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Calling positive again replaces the earlier button; its clicks reach the listener with
         * positive set to true.
         */
        public ProcesorDialog positive(String positiveButText) {
            alertDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE, positiveButText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With no listener set, a click only closes the dialog.
                            if (listener != null) {
                                listener.onClick(dialog, true);
                            }
                        }
                    });
            return this;
        }

        public ProcesorDialog negative(String negativeButText) {
            alertDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE, negativeButText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onClick(dialog, false);
                            }
                        }
                    });
            return this;
        }

        public ProcesorDialog show() {
            alertDialog.show();
            return this;
        }

        public boolean isShowing() {
            return alertDialog.isShowing();
        }
    }

    public interface ProcessListener {
        void tryAgain();

        void exit();
    }

    /**
     * processListener must be non-null because both paths call it without a check; refusing and
     * then cancelling calls tryAgain, the same outcome as choosing open at once.
     */
    public static void process(final Activity activity,
            final String permissionsName, final ProcessListener processListener) {
        waringDialog(activity, permissionsName, new ProcesorDialog.DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, boolean positive) {
                if (positive) {
                    processListener.tryAgain();
                } else {
                    confirmWaringDialog(activity, permissionsName, new ProcesorDialog.DialogListener() {
                        @Override
                        public void onClick(DialogInterface dialog, boolean positive) {
                            if (positive) {
                                processListener.exit();
                            } else {
                                processListener.tryAgain();
                            }
                        }
                    });

                }
            }
        });
    }



    private static void waringDialog(Activity activity, String permissionName,
            ProcesorDialog.DialogListener dialogListener) {

        // Negative is set before positive here and in the reverse order in confirmWaringDialog;
        // the order does not change which flag each button sends.
        ProcesorDialog.create(activity).message(
                String.format(getResString(activity, "ms_sdk_dialog_permission_waring"),
                        permissionName))
                .negative(getResString(activity, "ms_sdk_dialog_permission_btn_refuse"))
                .positive(getResString(activity, "ms_sdk_dialog_permission_btn_open"))
                .clickListener(dialogListener).show();

    }

    private static void confirmWaringDialog(Activity activity, String permissionName,
            ProcesorDialog.DialogListener dialogListener) {

        // The confirm label sits on the positive button, which maps to exit, and cancel on the
        // negative one, which maps to tryAgain.
        ProcesorDialog.create(activity).message(
                String.format(getResString(activity, "ms_sdk_dialog_permission_confirm_waring"),
                        permissionName))
                .positive(getResString(activity, "ms_sdk_dialog_permission_btn_confirm"))
                .negative(getResString(activity, "ms_sdk_dialog_permission_btn_cancel"))
                .clickListener(dialogListener).show();

    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException, so every name passed here must exist as a string in the app's
     * package.
     */
    private static String getResString(Context context, String name) {
        Resources resources = context.getResources();
        return resources.getString(resources.getIdentifier(name, "string",
                context.getPackageName()));
    }
}
