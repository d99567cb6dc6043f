/*
 * Stores what one user thinks of one object: the object's kind and location, a set of numeric
 * marks, and free comments. The location runs from content through book, part, section, title and
 * chapter ids to string article and paragraph keys, and any id that is not set stays 0.
 */
package top.selvizo.catecismo.objeto;

/**
 * A user's opinion of a content, list or article. iIdOTi is the kind of object (1 content, 2
 * list); the id path down to iParrafo says which article it is about. Flags are 0 or 1.
 */
public class ObjOpinion {
    /**
     * Each level's id is independent; nothing here checks that a chapter id belongs to the given
     * title, or the title to its section.
     */
    private int iId, iIdUsu, iIdOTi, iIdCon, iIdLib, iIdPar, iIdSec, iIdTit, iIdCap, iParrafo;
    /**
     * iEstrellas is stored without any bound check; every mark defaults to 0 until set.
     */
    private int iMeGusta, iEstrellas, iCorregir, iVisto, iDescargado, iFavorito, iExcluido;
    /**
     * The article id and section are strings, not ints, and read back as "" when unset, so callers
     * can compare them without a null check.
     */
    private String sIdArt, sApartado, sComentarios;

    public int getiId() { return iId; }
    public int getiIdUsu() { return iIdUsu; }
    public int getiIdOTi() { return iIdOTi; }
    public int getiIdCon() { return iIdCon; }
    public int getiIdLib() { return iIdLib; }
    public int getiIdPar() { return iIdPar; }
    public int getiIdSec() { return iIdSec; }
    public int getiIdTit() { return iIdTit; }
    public int getiIdCap() { return iIdCap; }
    public String getsIdArt() { return sIdArt == null ? "" : sIdArt; }
    public String getsApartado() { return sApartado == null ? "" : sApartado; }
    public int getiParrafo() { return iParrafo; }
    public int getiMeGusta() { return iMeGusta; }
    public int getiEstrellas() { return iEstrellas; }
    public int getiCorregir() { return iCorregir; }
    public int getiVisto() { return iVisto; }
    public int getiDescargado() { return iDescargado; }
    /**
     * ObjLista.isFavorito treats any nonzero value here as favourite, so a 2 would count the same
     * as 1.
     */
    public int getiFavorito() { return iFavorito; }
    public int getiExcluido() { return iExcluido; }
    public String getsComentarios() { return sComentarios == null ? "" : sComentarios; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiIdUsu(int iIdUsu) { this.iIdUsu = iIdUsu; }
    public void setiIdOTi(int iIdOTi) { this.iIdOTi = iIdOTi; }
    public void setiIdCon(int iIdCon) { this.iIdCon = iIdCon; }
    public void setiIdLib(int iIdLib) { this.iIdLib = iIdLib; }
    public void setiIdPar(int iIdPar) { this.iIdPar = iIdPar; }
    public void setiIdSec(int iIdSec) { this.iIdSec = iIdSec; }
    public void setiIdTit(int iIdTit) { this.iIdTit = iIdTit; }
    public void setiIdCap(int iIdCap) { this.iIdCap = iIdCap; }
    public void setsIdArt(String sIdArt) { this.sIdArt = sIdArt; }
    public void setsApartado(String sApartado) { this.sApartado = sApartado; }
    public void setiParrafo(int iParrafo) { this.iParrafo = iParrafo; }
    public void setiMeGusta(int iMeGusta) { this.iMeGusta = iMeGusta; }
    public void setiEstrellas(int iEstrellas) { this.iEstrellas = iEstrellas; }
    public void setiCorregir(int iCorregir) { this.iCorregir = iCorregir; }
    public void setiVisto(int iVisto) { this.iVisto = iVisto; }
    public void setiDescargado(int iDescargado) { this.iDescargado = iDescargado; }
    public void setiFavorito(int iFavorito) { this.iFavorito = iFavorito; }
    public void setiExcluido(int iExcluido) { this.iExcluido = iExcluido; }
    public void setsComentarios(String sComentarios) { this.sComentarios = sComentarios; }
}
