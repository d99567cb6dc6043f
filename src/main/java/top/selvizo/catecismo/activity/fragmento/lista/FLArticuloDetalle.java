/*
 * Shows the session's article detail list with HArticuloDetalle rows. A screen that replaces that
 * list sees the change only after mActualizar calls the supplier again.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HArticuloDetalle;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Articles being read: the session's detail list (DetalleArticulo, DetalleLista).
 */
public class FLArticuloDetalle extends FLBase<ObjArticulo, HArticuloDetalle> {
    public FLArticuloDetalle() {
        super(() -> ObjSesion.getInstance().getLstArticuloDetalles(), HArticuloDetalle::new, HArticuloDetalle::bindTitular);
    }
}
