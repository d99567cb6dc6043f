/*
 * Shows one store offer as a list row and turns a tap on it into a download confirmation dialog.
 * bindTitular stores the offer and fills the row's views, and onClick reads that stored offer, so
 * a row must be bound before it is tapped. The whole row and its download label share the one
 * onClick.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.objeto.ObjTienda;

/**
 * Store row for a postcard. A tap puts the item in the session and asks to confirm the purchase.
 */
public class HTiendaPostal extends HItem {
    private final ImageView imaImagen;
    private final TextView lblDescuento, lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaPostal(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_tienda);
        imaImagen = itemView.findViewById(R.id.imaObjeto);
        lblNombre = itemView.findViewById(R.id.lblNombre);
        lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
        lblDescuento = itemView.findViewById(R.id.lblDescuento);
        lblMonedas = itemView.findViewById(R.id.lblMonedas);
        itemView.setOnClickListener(this);
        itemView.findViewById(R.id.lblDescargar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The offer is put in the shared session first. The dialog itself receives only a title, a
        // message and the download text as its fragment tag.
        oSesion.setoTienda(oObjeto);
        FDConfirmar fdConfirmar = new FDConfirmar();
        fdConfirmar.setsTitulo(mNombre());
        fdConfirmar.setsMensaje(oLenguaje.getsPreguntaDescargar());
        fdConfirmar.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
    }

    /** The product's name; a postcard with none is named by the postcard word and its number. */
    private String mNombre() {
        String sNombre = oObjeto.getoProducto().getsNombre();
        // An unnamed product with iProducto 3 reads as the postcards text, a space and 3.
        return sNombre.isEmpty() ? oLenguaje.getsPostales() + " " + oObjeto.getiProducto() : sNombre;
    }

    public void bindTitular(ObjTienda oTienda) {
        oObjeto = oTienda;
        imaImagen.setImageResource(oObjeto.getIdResImagen());
        lblNombre.setText(mNombre());
        lblDescripcion.setText(oObjeto.getoProducto().getsDescripcion());
        lblDescuento.setText(oLenguaje.getsFormatoDecuento(oObjeto.getiDescuento()));
        // A zero discount takes the label out of the layout, since GONE keeps no space for it.
        lblDescuento.setVisibility(oObjeto.getiDescuento() == 0 ? View.GONE : View.VISIBLE);
        // A discounted cost of 0 shows the free text, upper-cased by the default locale, instead
        // of a coin count.
        lblMonedas.setText(oObjeto.getiCostoConDescuento() == 0
                ? oLenguaje.getsGratis().toUpperCase(Locale.getDefault())
                : oLenguaje.getsFormatoMonedas(oObjeto.getiCostoConDescuento()));
    }
}
