/*
 * Settings dialog with a single spinner for text size. addComponentes fills the spinner from the
 * letra array resource and preselects the configured size. The accept button passes the dialog to
 * the button listener, which reads the choice with getiLetra.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Spinner;

import top.selvizo.catecismo.R;

public class FDAjustes extends FDialogo {

    private Spinner cbxLetra;
    private String sLetra = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addComponentes(R.layout.d_ajustes);

        //Mostrar DialogBox
        builder.setView(v);
        builder.setTitle(oLenguaje.getsAjustes());
        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                mListenerBoton.onDialogPositiveClick(FDAjustes.this);
            }
        });

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);

        // An empty sLetra falls back to the configured size, so a configured 18 becomes "18" and
        // is preselected.
        sLetra = (sLetra.equals("")) ? String.valueOf(oConfiguracion.getiLetraD()) : sLetra;

        //Tamanio de Letra
        cbxLetra = v.findViewById(R.id.cbxLetra);
        oSesion.getModelo().mLlenarCombo(cbxLetra,
                cbxLetra.getContext().getResources().getStringArray(R.array.letra),
                sLetra);
    }

    public int getiLetra ()
    {
        // The spinner entries must be integer strings, or parseInt throws NumberFormatException.
        return Integer.parseInt(cbxLetra.getSelectedItem().toString());
    }
}
