/*
 * Part tab of Detalle, read again from the session's current content on each refresh and shown
 * with HParte rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HParte;
import top.selvizo.catecismo.objeto.ObjParte;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Parts of the content in the session (Detalle).
 */
public class FLParte extends FLBase<ObjParte, HParte> {
    public FLParte() {
        super(() -> ObjSesion.getInstance().getoContenido().getLstPartes(), HParte::new, HParte::bindTitular);
    }
}
