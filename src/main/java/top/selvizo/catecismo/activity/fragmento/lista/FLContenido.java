/*
 * Mixed list for Main: mFiltrar builds the rows from stored contents and store items. The three
 * overrides tell the rows apart by class, so the null factory and binder passed to FLBase are
 * never used. Store items get view type 1 and an HTiendaContenido holder; stored contents get type
 * 0 and an HContenido holder.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HContenido;
import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HItem;
import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HTiendaContenido;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjOpinion;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjTienda;

/**
 * Main's contents: the stored contents that pass the filter, then the contents the store still
 * sells. A content still on sale is listed only by its store row, until it is bought.
 */
public class FLContenido extends FLBase<Object, HItem> {
    public FLContenido() {
        super(FLContenido::mFiltrar, null, null);
    }

    private static ArrayList<Object> mFiltrar() {
        ObjSesion oSesion = ObjSesion.getInstance();
        int iFiltro = oSesion.getoConfiguracion().getiFiltro();
        ArrayList<Object> lstItems = new ArrayList<>();
        ArrayList<ObjTienda> lstTienda = new ArrayList<>();
        // Product ids of the content store items; a stored content with one of these ids is
        // skipped below.
        ArrayList<Integer> lstEnVenta = new ArrayList<>();
        for (ObjTienda oTienda : ModTienda.getInstance().mConsultar()) {
            // Only store items of type TIENDA_CONTENIDO are kept; items of other types show on
            // none of these rows.
            if (oTienda.getiIdTTP() == ObjConstante.TIENDA_CONTENIDO) {
                lstTienda.add(oTienda);
                lstEnVenta.add(oTienda.getiProducto());
            }
        }
        for (ObjContenido oContenido : oSesion.getLstContenidos()) {
            ObjOpinion oOpinion = oContenido.getoOpinion();
            if (lstEnVenta.contains(oContenido.getiId())) continue;
            // Filter 0 keeps every content. Each named filter keeps a content whose matching
            // opinion field is set: FILTRO_ESTRELLAS keeps one with 3 stars and drops one with 0.
            // A filter value matching none of these keeps no stored content.
            if (iFiltro == 0
                    || (iFiltro == ObjConstante.FILTRO_FAVORITOS && oOpinion.getiFavorito() != 0)
                    || (iFiltro == ObjConstante.FILTRO_ESTRELLAS && oOpinion.getiEstrellas() > 0)
                    || (iFiltro == ObjConstante.FILTRO_MEGUSTA && oOpinion.getiMeGusta() > 0)
                    || (iFiltro == ObjConstante.FILTRO_VISTOS && oOpinion.getiVisto() > 0)) {
                lstItems.add(oContenido);
            }
        }
        // Store rows go after all stored contents, in the order the store query returned them.
        lstItems.addAll(lstTienda);
        return lstItems;
    }

    @Override
    int mTipo(Object oItem) {
        return oItem instanceof ObjTienda ? 1 : 0;
    }

    @Override
    HItem mCrear(LayoutInflater oInflater, ViewGroup oViewGroup, int iTipo) {
        return iTipo == 1 ? new HTiendaContenido(oInflater, oViewGroup) : new HContenido(oInflater, oViewGroup);
    }

    @Override
    void mEnlazar(HItem oHolder, Object oItem) {
        if (oItem instanceof ObjTienda) {
            ((HTiendaContenido) oHolder).bindTitular((ObjTienda) oItem);
        } else {
            ((HContenido) oHolder).bindTitular((ObjContenido) oItem);
        }
    }
}
