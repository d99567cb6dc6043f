/*
 * Lists the purchased contents of the configured store user so that one can be picked.
 * addComponentes loads them and copies their names into the item array in the same order. Because
 * of that, the index the host receives in onDialogItemClick maps back to the content through
 * getoContenido.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.modelo.ModContenido;
import top.selvizo.catecismo.objeto.ObjContenido;

public class FDElegirContenido extends FDialogo {
    private String[] opciones;
    private ArrayList<ObjContenido> lstContenidos;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(0);
        builder.setTitle(R.string.elegir_contenido);

        builder.setItems(opciones, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mListenerLista.onDialogItemClick(FDElegirContenido.this, which);
            }//onClick
        });//OnClickListener

        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
        lstContenidos = ModContenido.getInstance().mConsultarPorComprado(oConfiguracion.getsUsuTienda());
        // An empty result gives a dialog with a title and no items.
        opciones = new String[lstContenidos.size()];

        for (int i = 0; i < lstContenidos.size(); i++) {
            opciones[i] = lstContenidos.get(i).getsNombre();
        }//for
    }//addComponentes

    /**
     * Works only after the dialog has been created; the position is the index of the clicked item.
     */
    public ObjContenido getoContenido(int iPosicion) {
        return lstContenidos.get(iPosicion);
    }
}//FDElegirContenido
