/*
 * The session's news list, read again on each view creation or mActualizar and shown with HNovedad
 * rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HNovedad;
import top.selvizo.catecismo.objeto.ObjNovedad;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * News (Novedad).
 */
public class FLNovedad extends FLBase<ObjNovedad, HNovedad> {
    public FLNovedad() {
        super(() -> ObjSesion.getInstance().getLstNovedades(), HNovedad::new, HNovedad::bindTitular);
    }
}
