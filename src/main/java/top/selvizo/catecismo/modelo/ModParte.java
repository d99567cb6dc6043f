/*
 * Single shared front over DatParte that stores parts singly or in chunks and lists the parts for
 * an iIdCon.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatParte;
import top.selvizo.catecismo.objeto.ObjParte;

public class ModParte extends Modelo {
    private static ModParte ourInstance;
    private final DatParte datos;

    public static ModParte getInstance() {
        if(ourInstance == null) {ourInstance = new ModParte();}
        return ourInstance;
    }

    private ModParte() {
        this.datos = new DatParte();
    }

    /**
     * Flushes each time idx reaches a positive multiple of 450, so 1000 parts are sent as 451, 450
     * and 99, and the remainder is sent after the loop.
     */
    public void mGuardar(ArrayList<ObjParte> oPartes) {
        final ArrayList<ObjParte> lstPartes = new ArrayList<>();
        for (int idx = 0; idx < oPartes.size(); ++idx) {
            lstPartes.add(oPartes.get(idx));
            if (idx > 0 && idx % 450 == 0) {
                this.datos.mGuardar(lstPartes);
                lstPartes.clear();
            }
        }
        if (lstPartes.size() > 0) this.datos.mGuardar(lstPartes);
    }
    public ArrayList<ObjParte> mConsultar(int iIdCon) {
        return this.datos.mConsultar(iIdCon);
    }
    public void mGuardar(ObjParte oParte) {this.datos.mGuardar(oParte);}
}
