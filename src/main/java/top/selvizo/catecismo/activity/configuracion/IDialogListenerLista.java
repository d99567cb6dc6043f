package top.selvizo.catecismo.activity.configuracion;

import androidx.fragment.app.DialogFragment;

/**
 * ObjetoNegocio para implementar un Listener del dialogo de una lista
 */

public interface IDialogListenerLista {
    /**
     * iPosicion is the index of the chosen item.
     */
    void onDialogItemClick(DialogFragment dialog, int iPosicion);
}
