/*
 * Binds one store entry into the shared store-row layout, showing the product's name and
 * description, a discount badge and a coin price. A tap on the row or on its download label stores
 * the entry in the session and opens a confirmation dialog titled with the product name.
 * bindTitular must run before any tap can be handled, because onClick reads the entry that binding
 * stored.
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

public class HTiendaLista extends HItem {
    private final static String TAG = "HTiendaLista";
    private ObjTienda oObjeto;
    private ImageView imaImagen;
    private TextView lblDescuento, lblMonedas, lblDescargar;

    public HTiendaLista(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_tienda);
        addComponentes();
        itemView.setOnClickListener(this);
        // Both the row and the download label use this same onClick, so either tap leads to the
        // same dialog.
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
        // The tapped entry goes into the session before the dialog is built. The dialog itself
        // receives only a title, a message and a tag.
        this.oSesion.setoTienda(this.oObjeto);
        FDConfirmar fdConfirmar = new FDConfirmar();
        fdConfirmar.setsTitulo(this.oObjeto.getoProducto().getsNombre());
        fdConfirmar.setsMensaje(this.oLenguaje.getsPreguntaDescargar());
        fdConfirmar.show(this.oSesion.getoActivity().getSupportFragmentManager(), this.oLenguaje.getsDescargar());
    }
    //endregion

    //region Propiedades
    public void bindTitular(ObjTienda oTienda) {
        try {
            this.oObjeto = oTienda;
            // Every row shows the same fixed image, whatever the entry.
            this.imaImagen.setImageResource(R.drawable.lista_s);
            this.lblNombre.setText(this.oObjeto.getoProducto().getsNombre());
            this.lblDescripcion.setText(this.oObjeto.getoProducto().getsDescripcion());
            //Descuento
            this.lblDescuento.setText(this.oLenguaje.getsFormatoDecuento(this.oObjeto.getiDescuento()));
            // A discount of 0 hides the badge with GONE, so it takes no space in the row. Its text
            // is still set just above.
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
