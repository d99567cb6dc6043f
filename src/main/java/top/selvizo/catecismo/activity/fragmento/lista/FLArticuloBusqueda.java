/*
 * Reads the session's article detail list, the same source as FLArticuloDetalle, but binds each
 * article to an HArticuloBusqueda row and reads the list again on each refresh.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HArticuloBusqueda;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Articles found by a search inside a content (Busqueda).
 */
public class FLArticuloBusqueda extends FLBase<ObjArticulo, HArticuloBusqueda> {
    public FLArticuloBusqueda() {
        super(() -> ObjSesion.getInstance().getLstArticuloDetalles(), HArticuloBusqueda::new, HArticuloBusqueda::bindTitular);
    }
}
