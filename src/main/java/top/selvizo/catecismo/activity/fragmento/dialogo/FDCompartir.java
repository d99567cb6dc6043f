/*
 * Offers two ways to share the current content: as text, or by opening the postcard screen to
 * share it as an image. onCreateDialog builds the dialog through the base addComponentes, and the
 * override here registers this class as click listener on both rows. onClick then works on the
 * shared session: the text path reads the session's content and postcard, hands the message to the
 * model, and raises the share counter that feeds the achievement check.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.Postal;
import top.selvizo.catecismo.activity.configuracion.ECompatir;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjPostal;

public class FDCompartir extends FDialogo implements View.OnClickListener {
    private TableRow trTexto;
    private TableRow trImagen;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_compartir);
        builder.setView(v);
        builder.setTitle(oLenguaje.getsCompartir());
        //No hacer nada
        builder.setNegativeButton(R.string.cancelar, null);
        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);

        trTexto = v.findViewById(R.id.trTexto);
        trImagen = v.findViewById(R.id.trImagen);
        trTexto.setOnClickListener(this);
        trImagen.setOnClickListener(this);
    }//addComponentes

    @Override
    public void onClick(View view) {
        if (view == trTexto) {
            ObjPostal oPostal = oSesion.getoPostal();
            // Example: a content named Credo gives a message that starts with "*Credo*" on its own
            // line, followed by the text of the postcard's list.
            String sTexto = "*" + oSesion.getoContenido().getsNombre() + "*" + "\n";

            sTexto += oPostal.getoLista().getsContenido();

            oSesion.getModelo().mCompartirContenido(sTexto, ECompatir.TEXTO);
            dismiss();

            //Registrar el contenido compartido
            oSesion.getoContador().setiCompartidos(oSesion.getoContador().getiCompartidos() + 1);

            // The counter is raised before this check, so the achievement sees a count that
            // includes this share.
            oSesion.getoActivity().mValidarLogro(ObjConstante.LOGRO_COMPARTIR, oSesion.getoContador().getiCompartidos());
        } else if (view == trImagen) {
            oSesion.getModelo().mIrActivity(Postal.class);
            dismiss();
        }
    }//onClick
}//FDCompartir
