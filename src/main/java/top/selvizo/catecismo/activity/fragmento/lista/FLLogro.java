/*
 * The session's achievement list, shown with HLogro rows that bind through mAgregar instead of
 * bindTitular.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HLogro;
import top.selvizo.catecismo.objeto.ObjLogro;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Pending achievements (Perfil).
 */
public class FLLogro extends FLBase<ObjLogro, HLogro> {
    public FLLogro() {
        super(() -> ObjSesion.getInstance().getLstLogros(), HLogro::new, HLogro::mAgregar);
    }
}
