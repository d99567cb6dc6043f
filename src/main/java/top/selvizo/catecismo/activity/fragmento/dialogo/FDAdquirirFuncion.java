/*
 * Yes/no dialog that asks whether to acquire a feature. Answering yes opens the Tienda activity
 * through the session model, and answering no just closes the dialog. addComponentes has to run
 * before the builder and language strings are used, and here it only delegates to the base class.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import top.selvizo.catecismo.activity.Tienda;

public class FDAdquirirFuncion extends FDialogo {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addComponentes(0);

        //Asignar 
        builder.setMessage(oLenguaje.getsFuncionalidadPregunta());

        builder.setPositiveButton(oLenguaje.getsSi(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                //Iniciar Activity Tienda.
                oSesion.getModelo().mIrActivity(Tienda.class);
            }
        });
        builder.setNegativeButton(oLenguaje.getsNo(), null);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);
    }
}
