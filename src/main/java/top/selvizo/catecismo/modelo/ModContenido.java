/*
 * Single shared front over DatContenido for saving, querying and deleting contents. The filter, id
 * and purchase queries tidy their input before delegating. mCrearLista runs the unfiltered query
 * and then reads the contents list held by oSesion. mEliminar reports its outcome through the
 * session log.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatContenido;
import top.selvizo.catecismo.objeto.ObjContenido;

public class ModContenido extends Modelo {
    private static ModContenido ourInstance;
    private final DatContenido datos;

    public static ModContenido getInstance() {
        if(ourInstance == null) {ourInstance = new ModContenido();}
        return ourInstance;
    }

    private ModContenido() {
        this.datos = new DatContenido();
    }

    public long mGuardar(ObjContenido oContenido) {
        return this.datos.mGuardar(oContenido);
    }
    public void mConsultar(final String sFiltro) {
        this.datos.mConsultar(sFiltro);
    }
    public ArrayList<ObjContenido> mConsultarPorPropietario(int iPropietario) {
        return this.datos.mConsultarPorPropietario(iPropietario);
    }
    /**
     * After trimming, one leading comma is removed: " ,3,5" becomes "3,5". A blank or empty sIds
     * makes charAt(0) throw StringIndexOutOfBoundsException.
     */
    public ArrayList<ObjContenido> mConsultarPorIds(String sIds) {
        String sFiltrar = sIds.trim();
        if (sFiltrar.charAt(0) == ',') sFiltrar = sFiltrar.substring(1);
        return this.datos.mConsultarPorIds(sFiltrar);
    }
    public ArrayList<ObjContenido> mConsultarPorComprado(String sIds) {
        // Turns "#"-separated ids into a comma list: "3#5" becomes "3,5".
        return this.datos.mConsultarPorComprado(sIds.replace("#", ",").trim());
    }
    /**
     * The array has one slot more than the content list; that last slot holds the oLenguaje prompt
     * label, after every content name.
     */
    public String[] mCrearLista() {
        final String[] sNombres;
        ModContenido.getInstance().mConsultar("");
        sNombres = new String[oSesion.getLstContenidos().size() + 1];
        for (int idx = 0; idx < oSesion.getLstContenidos().size(); ++idx)
            sNombres[idx] = oSesion.getLstContenidos().get(idx).getsNombre();
        sNombres[sNombres.length - 1] = oLenguaje.getsElegirOracion();
        return sNombres;
    }
    /**
     * A count above zero from the data layer logs the success message, and zero or less logs the
     * generic error.
     */
    public void mEliminar(int iId) {
        if (this.datos.mEliminar(iId) > 0) {
            oSesion.getLibLog().mLog(oLenguaje.getsEliminadoExito());
        } else {oSesion.getLibLog().mLog(oLenguaje.getsError());}
    }
}
