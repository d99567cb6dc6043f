package top.selvizo.catecismo.libreria.log;

import androidx.fragment.app.DialogFragment;

/**
 * Descripción: Interface para programar el dialog que utilizará Log
 */
interface IDialogListener {
    /**
     * Called when the user confirms. The argument tells the host which dialog sent the
     * confirmation.
     */
    void onDialogPositiveClick(DialogFragment dialog);
}
