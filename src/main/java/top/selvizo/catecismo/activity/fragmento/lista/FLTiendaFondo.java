/*
 * Store items of type TIENDA_FONDO, taken from the session through mLstTienda on each view
 * creation or refresh and shown with HTiendaFondo rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HTiendaFondo;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjTienda;

/**
 * Backgrounds for sale (Tienda).
 */
public class FLTiendaFondo extends FLBase<ObjTienda, HTiendaFondo> {
    public FLTiendaFondo() {
        super(() -> ObjSesion.getInstance().mLstTienda(ObjConstante.TIENDA_FONDO), HTiendaFondo::new, HTiendaFondo::bindTitular);
    }
}
