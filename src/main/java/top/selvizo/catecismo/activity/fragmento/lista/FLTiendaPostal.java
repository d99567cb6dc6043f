/*
 * Store items of type TIENDA_POSTAL, taken from the session through mLstTienda on each view
 * creation or refresh and shown with HTiendaPostal rows, bound by bindTitular.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HTiendaPostal;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjTienda;

/**
 * Postcards for sale (Tienda).
 */
public class FLTiendaPostal extends FLBase<ObjTienda, HTiendaPostal> {
    public FLTiendaPostal() {
        super(() -> ObjSesion.getInstance().mLstTienda(ObjConstante.TIENDA_POSTAL), HTiendaPostal::new, HTiendaPostal::bindTitular);
    }
}
