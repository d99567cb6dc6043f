/*
 * Single shared front over DatArticulo for articles. Saves encrypt each article's content with the
 * inherited mEncriptar before passing it to the data layer, and bulk saves are sent in chunks.
 * Queries narrow by the hierarchy ids taken from a book, part, section, title, chapter or article
 * object, or by a "#"-separated list of references.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatArticulo;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjCapitulo;
import top.selvizo.catecismo.objeto.ObjLibro;
import top.selvizo.catecismo.objeto.ObjParte;
import top.selvizo.catecismo.objeto.ObjSeccion;
import top.selvizo.catecismo.objeto.ObjTitulo;

public class ModArticulo extends Modelo {

    private static ModArticulo ourInstance;
    private final DatArticulo datos;

    public static ModArticulo getInstance() {
        if(ourInstance == null) {ourInstance = new ModArticulo();}
        return ourInstance;
    }
    private ModArticulo() {
        this.datos = new DatArticulo();
    }

    /**
     * Content is encrypted in place on the caller's objects, so saving the same list twice
     * encrypts it twice. A chunk is flushed whenever idx is a positive multiple of 450: 1000
     * articles go out as 451 (indices 0 to 450), 450 and 99, and the remainder is flushed after
     * the loop. An empty list writes nothing.
     */
    public void mGuardar(ArrayList<ObjArticulo> oArticulos) {
        final ArrayList<ObjArticulo> lstArticulo = new ArrayList<>();
        ObjArticulo oArticulo;
        for (int idx = 0; idx < oArticulos.size(); ++idx) {
            oArticulo = oArticulos.get(idx);
            oArticulo.setsContenido(super.mEncriptar(oArticulo.getsContenido()));
            lstArticulo.add(oArticulo);
            if (idx > 0 && idx % 450 == 0) {
                this.datos.mGuardar(lstArticulo);
                lstArticulo.clear();
            }
        }
        if (lstArticulo.size() > 0) {this.datos.mGuardar(lstArticulo);}
    }
    /**
     * Like the bulk save, this replaces the caller's content with its encrypted form before
     * storing it.
     */
    public void mGuardar(ObjArticulo oArticulo) {
        oArticulo.setsContenido(super.mEncriptar(oArticulo.getsContenido()));
        this.datos.mGuardar(oArticulo);
    }

    /** Consultas */
    public ArrayList<ObjArticulo> mConsultar() {return this.datos.mConsultar();}
    public ArrayList<ObjArticulo> mConsultar(int iIdCon) {
        return this.datos.mConsultar(iIdCon);
    }
    public ArrayList<ObjArticulo> mConsultarSoloTitulos(int iIdCon) {
        return this.datos.mConsultarSoloTitulos(iIdCon);
    }
    /**
     * Each overload passes the object's ancestor ids and then its own id, so the query covers
     * everything under that node.
     */
    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjLibro oLibro) {
        return this.datos.mConsultar(oLibro.getiIdCon(), oLibro.getiId());
    }
    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjParte oParte) {
        return this.datos.mConsultar(oParte.getiIdCon(), oParte.getiIdLib(), oParte.getiId());
    }
    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjSeccion oSeccion) {
        return this.datos.mConsultar(oSeccion.getiIdCon(), oSeccion.getiIdLib(), oSeccion.getiIdPar(), oSeccion.getiId());
    }
    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjTitulo oTitulo) {
        return this.datos.mConsultar(oTitulo.getiIdCon(), oTitulo.getiIdLib(), oTitulo.getiIdPar(), oTitulo.getiIdSec(), oTitulo.getiId());
    }
    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjCapitulo oCapitulo) {
        return this.datos.mConsultar(oCapitulo.getiIdCon(), oCapitulo.getiIdLib(), oCapitulo.getiIdPar(), oCapitulo.getiIdSec(), oCapitulo.getiIdTit(), oCapitulo.getiId());
    }
    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjArticulo oArticulo) {
        return this.datos.mConsultar(oArticulo.getiIdCon(), oArticulo.getiIdLib(), oArticulo.getiIdPar(), oArticulo.getiIdSec(),
                oArticulo.getiIdTit(), oArticulo.getiIdCap(), oArticulo.getsId(), oArticulo.getsApartado());
    }
    /**
     * Adds the paragraph number to the article's full key and returns a single article rather than
     * a list.
     */
    public ObjArticulo mConsultarPorParrafo(ObjArticulo oArticulo) {
        return this.datos.mConsultar(oArticulo.getiIdCon(), oArticulo.getiIdLib(), oArticulo.getiIdPar(), oArticulo.getiIdSec(),
                oArticulo.getiIdTit(), oArticulo.getiIdCap(), oArticulo.getsId(), oArticulo.getsApartado(), oArticulo.getiParrafo());
    }
    public ArrayList<ObjArticulo> mConsultarPorReferencia(String sRef) {
        // Builds a quoted, comma-separated list: "1#2'a" becomes "'1','2''a'". Single quotes are
        // doubled before the separators are replaced, so a quote inside a reference cannot close
        // its literal and the added quotes are not doubled.
        sRef = "'" + sRef.replace("'", "''").replace("#", "','") + "'";
        return this.datos.mConsultarPorReferencia(sRef);
    }
    public ObjArticulo mConsultarReferencia(String sRef) { return this.datos.mConsultarReferencia(sRef);}
}
