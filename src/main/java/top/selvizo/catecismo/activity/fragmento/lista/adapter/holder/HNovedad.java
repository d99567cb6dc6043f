/*
 * Shows one promotion row with an image, a name and a description, and lets the user start a
 * download from its download label. bindTitular stores the item and fills the views. onClick later
 * uses that stored item's link, so a row must be bound before its label is tapped.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjNovedad;

public class HNovedad extends HItem {
    private final static String TAG="HNovedad";

    private ImageView imaImagen;
    private TextView lblDescargar;

    private ObjNovedad oObjeto;

    public HNovedad(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_promocion);
        addComponentes();
        itemView.setOnClickListener(this);
        lblDescargar.setOnClickListener(this);
    }

    private void addComponentes() {
        try{
            imaImagen = itemView.findViewById(R.id.imaObjeto);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblDescargar = itemView.findViewById(R.id.lblDescargar);

            // Text sizes come from the session's configuration, so rows follow the user's chosen
            // font sizes.
            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraT());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraM());
        }catch (Exception e){
            mMensaje(TAG,e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The whole row is also registered with this listener, but only the download label acts; a
        // tap elsewhere does nothing.
        if(v==lblDescargar){
            oSesion.getModelo().mDescargar(oObjeto.getsLink());
        }
    }

    public void bindTitular(ObjNovedad oNovedad){
        try{
            this.oObjeto =oNovedad;
            imaImagen.setImageBitmap(oSesion.getModelo().mImagenBase64(oObjeto.getsImagen()));
            lblNombre.setText(this.oObjeto.getsNombre());
            lblDescripcion.setText(this.oObjeto.getsDescripcion());
        }catch (Exception e){
            mMensaje(TAG,e.getMessage());
        }
    }
}
