/*
 * Row for an article of the list under edit, with no tap handler. The header shows the article
 * label, id and section. The large text shows the content after oModelo.mDesencriptar, and the
 * small text shows its reference.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjArticulo;

/**
 * Row for an article of the list being edited: its reference and its text.
 */
public class HEdicion extends HItem {
    private final TextView lblAbreviacion;

    public HEdicion(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_articulo);
        lblNombre = itemView.findViewById(R.id.lblNombre);
        lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
        lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);
        // The views are looked up here instead of through mTextos, so the content gets the detail
        // size and the description keeps the layout's size.
        lblNombre.setTextSize(iLetraD);
    }

    public void bindTitular(ObjArticulo oArticulo) {
        lblAbreviacion.setText(oLenguaje.getsArticulo() + "\t" + oArticulo.getsId() + " " + oArticulo.getsApartado());
        lblNombre.setText(oModelo.mDesencriptar(oArticulo.getsContenido()));
        lblDescripcion.setText(oArticulo.getsReferencia());
    }
}
