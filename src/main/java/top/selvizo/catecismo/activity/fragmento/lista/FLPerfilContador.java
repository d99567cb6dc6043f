/*
 * Unlike the other pages, the source runs the ModPerfil.mPerfilContador query, so each view
 * creation, each mActualizar and each early getiTamanio call builds the counters again.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HPerfilContador;
import top.selvizo.catecismo.modelo.ModPerfil;
import top.selvizo.catecismo.objeto.ObjPerfilContador;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * The user's counters (Perfil).
 */
public class FLPerfilContador extends FLBase<ObjPerfilContador, HPerfilContador> {
    public FLPerfilContador() {
        super(() -> ModPerfil.getInstance().mPerfilContador(), HPerfilContador::new, HPerfilContador::mAgregar);
    }
}
