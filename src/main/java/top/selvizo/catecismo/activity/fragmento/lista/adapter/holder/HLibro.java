/*
 * Row for a book in Detalle. bindTitular keeps the book and fills the row. A tap builds that
 * book's article list and records which level and row it came from before it moves on.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.DetalleArticulo;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.objeto.ObjLibro;
import top.selvizo.catecismo.objeto.enumerado.EObjeto;

/**
 * Row for a book. A tap opens its articles in the article detail screen.
 */
public class HLibro extends HItem {
    private final TextView lblAbreviacion;
    private ObjLibro oObjeto;

    public HLibro(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_articulo);
        mTextos();
        lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The articles, the level LIBRO and the row position all go into the session before
        // mIrActivity, so DetalleArticulo can read them when it starts.
        oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto));
        oSesion.getoContenido().seteObjeto(EObjeto.LIBRO);
        oSesion.getoContenido().setiPosicion(getAdapterPosition());
        mIrActivity(DetalleArticulo.class);
        // The ad is requested after the new screen has been asked for.
        oSesion.getoAnuncio().mMuestraPublicidad();
    }

    public void bindTitular(ObjLibro oLibro) {
        oObjeto = oLibro;
        lblAbreviacion.setText(oLenguaje.getsLibro() + "\t" + oObjeto.getiId());
        lblNombre.setText(oObjeto.getsNombre());
        lblDescripcion.setText(oObjeto.getsComentario());
        // An empty comment hides the description line, so the row shows only the header and the
        // name.
        lblDescripcion.setVisibility(oObjeto.getsComentario().equals("") ? View.GONE : View.VISIBLE);
    }
}
