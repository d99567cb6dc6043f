/*
 * Shows one part of a book as a row with an abbreviation, a name and an optional comment, and
 * opens the article detail screen when tapped. bindTitular stores the part and fills the row.
 * onClick asks ModArticulo for the stored part's articles and puts them in the session before
 * starting the detail activity.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.DetalleArticulo;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.objeto.ObjParte;
import top.selvizo.catecismo.objeto.enumerado.EObjeto;

public class HParte extends HItem {
    private static final String TAG = "HParte";

    private TextView lblAbreviacion;

    private ObjParte oObjeto;

    public HParte(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_articulo);
        addComponentes();
        itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);

            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraT());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraD());
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Article list, content kind and this row's adapter position are all placed in the session
        // before the activity starts. getAdapterPosition can return -1 while the row is being
        // removed.
        if (v == itemView) {
            oSesion.setLstArticuloDetalles(ModArticulo.getInstance().
                    mConsultarPorObjeto(oObjeto));
            oSesion.getoContenido().seteObjeto(EObjeto.PARTE);
            oSesion.getoContenido().setiPosicion(getAdapterPosition());
            mIrActivity(DetalleArticulo.class);
            oSesion.getoAnuncio().mMuestraPublicidad();
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindTitular(ObjParte oObjeto) {
        try {
            this.oObjeto = oObjeto;
            // The book number is added only when non-zero. Book 2, part 5 gives the part label, a
            // tab and 2.5; book 0, part 5 gives just 5 after the tab.
            String abreviatura = oLenguaje.getsParte() + "\t" +
                    ((this.oObjeto.getiIdLib() == 0) ? "" : this.oObjeto.getiIdLib() + ".") +
                    this.oObjeto.getiId();
            lblAbreviacion.setText(abreviatura);
            lblNombre.setText(this.oObjeto.getsNombre());
            lblDescripcion.setText(this.oObjeto.getsComentario());
            // Visibility is set both ways because holders are reused; an empty comment hides the
            // line.
            int visibilidadDescripcion = (this.oObjeto.getsComentario().equals(""))
                    ? View.GONE
                    : View.VISIBLE;
            lblDescripcion.setVisibility(visibilidadDescripcion);
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }
}
