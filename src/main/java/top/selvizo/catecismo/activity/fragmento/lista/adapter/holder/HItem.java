package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.modelo.Modelo;
import top.selvizo.catecismo.objeto.ObjColorFondo;
import top.selvizo.catecismo.objeto.ObjContador;
import top.selvizo.catecismo.objeto.ObjLenguaje;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Base of the list rows: inflates the row's layout and holds the session objects and the two
 * texts that every row shows.
 */
public class HItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ObjSesion oSesion = ObjSesion.getInstance();
    final ObjLenguaje oLenguaje = oSesion.getoLenguaje();
    final ObjContador oContador = oSesion.getoContador();
    final Modelo oModelo = oSesion.getModelo();
    // Text sizes of the rows (title, detail, comment) and the background of a selected row
    final int iLetraT = oSesion.getoConfiguracion().getiLetraT();
    final int iLetraD = oSesion.getoConfiguracion().getiLetraD();
    final int iLetraC = oSesion.getoConfiguracion().getiLetraC();
    final ObjColorFondo oColorSeleccion = new ObjColorFondo("#FFE082", "#FFF8E1");
    TextView lblNombre, lblDescripcion;

    HItem(LayoutInflater oInflater, ViewGroup oViewGroup, int iLayout) {
        super(oInflater.inflate(iLayout, oViewGroup, false));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Finds the row's name and description, sized as the configuration says.
     */
    void mTextos() {
        lblNombre = itemView.findViewById(R.id.lblNombre);
        lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
        lblNombre.setTextSize(iLetraT);
        lblDescripcion.setTextSize(iLetraD);
    }

    void mMensaje(String sClase, String sMensaje) {
        oSesion.getoActivity().mMensaje(sClase, sMensaje);
    }

    void mLog(String sClase, String sMensaje) {
        oSesion.getLibLog().mLog(sClase, sMensaje);
    }

    void mIrActivity(Class<?> oClase) {
        oModelo.mIrActivity(oClase);
    }
}
