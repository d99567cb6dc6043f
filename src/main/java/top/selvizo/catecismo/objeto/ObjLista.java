/*
 * Groups a user's list of articles with its owner ids, texts, the user's opinion of it and the
 * articles loaded for it. The opinion and the article list start as empty objects, so isFavorito
 * and getLstArticulos work before anything is set.
 */
package top.selvizo.catecismo.objeto;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.enumerado.ETipoObjeto;

/**
 * A user list of articles. sContenido holds the articles' references joined with '#', and
 * lstArticulos the articles read back from them (ModArticulo.mConsultarPorReferencia).
 */
public class ObjLista {
    private int iId, iIdUsu, iIdPro, iModificado;
    private String sNombre, sDescripcion, sContenido;
    private ETipoObjeto eTipoObjeto;
    /**
     * Starts as an empty opinion whose iFavorito is 0, so a fresh list reads as not favourite;
     * passing null to setoOpinion makes isFavorito throw.
     */
    private ObjOpinion oOpinion = new ObjOpinion();
    private ArrayList<ObjArticulo> lstArticulos = new ArrayList<>();

    public int getiId() { return iId; }
    public int getiIdUsu() { return iIdUsu; }
    public int getiIdPro() { return iIdPro; }
    public int getiModificado() { return iModificado; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsDescripcion() { return sDescripcion == null ? "" : sDescripcion; }
    public String getsContenido() { return sContenido == null ? "" : sContenido; }
    public ObjOpinion getoOpinion() { return oOpinion; }
    /**
     * Any nonzero value counts: 1 gives true, 0 gives false.
     */
    public boolean isFavorito() { return oOpinion.getiFavorito() != 0; }
    /**
     * Returns the held list itself, so adding to it changes this list's articles.
     */
    public ArrayList<ObjArticulo> getLstArticulos() { return lstArticulos; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiIdUsu(int iIdUsu) { this.iIdUsu = iIdUsu; }
    public void setiIdPro(int iIdPro) { this.iIdPro = iIdPro; }
    public void setiModificado(int iModificado) { this.iModificado = iModificado; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsDescripcion(String sDescripcion) { this.sDescripcion = sDescripcion; }
    public void setsContenido(String sContenido) { this.sContenido = sContenido; }
    public void seteTipoObjeto(ETipoObjeto eTipoObjeto) { this.eTipoObjeto = eTipoObjeto; }
    public void setoOpinion(ObjOpinion oOpinion) { this.oOpinion = oOpinion; }
    public void setLstArticulos(ArrayList<ObjArticulo> lstArticulos) { this.lstArticulos = lstArticulos; }
}
