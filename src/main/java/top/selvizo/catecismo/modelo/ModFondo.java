/*
 * Single shared front over DatFondo for backgrounds: it lists the purchased ones with a default
 * entry first, builds their names for a picker, and fetches one by id.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatFondo;
import top.selvizo.catecismo.objeto.ObjFondo;

public class ModFondo extends Modelo {
    private static ModFondo ourInstance;
    private final DatFondo datos;

    public static ModFondo getInstance() {
        if(ourInstance == null) {ourInstance = new ModFondo();}
        return ourInstance;
    }

    private ModFondo() {
        this.datos = new DatFondo();
    }

    /**
     * A default ObjFondo is placed at index 0 ahead of the purchased rows, so picker position 0 is
     * always that default entry.
     */
    public ArrayList<ObjFondo> mConsultarComprados() {
        ArrayList<ObjFondo> lstFondos = this.datos.mConsultarComprados();
        lstFondos.add(0, new ObjFondo());
        return lstFondos;
    }
    /** The stored background of this id, with its colours. */
    public ObjFondo mConsultarPorId(int iId) { return this.datos.mConsultarPorId(iId); }
    /**
     * The names follow the order of mConsultarComprados, so a picked index maps directly to that
     * list's element.
     */
    public String[] mCrearLista() {
        String[] oItems;
        ArrayList<ObjFondo> oFondo = mConsultarComprados();
        oItems = new String[oFondo.size()];
        for (int idx = 0; idx < oFondo.size(); ++idx) oItems[idx] = oFondo.get((idx)).getsNombre();
        return oItems;
    }
}
