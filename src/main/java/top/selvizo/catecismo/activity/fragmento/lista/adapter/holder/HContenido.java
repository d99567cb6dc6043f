/*
 * Row holder for a stored content. bindTitular keeps the content and shows its name, description
 * and favourite icon, and onClick works on that kept content, so a row must be bound before it is
 * tapped. The tap fills the content's six levels, from books down to article titles, by model
 * queries on its id. Only then does the content become the session's content.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.Detalle;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModCapitulo;
import top.selvizo.catecismo.modelo.ModLibro;
import top.selvizo.catecismo.modelo.ModParte;
import top.selvizo.catecismo.modelo.ModSeccion;
import top.selvizo.catecismo.modelo.ModTitulo;
import top.selvizo.catecismo.objeto.ObjContenido;

/**
 * Row for a stored content. A tap loads its levels into the session and opens Detalle, which
 * makes a tab for each level that is not empty.
 */
public class HContenido extends HItem {
    private static final String TAG = "HContenido";

    private ImageView imaObjeto;
    private ObjContenido oObjeto;

    public HContenido(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_contenido);
        mTextos();
        imaObjeto = itemView.findViewById(R.id.imaObjeto);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            int iId = oObjeto.getiId();
            oObjeto.setLstLibros(ModLibro.getInstance().mConsultar(iId));
            oObjeto.setLstPartes(ModParte.getInstance().mConsultar(iId));
            oObjeto.setLstSecciones(ModSeccion.getInstance().mConsultar(iId));
            oObjeto.setLstTitulos(ModTitulo.getInstance().mConsultar(iId));
            oObjeto.setLstCapitulos(ModCapitulo.getInstance().mConsultar(iId));
            oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarSoloTitulos(iId));
            // The content is put in the session only after all levels have loaded, so Detalle's
            // pages read a complete content.
            oSesion.setoContenido(oObjeto);
            mIrActivity(Detalle.class);
        } catch (Exception e) {
            // A failing query shows its message, nothing is opened and the session keeps its
            // previous content.
            mMensaje(TAG, e.getMessage());
        }
    }

    public void bindTitular(ObjContenido oContenido) {
        oObjeto = oContenido;
        lblNombre.setText(oObjeto.getsNombre());
        lblDescripcion.setText(oObjeto.getsDescripcion());
        // Filled favourite icon for a favourite content, grey icon otherwise.
        imaObjeto.setImageResource(oObjeto.isFavorito() ? R.drawable.favoritos : R.drawable.favoritos_gris);
    }
}
