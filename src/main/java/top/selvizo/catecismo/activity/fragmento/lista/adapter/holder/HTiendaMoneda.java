/*
 * Binds store entries that can pay out coins. Each row's action label reads as a reward label in
 * orange when the product is installed, or as a download label in green when it is not. A tap on
 * the row or on the label takes the same path. For an installed product it saves the claim through
 * ModTienda and credits coins to the user's configuration. Otherwise it opens a download
 * confirmation dialog. onClick relies on the entry stored by bindTitular.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.objeto.ObjTienda;

public class HTiendaMoneda extends HItem {
    private final static String TAG = "HTiendaMoneda";
    private ObjTienda oObjeto;
    private ImageView imaImagen;
    private TextView lblDescuento, lblMonedas, lblDescargar;

    public HTiendaMoneda(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_tienda);
        addComponentes();
        itemView.setOnClickListener(this);
        this.lblDescargar.setOnClickListener(this);
    }

    private void addComponentes(){
        try{
            this.imaImagen = itemView.findViewById(R.id.imaObjeto);
            this.lblNombre = itemView.findViewById(R.id.lblNombre);
            this.lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            this.lblDescuento = itemView.findViewById(R.id.lblDescuento);
            this.lblMonedas = itemView.findViewById(R.id.lblMonedas);
            this.lblDescargar = itemView.findViewById(R.id.lblDescargar);
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }

    //region Delegados
    @Override
    public void onClick(View  v) {
        this.oSesion.setoTienda(this.oObjeto);
        //Ya está descargado, solo reclama las monedas
        if(this.oObjeto.getoProducto().isInstalado()){
            // The claim is saved first. A returned id above 0 counts as success, and only then are
            // coins added. An id of 0 or less shows the error text and leaves the balance
            // unchanged.
            long lId = ModTienda.getInstance().mGuardarUsuarioTienda(this.oObjeto.getiId());
            if (lId > 0){
                // This adds the full cost, not the discounted one, to the current balance. For
                // example, a balance of 100 with a cost of 30 gives 130.
                int iMonedas = oSesion.getoConfiguracion().getiUsuMonedas() + this.oObjeto.getiCosto();
                this.oSesion.getoConfiguracion().setiUsuMonedas(iMonedas);
                //Mensaje
                mMensaje(TAG, this.oLenguaje.getsRecompensaObtenida());
                // After the balance is written, the session is flagged for an update and the
                // activity's mAjustes is called.
                this.oSesion.setbActualizar(true);
                this.oSesion.getoActivity().mAjustes();
            }else{
                mMensaje(TAG, this.oLenguaje.getsError());
            }
        }else{ //Descarga
            this.oSesion.setoTienda(this.oObjeto);
            //Mensaje
            FDConfirmar fdConfirmar = new FDConfirmar();
            fdConfirmar.setsTitulo(this.oLenguaje.getsDescargar());
            fdConfirmar.setsMensaje(this.oObjeto.getoProducto().getsNombre());
            fdConfirmar.show(this.oSesion.getoActivity().getSupportFragmentManager(), this.oLenguaje.getsDescargar());
        }
    }
    //endregion

    //region Propiedades
    public void bindTitular(ObjTienda oTienda) {
        try {
            this.oObjeto = oTienda;
            // Unlike the plain store row, the image comes from the entry's own resource id.
            this.imaImagen.setImageResource(this.oObjeto.getIdResImagen());
            this.lblNombre.setText(this.oObjeto.getoProducto().getsNombre());
            this.lblDescripcion.setText(this.oObjeto.getoProducto().getsDescripcion());
            //Recompensa o descarga
            if (this.oObjeto.getoProducto().isInstalado()){
                this.lblDescargar.setText(this.oLenguaje.getsRecompensa());
                this.lblDescargar.setTextColor(Color.parseColor("#FF9800"));
            }else{
                this.lblDescargar.setText(this.oLenguaje.getsDescargar());
                this.lblDescargar.setTextColor(Color.parseColor("#4CAF50"));
            }
            //Descuento
            this.lblDescuento.setText(this.oLenguaje.getsFormatoDecuento(this.oObjeto.getiDescuento()));
            // A discount of 0 hides the badge with GONE; any other value shows it.
            int iVisibilidad = (this.oObjeto.getiDescuento() == 0 ? View.GONE : View.VISIBLE);
            this.lblDescuento.setVisibility(iVisibilidad);
            //Monedas
            if (this.oObjeto.getiCostoConDescuento() == 0){
                this.lblMonedas.setText(this.oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
            }else{
                this.lblMonedas.setText(this.oLenguaje.getsFormatoMonedas(this.oObjeto.getiCostoConDescuento()));
            }
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }
    //endregion Propiedades
}
