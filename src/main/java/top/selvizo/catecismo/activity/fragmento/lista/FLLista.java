/*
 * The session's search result lists, read again on each view creation or refresh and shown with
 * HLista rows.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HLista;
import top.selvizo.catecismo.objeto.ObjLista;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Lists found by the last search (Main).
 */
public class FLLista extends FLBase<ObjLista, HLista> {
    public FLLista() {
        super(() -> ObjSesion.getInstance().getLstListas(), HLista::new, HLista::bindTitular);
    }
}
