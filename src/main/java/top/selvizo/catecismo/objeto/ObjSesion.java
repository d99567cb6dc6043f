/*
 * Keeps one process-wide instance that screens use to reach the current activity, the helpers
 * built from it and the data they pass to one another. The activity must be set first, because the
 * configuration, language, log and ad helpers are each looked up from it on every call, and the
 * user is read from the configuration on first request. Selections and lists are plain references
 * replaced by setters and returned as held, not copied.
 */
package top.selvizo.catecismo.objeto;

import java.util.ArrayList;

import top.selvizo.catecismo.activity.App;
import top.selvizo.catecismo.libreria.log.LibLog;
import top.selvizo.catecismo.modelo.Modelo;

/**
 * Session of the running app: the activity in front, the shared helpers built from it, and the
 * lists and selections that the screens hand on to one another.
 */
public class ObjSesion {

    /**
     * Created on the first getInstance call and kept for the process; the test base sets it back
     * to null before each test so a fresh session starts.
     */
    private static ObjSesion instance;

    public static ObjSesion getInstance() {
        if (instance == null) {
            instance = new ObjSesion();
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to get a session.
     */
    private ObjSesion() {
    }

    /**
     * Must be set before the helper getters below are called, since each passes it to that
     * helper's getInstance on every call.
     */
    private App oActivity;
    private Modelo oModelo;
    private ObjUsuario oUsuario;
    /**
     * Only this selection starts as an empty object; oLista, oTienda and oPostal start null and
     * stay so until their setters run.
     */
    private ObjContenido oContenido = new ObjContenido();
    private ObjLista oLista;
    private ObjTienda oTienda;
    private ObjPostal oPostal;
    private String sBuscar = "";
    private boolean bActualizar;
    private int iPosicion;
    private ArrayList<String> lstBuscar = new ArrayList<>();
    private ArrayList<ObjContenido> lstContenidos = new ArrayList<>();
    private ArrayList<ObjLista> lstListas = new ArrayList<>();
    private ArrayList<ObjArticulo> lstArticuloDetalles = new ArrayList<>();
    private ArrayList<ObjTienda> lstTienda = new ArrayList<>();
    private ArrayList<ObjPostal> lstPostales = new ArrayList<>();
    private ArrayList<ObjNovedad> lstNovedades = new ArrayList<>();
    private ArrayList<ObjLogro> lstLogros = new ArrayList<>();
    private ArrayList<ObjFondo> lstFondos = new ArrayList<>();
    private ArrayList<ObjFondoImagen> lstFondoImagenes = new ArrayList<>();

    //OBJETOS COMPARTIDOS (se crean con la primera activity)
    //-----------------------------------------------------------------
    public App getoActivity() {
        return oActivity;
    }

    public void setoActivity(App oActivity) {
        this.oActivity = oActivity;
    }

    /**
     * Not cached here: each call asks ObjConfiguracion.getInstance, so the contador getter below
     * goes through it too.
     */
    public ObjConfiguracion getoConfiguracion() {
        return ObjConfiguracion.getInstance(oActivity);
    }

    public ObjContador getoContador() {
        return getoConfiguracion().getoContador();
    }

    public ObjLenguaje getoLenguaje() {
        return ObjLenguaje.getInstance(oActivity);
    }

    public LibLog getLibLog() {
        return LibLog.getInstance(oActivity);
    }

    public ObjAnuncio getoAnuncio() {
        return ObjAnuncio.getInstance(oActivity);
    }

    /**
     * Created on first use and then reused for the life of the session.
     */
    public Modelo getModelo() {
        if (oModelo == null) {
            oModelo = new Modelo();
        }
        return oModelo;
    }

    /**
     * The user as the configuration keeps it.
     */
    public ObjUsuario getoUsuario() {
        // Built once from the configuration's id, name and email and then kept; there is no
        // setter, so configuration changes made later do not reach this object.
        if (oUsuario == null) {
            ObjConfiguracion oConfiguracion = getoConfiguracion();
            oUsuario = new ObjUsuario();
            oUsuario.setiId(oConfiguracion.getiUsuId());
            oUsuario.setsNombre(oConfiguracion.getsUsuNombre());
            oUsuario.setsCorreo(oConfiguracion.getsUsuCorreo());
        }
        return oUsuario;
    }

    //SELECCIONES
    //-----------------------------------------------------------------
    public ObjContenido getoContenido() {
        return oContenido;
    }

    /**
     * The content with this id among the session's contents.
     */
    public ObjContenido getoContenido(int iId) {
        // Linear scan in list order; with duplicate ids the first match wins.
        for (ObjContenido oItem : lstContenidos) {
            if (oItem.getiId() == iId) {
                return oItem;
            }
        }
        // No match gives a new object carrying only the id, not added to the list: asking for 7
        // when the list holds 3 and 5 returns a content with id 7 and defaults elsewhere.
        ObjContenido oNuevo = new ObjContenido();
        oNuevo.setiId(iId);
        return oNuevo;
    }

    public void setoContenido(ObjContenido oContenido) {
        this.oContenido = oContenido;
    }

    public ObjLista getoLista() {
        return oLista;
    }

    public void setoLista(ObjLista oLista) {
        this.oLista = oLista;
    }

    public ObjTienda getoTienda() {
        return oTienda;
    }

    public void setoTienda(ObjTienda oTienda) {
        this.oTienda = oTienda;
    }

    public ObjPostal getoPostal() {
        return oPostal;
    }

    public void setoPostal(ObjPostal oPostal) {
        this.oPostal = oPostal;
    }

    public String getsBuscar() {
        return sBuscar;
    }

    public void setsBuscar(String sBuscar) {
        this.sBuscar = sBuscar;
    }

    public boolean isbActualizar() {
        return bActualizar;
    }

    public void setbActualizar(boolean bActualizar) {
        this.bActualizar = bActualizar;
    }

    public void setiPosicion(int iPosicion) {
        this.iPosicion = iPosicion;
    }

    //LISTAS
    //-----------------------------------------------------------------
    public ArrayList<String> getLstBuscar() {
        // The getters for the lists return the held list itself, so callers change the session's
        // copy when they add or remove.
        return lstBuscar;
    }

    public void setLstBuscar(ArrayList<String> lstBuscar) {
        this.lstBuscar = lstBuscar;
    }

    public ArrayList<ObjContenido> getLstContenidos() {
        return lstContenidos;
    }

    public void setLstContenidos(ArrayList<ObjContenido> lstContenidos) {
        this.lstContenidos = lstContenidos;
    }

    public ArrayList<ObjLista> getLstListas() {
        return lstListas;
    }

    public void setLstListas(ArrayList<ObjLista> lstListas) {
        this.lstListas = lstListas;
    }

    public ArrayList<ObjArticulo> getLstArticuloDetalles() {
        return lstArticuloDetalles;
    }

    public void setLstArticuloDetalles(ArrayList<ObjArticulo> lstArticuloDetalles) {
        this.lstArticuloDetalles = lstArticuloDetalles;
    }

    public void setLstTienda(ArrayList<ObjTienda> lstTienda) {
        this.lstTienda = lstTienda;
    }

    /**
     * Store items of one type (ObjConstante.TIENDA_*) in the session's store list.
     */
    public ArrayList<ObjTienda> mLstTienda(int iTipo) {
        // Builds a fresh list on each call, keeping the store list's order; a type with no items
        // gives an empty list, never null.
        ArrayList<ObjTienda> lstTipo = new ArrayList<>();
        for (ObjTienda oItem : lstTienda) {
            if (oItem.getiIdTTP() == iTipo) {
                lstTipo.add(oItem);
            }
        }
        return lstTipo;
    }

    public int mTotalTienda(int iTipo) {
        // Counts by building the filtered list, so each call walks the whole store list.
        return mLstTienda(iTipo).size();
    }

    public ArrayList<ObjPostal> getLstPostales() {
        return lstPostales;
    }

    public void setLstPostales(ArrayList<ObjPostal> lstPostales) {
        this.lstPostales = lstPostales;
    }

    public ArrayList<ObjNovedad> getLstNovedades() {
        return lstNovedades;
    }

    public void setLstNovedades(ArrayList<ObjNovedad> lstNovedades) {
        this.lstNovedades = lstNovedades;
    }

    public ArrayList<ObjLogro> getLstLogros() {
        return lstLogros;
    }

    public void setLstLogros(ArrayList<ObjLogro> lstLogros) {
        this.lstLogros = lstLogros;
    }

    public void setLstFondos(ArrayList<ObjFondo> lstFondos) {
        this.lstFondos = lstFondos;
    }

    public void setLstFondoImagenes(ArrayList<ObjFondoImagen> lstFondoImagenes) {
        this.lstFondoImagenes = lstFondoImagenes;
    }
}
