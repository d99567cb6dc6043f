/*
 * Shows one store image item in the layout also used for store backgrounds: an image, name,
 * description, discount and price. It opens a purchase dialog on tap. bindTitular stores the item
 * and shows the image resource id the item carries. onClick puts the stored item in the session as
 * the selected store item, then shows the dialog tagged with the download text.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDComprar;
import top.selvizo.catecismo.objeto.ObjTienda;

public class HTiendaImagen extends HItem {
    private static final String TAG = "HTiendaImagen";

    private TextView lblDescuento, lblMonedas;
    private ImageView imaImagen;

    private ObjTienda oObjeto;

    public HTiendaImagen(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_tienda_fondo);
        addComponentes();
        itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            imaImagen = itemView.findViewById(R.id.imaObjeto);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblDescuento = itemView.findViewById(R.id.lblDescuento);
            lblMonedas = itemView.findViewById(R.id.lblMonedas);
        } catch (Exception e) {
            mMensaje(TAG,e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on the whole row open the dialog. The session item, taken from the last bind,
        // is set before the dialog is shown.
        if(v==itemView) {
            oSesion.setoTienda(oObjeto);
            FDComprar conFDComprarImagen
                    = new FDComprar();
            conFDComprarImagen.show(oSesion.getoActivity().getSupportFragmentManager()
                    , oLenguaje.getsDescargar());
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindTitular(ObjTienda oObjeto){
        try{
            this.oObjeto =oObjeto;
            // The image comes from a resource id held by the item, so no lookup is needed here.
            imaImagen.setImageResource(oObjeto.getIdResImagen());
            lblNombre.setText(this.oObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(oObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(oObjeto.getiDescuento()));
            // The discount label is hidden for a 0 discount and shown otherwise; both branches
            // matter because the row is reused.
            int visibilidadDescuento=(oObjeto.getiDescuento()==0)?View.GONE:View.VISIBLE;
            lblDescuento.setVisibility(visibilidadDescuento);
            if(oObjeto.getiCostoConDescuento()==0)
                lblMonedas.setText(oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
            else
                lblMonedas.setText(oLenguaje.getsFormatoMonedas(oObjeto.getiCostoConDescuento()));
        }catch (Exception e){
            mMensaje(TAG,e.getMessage());
        }
    }
    }
