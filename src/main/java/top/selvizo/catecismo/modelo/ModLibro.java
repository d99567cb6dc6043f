/*
 * Single shared front over DatLibro that stores books singly or in chunks and lists the books for
 * an iIdCon.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatLibro;
import top.selvizo.catecismo.objeto.ObjLibro;

public class ModLibro extends Modelo {

    private static ModLibro ourInstance;
    private final DatLibro datos;

    public static ModLibro getInstance() {
        if(ourInstance == null) {ourInstance = new ModLibro();}
        return ourInstance;
    }

    private ModLibro() {
        this.datos = new DatLibro();
    }

    /**
     * Flushes each time idx reaches a positive multiple of 450, so 1000 books are sent as 451, 450
     * and 99; any remainder is sent after the loop.
     */
    public void mGuardar(ArrayList<ObjLibro> oLibros) {
        final ArrayList<ObjLibro> lstLibros = new ArrayList<>();
        for (int idx = 0; idx < oLibros.size(); ++idx) {
            lstLibros.add(oLibros.get(idx));
            if (idx > 0 && idx % 450 == 0) {
                this.datos.mGuardar(lstLibros);
                lstLibros.clear();
            }
        }
        if (lstLibros.size() > 0) {this.datos.mGuardar(lstLibros);}
    }
    public ArrayList<ObjLibro> mConsultar(int iIdCon) {
        return this.datos.mConsultar(iIdCon);
    }
    public void mGuardar(ObjLibro oLibro) {this.datos.mGuardar(oLibro);}
}
