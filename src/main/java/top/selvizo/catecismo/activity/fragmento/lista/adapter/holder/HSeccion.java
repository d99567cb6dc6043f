/*
 * Shows one section of a book as a row with an abbreviation, a name and an optional comment, and
 * opens the article detail screen when tapped. bindTitular stores the section and fills the row.
 * onClick asks ModArticulo for that section's articles and puts them in the session before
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
import top.selvizo.catecismo.objeto.ObjSeccion;
import top.selvizo.catecismo.objeto.enumerado.EObjeto;

public class HSeccion extends HItem {
    private static final String TAG = "HSeccion";

    private TextView lblAbreviacion;

    private ObjSeccion oObjeto;

    public HSeccion(LayoutInflater inflater, ViewGroup contenedor) {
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
        // Article list, the SECCION content kind and this row's adapter position are all placed in
        // the session before the activity starts. getAdapterPosition can return -1 while the row
        // is being removed.
        if (v == itemView) {
            oSesion.setLstArticuloDetalles(ModArticulo.getInstance().
                    mConsultarPorObjeto(oObjeto));
            oSesion.getoContenido().seteObjeto(EObjeto.SECCION);
            oSesion.getoContenido().setiPosicion(getAdapterPosition());
            mIrActivity(DetalleArticulo.class);
            oSesion.getoAnuncio().mMuestraPublicidad();
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindTitular(ObjSeccion oObjeto) {
        try {
            this.oObjeto = oObjeto;
            // The book and part numbers are each added only when non-zero. Book 1, part 0, section
            // 3 gives the section label, a tab and 1.3; book 1, part 2, section 3 gives 1.2.3.
            String abreviatura = oLenguaje.getsSeccion() + "\t" +
                    ((this.oObjeto.getiIdLib() == 0) ? "" : this.oObjeto.getiIdLib() + ".") +
                    ((this.oObjeto.getiIdPar() == 0) ? "" : this.oObjeto.getiIdPar() + ".") +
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
