/*
 * Title tab of Detalle, read again from the session's current content on each refresh and shown
 * with HTitulo rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HTitulo;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjTitulo;

/**
 * Titles of the content in the session (Detalle).
 */
public class FLTitulo extends FLBase<ObjTitulo, HTitulo> {
    public FLTitulo() {
        super(() -> ObjSesion.getInstance().getoContenido().getLstTitulos(), HTitulo::new, HTitulo::bindTitular);
    }
}
