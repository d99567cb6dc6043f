/*
 * Article tab of Detalle, read again from the session's current content on each view creation or
 * mActualizar, with each article shown by an HArticulo row.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HArticulo;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Articles of the content in the session (Detalle).
 */
public class FLArticulo extends FLBase<ObjArticulo, HArticulo> {
    public FLArticulo() {
        super(() -> ObjSesion.getInstance().getoContenido().getLstArticulos(), HArticulo::new, HArticulo::bindTitular);
    }
}
