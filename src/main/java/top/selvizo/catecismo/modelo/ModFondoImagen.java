/*
 * Single shared front over DatFondoImagen that lists purchased background images, with a default
 * entry first, and builds their names for a picker.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatFondoImagen;
import top.selvizo.catecismo.objeto.ObjFondoImagen;

public class ModFondoImagen extends Modelo {
    private static ModFondoImagen ourInstance;
    private final DatFondoImagen datos;

    public static ModFondoImagen getInstance() {
        if(ourInstance == null) {ourInstance = new ModFondoImagen();}
        return ourInstance;
    }

    private ModFondoImagen() {
        this.datos = new DatFondoImagen();
    }

    /**
     * The default ObjFondoImagen at index 0 shifts every purchased image up by one position.
     */
    public ArrayList<ObjFondoImagen> mConsultarComprados() {
        ArrayList<ObjFondoImagen> lstFondos = this.datos.mConsultarComprados();
        lstFondos.add(0, new ObjFondoImagen());
        return lstFondos;
    }
    /**
     * Names follow the list order, so index 0 is the default entry's name.
     */
    public String[] mCrearLista() {
        String[] oItems;
        ArrayList<ObjFondoImagen> oFondo = mConsultarComprados();
        oItems = new String[oFondo.size()];
        for (int idx = 0; idx < oFondo.size(); ++idx) oItems[idx] = oFondo.get((idx)).getsNombre();
        return oItems;
    }
}
