package top.selvizo.catecismo.activity.configuracion;

import androidx.fragment.app.DialogFragment;

/**
 * ObjetoNegocio para implementar un Listener del dialogo
 */

public interface IDialogListener {
    /**
     * Called when a dialog is confirmed. Tienda tells dialogs apart by tag or instance.
     */
    void onDialogPositiveClick(DialogFragment dialog);
    void onDialogNeutralClick(DialogFragment dialog);
}
