/*
 * Binds one title row. It builds a dotted position code from the book, part and section numbers
 * plus the title's own number, and shows the name and comment using font sizes from the user's
 * configuration. A row tap loads this title's articles through ModArticulo into the session. It
 * then records the TITULO type and the row position, opens DetalleArticulo, and finally calls
 * mMuestraPublicidad on the session's oAnuncio.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.DetalleArticulo;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.objeto.ObjTitulo;
import top.selvizo.catecismo.objeto.enumerado.EObjeto;

public class HTitulo extends HItem {
    private static final String TAG = "HTitulo";
    private ObjTitulo oObjeto;
    private TextView lblAbreviacion;

    public HTitulo(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_articulo);
        this.addComponentes();
        itemView.setOnClickListener(this);
    }

    private void addComponentes(){
        try{
            this.lblNombre = itemView.findViewById(R.id.lblNombre);
            this.lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            this.lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);
            // Text sizes are applied once, when the holder is created. A later change in the
            // configuration reaches only holders created after it.
            this.lblNombre.setTextSize(this.oSesion.getoConfiguracion().getiLetraT());
            this.lblDescripcion.setTextSize(this.oSesion.getoConfiguracion().getiLetraD());
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }

    //region Delegados
    @Override
    public void onClick(View  v) {
        // Only itemView is registered with this listener, so only a tap on the whole row acts. A tap
        // while the adapter has pending changes (no position yet) is ignored.
        if (v == itemView && this.getAdapterPosition() != RecyclerView.NO_POSITION){
            // All session values are set before mIrActivity, so they are already in place when
            // DetalleArticulo starts.
            this.oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(this.oObjeto));
            this.oSesion.getoContenido().seteObjeto(EObjeto.TITULO);
            this.oSesion.getoContenido().setiPosicion(this.getAdapterPosition());
            this.mIrActivity(DetalleArticulo.class);
            this.oSesion.getoAnuncio().mMuestraPublicidad();
        }
    }
    //endregion

    //region Propiedades
    public void bindTitular(ObjTitulo oTitulo) {
        try {
            this.oObjeto = oTitulo;
            // Numbers equal to 0 are skipped along with their dot. For example, book 1, part 0,
            // section 2 and title 5 give the title label, a tab, then 1.2.5.
            String sIds = this.oLenguaje.getsTitulo() + "\t";
            //Libro : Parte : Seccion : Titulo
            sIds += (this.oObjeto.getiIdLib() == 0 ? "" : this.oObjeto.getiIdLib() + ".");
            sIds += (this.oObjeto.getiIdPar() == 0 ? "" : this.oObjeto.getiIdPar() + ".");
            sIds += (this.oObjeto.getiIdSec() == 0 ? "" : this.oObjeto.getiIdSec() + ".");
            sIds += this.oObjeto.getiId();
            this.lblAbreviacion.setText(sIds);
            this.lblNombre.setText(this.oObjeto.getsNombre());
            this.lblDescripcion.setText(this.oObjeto.getsComentario());
            //Comentario
            int iVisibilidad = (this.oObjeto.getsComentario().equals("") ? View.GONE : View.VISIBLE);
            this.lblDescripcion.setVisibility(iVisibilidad);
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }
    //endregion Propiedades
}
