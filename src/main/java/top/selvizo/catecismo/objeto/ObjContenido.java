/*
 * Carries one content and all of its levels as flat lists, together with the reader's opinion of
 * it. Every list and the opinion start as empty objects, so a fresh instance can be walked and
 * asked isFavorito without null checks, as long as no setter is passed null. List getters hand out
 * the stored list itself, and list setters keep the given list, so changes made through either are
 * seen by every holder of that list.
 */
package top.selvizo.catecismo.objeto;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.enumerado.EObjeto;

/**
 * A content (a whole catechism) with its levels. The web service sends it as JSON with these field
 * names; eObjeto and iPosicion only record which level and row the reader opened.
 */
public class ObjContenido {
    /**
     * iIdTie has a getter but no setter in this class, so these methods alone leave it at 0.
     */
    private int iId, iIdPro, iIdTie, iPosicion;
    private String sNombre, sDescripcion, sComentario, sAbreviacion;
    /**
     * Until seteObjeto is called the level is ARTICULO, and iPosicion stays 0 until set.
     */
    private EObjeto eObjeto = EObjeto.ARTICULO;
    private ObjOpinion oOpinion = new ObjOpinion();
    private ArrayList<ObjLibro> lstLibros = new ArrayList<>();
    private ArrayList<ObjParte> lstPartes = new ArrayList<>();
    private ArrayList<ObjSeccion> lstSecciones = new ArrayList<>();
    private ArrayList<ObjTitulo> lstTitulos = new ArrayList<>();
    private ArrayList<ObjCapitulo> lstCapitulos = new ArrayList<>();
    private ArrayList<ObjArticulo> lstArticulos = new ArrayList<>();

    public int getiId() { return iId; }
    public int getiIdPro() { return iIdPro; }
    public int getiIdTie() { return iIdTie; }
    public int getiPosicion() { return iPosicion; }
    /**
     * Like the other three string getters it turns null into "", so callers can test isEmpty or
     * concatenate without a null check.
     */
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsDescripcion() { return sDescripcion == null ? "" : sDescripcion; }
    public String getsComentario() { return sComentario == null ? "" : sComentario; }
    public String getsAbreviacion() { return sAbreviacion == null ? "" : sAbreviacion; }
    public EObjeto geteObjeto() { return eObjeto; }
    public ObjOpinion getoOpinion() { return oOpinion; }
    /**
     * Any non-zero iFavorito counts as favourite, so 1 and -1 both give true.
     */
    public boolean isFavorito() { return oOpinion.getiFavorito() != 0; }
    public ArrayList<ObjLibro> getLstLibros() { return lstLibros; }
    public ArrayList<ObjParte> getLstPartes() { return lstPartes; }
    public ArrayList<ObjSeccion> getLstSecciones() { return lstSecciones; }
    public ArrayList<ObjTitulo> getLstTitulos() { return lstTitulos; }
    public ArrayList<ObjCapitulo> getLstCapitulos() { return lstCapitulos; }
    public ArrayList<ObjArticulo> getLstArticulos() { return lstArticulos; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiIdPro(int iIdPro) { this.iIdPro = iIdPro; }
    public void setiPosicion(int iPosicion) { this.iPosicion = iPosicion; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsDescripcion(String sDescripcion) { this.sDescripcion = sDescripcion; }
    public void setsComentario(String sComentario) { this.sComentario = sComentario; }
    public void setsAbreviacion(String sAbreviacion) { this.sAbreviacion = sAbreviacion; }
    public void seteObjeto(EObjeto eObjeto) { this.eObjeto = eObjeto; }
    public void setoOpinion(ObjOpinion oOpinion) { this.oOpinion = oOpinion; }
    public void setLstLibros(ArrayList<ObjLibro> lstLibros) { this.lstLibros = lstLibros; }
    public void setLstPartes(ArrayList<ObjParte> lstPartes) { this.lstPartes = lstPartes; }
    public void setLstSecciones(ArrayList<ObjSeccion> lstSecciones) { this.lstSecciones = lstSecciones; }
    public void setLstTitulos(ArrayList<ObjTitulo> lstTitulos) { this.lstTitulos = lstTitulos; }
    public void setLstCapitulos(ArrayList<ObjCapitulo> lstCapitulos) { this.lstCapitulos = lstCapitulos; }
    public void setLstArticulos(ArrayList<ObjArticulo> lstArticulos) { this.lstArticulos = lstArticulos; }
}
