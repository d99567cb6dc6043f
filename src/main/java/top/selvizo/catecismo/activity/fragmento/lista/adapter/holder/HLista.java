/*
 * Row for a list found by search. bindTitular keeps the list and shows its name, description and
 * favourite icon. A tap loads the list's articles from the references in its content and opens
 * DetalleLista.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.DetalleLista;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.objeto.ObjLista;

/**
 * Row for a list. A tap puts the list with its articles in the session and opens DetalleLista.
 */
public class HLista extends HItem {
    private static final String TAG = "HLista";

    private ImageView imaObjeto;
    private ObjLista oObjeto;

    public HLista(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_lista);
        mTextos();
        imaObjeto = itemView.findViewById(R.id.imaObjeto);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjeto.getsContenido()));
            // The articles go into the session both inside the current list and as the detail
            // list, so pages on DetalleLista that read either source see the same articles.
            oSesion.setoLista(oObjeto);
            oSesion.setLstArticuloDetalles(oObjeto.getLstArticulos());
            mIrActivity(DetalleLista.class);
        } catch (Exception e) {
            // A failing query shows its message and no screen is opened.
            mMensaje(TAG, e.getMessage());
        }
    }

    public void bindTitular(ObjLista oLista) {
        oObjeto = oLista;
        lblNombre.setText(oObjeto.getsNombre());
        lblDescripcion.setText(oObjeto.getsDescripcion());
        imaObjeto.setImageResource(oObjeto.getoOpinion().getiFavorito() != 0 ? R.drawable.favoritos : R.drawable.favoritos_gris);
    }
}
