/*
 * Store items of type TIENDA_LISTA, taken from the session through mLstTienda on each view
 * creation or refresh and shown with HTiendaLista rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HTiendaLista;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjTienda;

/**
 * Lists for sale (Tienda).
 */
public class FLTiendaLista extends FLBase<ObjTienda, HTiendaLista> {
    public FLTiendaLista() {
        super(() -> ObjSesion.getInstance().mLstTienda(ObjConstante.TIENDA_LISTA), HTiendaLista::new, HTiendaLista::bindTitular);
    }
}
