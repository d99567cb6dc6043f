/*
 * Asks the user to confirm a store purchase, showing the product held in the session's store item.
 * addComponentes inflates the layout and sets the item's image; for background items it swaps that
 * image for a background painted from the stored colours. Accepting only notifies the host's
 * positive-click listener, which is left to act and close the dialog, while cancelling dismisses
 * it here.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.modelo.ModFondo;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjFondo;

public class FDComprar extends FDialogo {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_comprar);
        builder.setView(v);
        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
        Button btnAceptar = v.findViewById(R.id.btnAceptar);
        Button btnCancelar = v.findViewById(R.id.btnCancelar);
        ImageView imaObjeto = v.findViewById(R.id.imaObjeto);
        imaObjeto.setImageResource(oSesion.getoTienda().getIdResImagen());
        //Si es un Fondo de color, pintar el color estatico
        if (oSesion.getoTienda().getiIdTTP() == ObjConstante.TIENDA_FONDO) {
            // The stored background of the product gives its colours.
            ObjFondo oFondo = ModFondo.getInstance().mConsultarPorId(oSesion.getoTienda().getoProducto().getiId());
            // The image resource is cleared so the painted background behind it is what shows.
            imaObjeto.setImageDrawable(null);
            imaObjeto.setBackground(oSesion.getModelo().mCrearFondo(imaObjeto, oFondo.getoColorFondo()));
        }

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here; it stays open until the host closes it.
                mListenerBoton.onDialogPositiveClick(FDComprar.this);

            }//onClick
        });//OnClickListener

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FDComprar.this.dismiss();
            }//onClick
        });//OnClickListener
    }//addComponentes
}//FDComprar
