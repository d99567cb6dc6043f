/*
 * Single shared front over DatNovedad that returns the list of news items from its one query.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatNovedad;
import top.selvizo.catecismo.objeto.ObjNovedad;

public class ModNovedad extends Modelo {
    private static ModNovedad ourInstance;
    private final DatNovedad datos;

    public static ModNovedad getInstance() {
        if(ourInstance == null) {ourInstance = new ModNovedad();}
        return ourInstance;
    }

    private ModNovedad() {
        this.datos = new DatNovedad();
    }

    public ArrayList<ObjNovedad> mConsultar() {return this.datos.mConsultar();}
}
