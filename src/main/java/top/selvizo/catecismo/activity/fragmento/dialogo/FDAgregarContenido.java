/*
 * Multi-choice dialog that lists the articles of the session's current content, each shown as a
 * header plus the start of its decrypted text. Checking or unchecking an entry toggles its
 * position in lstIndices. The accept button hands the dialog to the button listener, which reads
 * the chosen positions through mIndices.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjArticulo;

public class FDAgregarContenido  extends FDialogo  {

    //Variable local
    private final ArrayList<Integer> lstIndices = new ArrayList<>();

    //Variables globales
    private String [] opciones;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addComponentes(0);

        builder.setTitle(R.string.agregar);

        builder.setMultiChoiceItems(opciones, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                // Toggle: if which is already stored it is removed, otherwise it is appended.
                // Clicking 2, then 5, then 2 again leaves [5], and the list keeps click order, not
                // display order.
                boolean bNueva = true;
                //Verificar e indice no este
                for(int indice = 0; indice < lstIndices.size(); indice ++)
                {
                    //Quitar de array...
                    if(lstIndices.get(indice) == which)
                    {
                        //Eliminando elemento
                        lstIndices.remove(indice);
                        bNueva = false;
                        break;
                    } else
                        bNueva = true;
                }

                //Guardar el indice....
                if(bNueva)
                    lstIndices.add(which);
            }
        });

        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                mListenerBoton.onDialogPositiveClick(FDAgregarContenido.this);
            }
        });

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);

        // Indexes in opciones match indexes in getLstArticulos, which is how the stored positions
        // map back to articles.
        opciones = new String[oSesion.getoContenido().getLstArticulos().size()];

        for(int indice = 0; indice < oSesion.getoContenido().getLstArticulos().size(); indice++)
        {
            ObjArticulo oObjeto = oSesion.getoContenido().getLstArticulos().get(indice);

            //Preparar informacion del encabezado.
            String sArticulo = oLenguaje.getsArticulo() + " " + oObjeto.getsId();

            //Verificar el Apartado.
            sArticulo = sArticulo + ((oObjeto.getsApartado().equals("")) ? "" : " " + oObjeto.getsApartado());

            //Numero del parrafo.
            sArticulo = sArticulo + "." + oObjeto.getiParrafo();

            //Desencriptado
            String sContenido = oSesion.getModelo().mDesencriptar(oObjeto.getsContenido());

            //Llenar array de opciones.
            opciones[indice] = sArticulo + "\n" +
                    sContenido.substring(0, (sContenido.length() < 40) ? sContenido.length() : 40) + "...";
        }
    }

    public ArrayList<Integer> mIndices ()
    {
        return lstIndices;
    }
}
