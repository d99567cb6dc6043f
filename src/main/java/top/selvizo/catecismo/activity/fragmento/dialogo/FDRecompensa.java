/*
 * Shows a reward dialog whose title and number the caller sets before it is created; accepting
 * only closes it.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import top.selvizo.catecismo.R;

public class FDRecompensa extends FDialogo {
    private int iNumero;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_recompensa);
        builder.setView(v);
        builder.setTitle(sTitulo);
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);  //no Hacer nada, solo cerrar
        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
        TextView lblNumero = v.findViewById(R.id.lblNumero);
        // The number is shown as plain decimal text, so 25 shows as "25".
        lblNumero.setText(String.valueOf(iNumero));
    }//addComponentes

    @Override
    public void setsTitulo(String sTitulo) {
        // Writes the inherited field that onCreateDialog reads for the title.
        this.sTitulo = sTitulo;
    }//setsTitulo

    public void setiNumero(int iNumero) {
        this.iNumero = iNumero;
    }
}//FDRecompensa
