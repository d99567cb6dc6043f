/*
 * Store items of type TIENDA_IMAGEN, taken from the session through mLstTienda on each view
 * creation or refresh and shown with HTiendaImagen rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HTiendaImagen;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjTienda;

/**
 * Images for sale (Tienda).
 */
public class FLTiendaImagen extends FLBase<ObjTienda, HTiendaImagen> {
    public FLTiendaImagen() {
        super(() -> ObjSesion.getInstance().mLstTienda(ObjConstante.TIENDA_IMAGEN), HTiendaImagen::new, HTiendaImagen::bindTitular);
    }
}
