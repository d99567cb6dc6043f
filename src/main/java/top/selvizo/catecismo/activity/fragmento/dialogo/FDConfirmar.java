/*
 * Shows a yes/no confirmation whose title and message callers set before the dialog is created.
 * Yes forwards to the host's positive-click listener; no only closes the dialog.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class FDConfirmar extends FDialogo {
    /**
     * Shadows the base class's sTitulo, so the overriding setter below writes this field and the
     * inherited one stays empty.
     */
    private String sTitulo = "";
    private String sMensaje = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Layout id 0 inflates nothing, so the dialog is only the builder's title, message and
        // buttons.
        addComponentes(0);
        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);

        builder.setPositiveButton(oLenguaje.getsSi(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListenerBoton.onDialogPositiveClick(FDConfirmar.this);
            }//onClick
        });//OnClickListener

        builder.setNegativeButton(oLenguaje.getsNo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //No hacer nada
            }//onClick
        });//OnClickListener

        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
    }//addComponentes

    public void setsMensaje(String sMensaje) {
        this.sMensaje = sMensaje;
    }//setsMensaje

    @Override
    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }//setsTitulo
}//FDConfirmar
