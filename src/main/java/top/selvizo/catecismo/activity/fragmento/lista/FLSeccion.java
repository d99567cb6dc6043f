/*
 * Section tab of Detalle, read again from the session's current content on each refresh and shown
 * with HSeccion rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HSeccion;
import top.selvizo.catecismo.objeto.ObjSeccion;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Sections of the content in the session (Detalle).
 */
public class FLSeccion extends FLBase<ObjSeccion, HSeccion> {
    public FLSeccion() {
        super(() -> ObjSesion.getInstance().getoContenido().getLstSecciones(), HSeccion::new, HSeccion::bindTitular);
    }
}
