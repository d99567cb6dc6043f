/*
 * Articles of the session's list under edit, read again on each view creation or mActualizar and
 * shown with HEdicion rows bound by bindTitular.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HEdicion;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Articles of the list being edited (EdicionLista).
 */
public class FLEdicion extends FLBase<ObjArticulo, HEdicion> {
    public FLEdicion() {
        super(() -> ObjSesion.getInstance().getoLista().getLstArticulos(), HEdicion::new, HEdicion::bindTitular);
    }
}
