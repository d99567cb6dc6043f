/*
 * Single shared front over DatCapitulo that stores chapters singly or in chunks and lists the
 * chapters for an iIdCon.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatCapitulo;
import top.selvizo.catecismo.objeto.ObjCapitulo;

public class ModCapitulo extends Modelo {
    private static ModCapitulo ourInstance;
    private final DatCapitulo datos;

    public static ModCapitulo getInstance() {
        if(ourInstance == null) {ourInstance = new ModCapitulo();}
        return ourInstance;
    }

    private ModCapitulo() {
        this.datos = new DatCapitulo();
    }

    /**
     * Flushes each time idx reaches a positive multiple of 450, so 1000 chapters are sent as 451,
     * 450 and 99; the last partial chunk is sent after the loop.
     */
    public void mGuardar(ArrayList<ObjCapitulo> oCapitulos) {
        final ArrayList<ObjCapitulo> lstCapitulos = new ArrayList<>();
        for (int idx = 0; idx < oCapitulos.size(); ++idx) {
            lstCapitulos.add(oCapitulos.get(idx));
            if (idx > 0 && idx % 450 == 0) {
                this.datos.mGuardar(lstCapitulos);
                lstCapitulos.clear();
            }
        }
        if (lstCapitulos.size() > 0) {this.datos.mGuardar(lstCapitulos);}
    }
    public ArrayList<ObjCapitulo> mConsultar(int iIdCon) {
        return this.datos.mConsultar(iIdCon);
    }
    public void mGuardar(ObjCapitulo oCapitulo) {this.datos.mGuardar(oCapitulo);}
}
