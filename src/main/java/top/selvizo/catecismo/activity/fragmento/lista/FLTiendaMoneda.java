/*
 * Store items of type TIENDA_MONEDA, taken from the session through mLstTienda on each view
 * creation or refresh and shown with HTiendaMoneda rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HTiendaMoneda;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjTienda;

/**
 * Coin products (Tienda).
 */
public class FLTiendaMoneda extends FLBase<ObjTienda, HTiendaMoneda> {
    public FLTiendaMoneda() {
        super(() -> ObjSesion.getInstance().mLstTienda(ObjConstante.TIENDA_MONEDA), HTiendaMoneda::new, HTiendaMoneda::bindTitular);
    }
}
