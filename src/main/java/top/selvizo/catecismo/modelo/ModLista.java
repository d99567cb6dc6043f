/*
 * Single shared front over DatLista for lists: filtered queries, loading one list together with
 * its articles, saving, deleting, and sending the user's own lists to the web service.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatLista;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLista;

public class ModLista extends Modelo {

    private static ModLista ourInstance;
    private final DatLista datos;

    public static ModLista getInstance() {
        if(ourInstance == null) {ourInstance = new ModLista();}
        return ourInstance;
    }

    private ModLista() {
        this.datos = new DatLista();
    }

    public void mConsultar(final String sFiltro) {this.datos.mConsultar(sFiltro);}
    /**
     * After loading the list, its articles are fetched through
     * ModArticulo.mConsultarPorReferencia, which reads sContenido as "#"-separated references.
     */
    public ObjLista mConsultar(int iIdCon, int iId) {
        ObjLista oInfo = this.datos.mConsultar(iIdCon, iId);
        oInfo.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oInfo.getsContenido()));
        return oInfo;
    }
    public ArrayList<ObjLista> mConsultarListasPorPropietario(int iPropietario) {
        return this.datos.mConsultarPorPropietario(iPropietario);
    }
    /**
     * Makes one web-service save call for each list, in the order the data layer returns them.
     */
    public void mGuardarRespaldoWS() {
        //Consulto las listas del propietario 1
        final ArrayList<ObjLista> lstContenidos = this.datos.mConsultarPorPropietario(ObjConstante.PROPIETARIO_USUARIO); //Contenidos propios
        //Recorro una a una las listas para respaldarlas en el servicio web
        for (ObjLista oLista : lstContenidos) {this.datos.mWSGuardar(oLista);}
    }
    public long mGuardar(ObjLista oContenido) { return this.datos.mGuardar(oContenido);}
    /**
     * The remote delete runs only when oConfiguracion reports internet access; the local delete
     * always runs, and only its count is returned.
     */
    public int mEliminar(int iId, int iIdCon) {
        if (oConfiguracion.isInternet()) this.datos.mWSEliminar(iId, iIdCon);
        return this.datos.mEliminar(iId, iIdCon);
    }
}
