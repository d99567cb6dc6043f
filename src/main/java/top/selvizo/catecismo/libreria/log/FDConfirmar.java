package top.selvizo.catecismo.libreria.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/*
 * Función: Diálogo para confirmar un acción
 * */
public class FDConfirmar extends DialogFragment {
    /**
     * Set in onAttach from the host context and used by the "SI" button.
     */
    private IDialogListener mListenerBoton;
    private String sMensaje = "";

    //region Metodos
    @Override
    public void onAttach(Context oContexto) {
        super.onAttach(oContexto);
        // The host must implement IDialogListener. Otherwise attaching fails with a
        // ClassCastException that names the context.
        try {
            //Funcionalidad para asignar el script del dialogo
            mListenerBoton = (IDialogListener) oContexto;
        } catch (
                ClassCastException e) {
            throw new ClassCastException(oContexto.toString() + " debe implementar IDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity oActividad = getActivity();
        if (oActividad == null) {
            throw null;
        }
        if (savedInstanceState != null) {
            sMensaje = savedInstanceState.getString("sMensaje", sMensaje);
        }
        AlertDialog.Builder oConstructor = new AlertDialog.Builder(oActividad);
        oConstructor.setTitle("Log");
        oConstructor.setMessage(sMensaje);
        oConstructor.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Passes this instance so the host can tell which dialog was confirmed, as Log
                // does with fdBorrar.
                mListenerBoton.onDialogPositiveClick(FDConfirmar.this);
            }
        });
        return oConstructor.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sMensaje", sMensaje);
    }

    //endregion Metodos

    //region Propiedades
    /**
     * Definen la información de la notificación
     *
     * @param sMensaje Mensaje de la notificación
     */
    public void setsMensaje(String sMensaje) {
        // Set it before show; the message is read only when the dialog is built, or taken back
        // from the saved state when the dialog is recreated.
        this.sMensaje = sMensaje;
    }

    //endregion Propiedades
}
