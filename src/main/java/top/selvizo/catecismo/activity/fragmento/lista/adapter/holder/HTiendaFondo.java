/*
 * Shows one store background item: a swatch built from the background's stored colour, plus name,
 * description, discount and price. It opens a purchase dialog on tap. bindTitular looks up the
 * background through ModFondo using the product's id, and the model builds a drawable for the
 * image view from its colour. onClick stores the bound item in the session as the selected store
 * item before showing the dialog.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDComprar;
import top.selvizo.catecismo.modelo.ModFondo;
import top.selvizo.catecismo.objeto.ObjFondo;
import top.selvizo.catecismo.objeto.ObjTienda;

public class HTiendaFondo extends HItem {
    private static final String TAG = "HTiendaFondo";

    private TextView lblDescuento, lblMonedas;
    private ImageView imaImagen;

    private ObjTienda oObjeto;

    public HTiendaFondo(LayoutInflater inflater, ViewGroup contenedor) {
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
        if(v==itemView) {
            oSesion.setoTienda(oObjeto);
            FDComprar conFDComprar
                    = new FDComprar();
            conFDComprar.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
        }
    }

    /**
     * TargetApi covers View.setBackground, which exists from API 16 on.
     */
    @SuppressLint("SetTextI18n")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindTitular(ObjTienda oObjeto){
        try{
            this.oObjeto =oObjeto;
            // Clears any image left from a previous item, since the swatch is drawn as the view's
            // background.
            imaImagen.setImageDrawable(null);
            // The stored background of the product gives its colours.
            ObjFondo oFondo = ModFondo.getInstance().mConsultarPorId(oObjeto.getoProducto().getiId());
            // If the lookup gives null, the exception is caught below, and the remaining views
            // keep what they showed before.
            imaImagen.setBackground(oSesion.getModelo().mCrearFondo(imaImagen,oFondo.getoColorFondo()));
            lblDescripcion.setText(oObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(oObjeto.getiDescuento()));
            int visibilidadDescuento=(oObjeto.getiDescuento()==0)?View.GONE:View.VISIBLE;
            lblDescuento.setVisibility(visibilidadDescuento);
            lblNombre.setText(oObjeto.getoProducto().getsNombre());
            // A discounted cost of 0 shows the free text, upper-cased in the default locale; any
            // other cost is formatted as coins.
            if(oObjeto.getiCostoConDescuento()==0)
                lblMonedas.setText(oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
            else
            lblMonedas.setText(oLenguaje.getsFormatoMonedas(oObjeto.getiCostoConDescuento()));
        }catch (Exception e){
           mMensaje(TAG,e.getMessage());
        }
    }
}
