/*
 * Shows one store content item with its name, description, discount and price, and asks for
 * confirmation on tap. bindTitular stores the item and fills the row. onClick puts the stored item
 * into the session as the selected store item, then opens a confirmation dialog titled with the
 * product name.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.objeto.ObjTienda;

public class HTiendaContenido extends HItem {
    private static final String TAG = "HTiendaContenido";

    private TextView lblDescuento, lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaContenido(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_tienda_contenido);
        addComponentes();
        // The row and the price label both use this listener, and onClick does not check which
        // view was tapped, so either opens the same dialog.
        itemView.setOnClickListener(this);
        lblMonedas.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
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
        oSesion.setoTienda(oObjeto);

        FDConfirmar conFDConfirmar
                =new FDConfirmar();
        conFDConfirmar.setsTitulo(oObjeto.getoProducto().getsNombre());
        conFDConfirmar.setsMensaje(oLenguaje.getsPreguntaDescargar());
        conFDConfirmar.show(oSesion.getoActivity().getSupportFragmentManager(),oLenguaje.getsDescargar());
    }

    @SuppressLint("SetTextI18n")
    public void bindTitular(ObjTienda oObjeto){
        try{
            this.oObjeto =oObjeto;
            // With an empty store user in the configuration, the cost is set to 0 on the very
            // object passed in, so any other code holding that object sees the change too.
            if(oSesion.getoConfiguracion().getsUsuTienda().length()==0)
                this.oObjeto.setiCosto(0);
            lblNombre.setText(this.oObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(oObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(oObjeto.getiDescuento()));
            int visibilidadDescuento=((oObjeto.getiDescuento()==0)?View.GONE:View.VISIBLE);
            lblDescuento.setVisibility(visibilidadDescuento);
            // A discounted cost of 0 shows the free text, upper-cased in the default locale; any
            // other cost is formatted as coins. The discount label above is hidden for a 0
            // discount and shown again otherwise, because rows are reused.
            if(oObjeto.getiCostoConDescuento()==0)
               lblMonedas.setText(oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
            else
                lblMonedas.setText(oLenguaje.getsFormatoMonedas(oObjeto.getiCostoConDescuento()));
        }catch (Exception e){
            mMensaje(TAG,e.getMessage());
        }
    }
}
