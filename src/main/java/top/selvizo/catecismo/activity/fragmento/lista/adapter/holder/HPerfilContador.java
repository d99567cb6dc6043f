/*
 * Shows one profile counter row with a number, a name and a description. mAgregar fills all three
 * each time a row is bound.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjPerfilContador;

public class HPerfilContador extends HItem {
    private static final String TAG = "HPerfilContador";

    private TextView lblNumero;

    public HPerfilContador(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_perfil);
        addComponentes();
    }

    private void addComponentes() {
        try{
            lblNumero = itemView.findViewById(R.id.lblNumero);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
        }catch (Exception e){
            mLog(TAG,e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    public void mAgregar(ObjPerfilContador objeto){
        // The number is written as text even when it will be hidden below.
        lblNumero.setText(String.valueOf(objeto.getiNumero()));
        lblNombre.setText(objeto.getsNombre());
        lblDescripcion.setText(objeto.getsDescripcion());
        // Only positive counts are shown. Zero or a negative number hides the number view, and
        // because rows are reused, the view is made visible again when a later count is positive.
        if(objeto.getiNumero()>0) {
            lblNumero.setVisibility(objeto.getiNumero());
            lblNumero.setVisibility(View.VISIBLE);
        }
        else{
            lblNumero.setVisibility(View.GONE);
            }
    }
}
