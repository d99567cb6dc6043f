/*
 * Chapter tab of Detalle, read again from the session's current content on each view creation or
 * refresh and shown with HCapitulo rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HCapitulo;
import top.selvizo.catecismo.objeto.ObjCapitulo;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Chapters of the content in the session (Detalle).
 */
public class FLCapitulo extends FLBase<ObjCapitulo, HCapitulo> {
    public FLCapitulo() {
        super(() -> ObjSesion.getInstance().getoContenido().getLstCapitulos(), HCapitulo::new, HCapitulo::bindTitular);
    }
}
