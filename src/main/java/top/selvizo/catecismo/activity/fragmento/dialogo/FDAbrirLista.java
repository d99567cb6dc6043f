/*
 * Dialog that lets the user pick one of their own lists. addComponentes loads the lists owned by
 * the user and builds a matching array of their names. The clicked position sent to the list
 * listener can then be turned back into the list with getoLista. A neutral button for creating a
 * new list appears only when setbCrearNueva(true) was called before the dialog is built.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLista;

public class FDAbrirLista extends FDialogo {
    //Variables globales
    private ArrayList<ObjLista> lstMiListas;
    private String [] opciones;
    private boolean bCrearNueva;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addComponentes(0);

        //Mostrar
        builder.setTitle(oLenguaje.getsAbrir());
        builder.setItems(opciones, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                mListenerLista.onDialogItemClick(FDAbrirLista.this, which);
            }
        });

        if(bCrearNueva)
        {
            builder.setNeutralButton(oLenguaje.getsCrearLista(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mListenerBoton.onDialogNeutralClick(FDAbrirLista.this);
                }
            });
        }

        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);

        //Abrir mis listas
        lstMiListas = ModLista.getInstance().mConsultarListasPorPropietario(ObjConstante.PROPIETARIO_USUARIO);

        // opciones and lstMiListas share indexes: position 3 in the dialog is element 3 of the
        // list.
        opciones = new String[lstMiListas.size()];
        //Llenar opciones.
        for(int indice = 0; indice < lstMiListas.size(); indice++)
        {
            opciones[indice] = lstMiListas.get(indice).getsNombre();
        }
    }

    public void setbCrearNueva(boolean bCrearNueva) {
        this.bCrearNueva = bCrearNueva;
    }

    /**
     * Only positions shown in this dialog are valid, since the list is reloaded each time
     * onCreateDialog runs.
     */
    public ObjLista getoLista(int iPos) {
        return lstMiListas.get(iPos);
    }
}
