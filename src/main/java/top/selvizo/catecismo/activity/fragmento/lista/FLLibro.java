/*
 * Book tab of Detalle, read again from the session's current content on each refresh and shown
 * with HLibro rows bound by bindTitular.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HLibro;
import top.selvizo.catecismo.objeto.ObjLibro;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Books of the content in the session (Detalle).
 */
public class FLLibro extends FLBase<ObjLibro, HLibro> {
    public FLLibro() {
        super(() -> ObjSesion.getInstance().getoContenido().getLstLibros(), HLibro::new, HLibro::bindTitular);
    }
}
