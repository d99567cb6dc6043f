/*
 * Plain data holder for one chapter: setters store values as given and getters hand them back,
 * with no checks or derived values.
 */
package top.selvizo.catecismo.objeto;

/**
 * A chapter, located by its content, book, part, section and title. The string getters return ""
 * for null.
 */
public class ObjCapitulo {
    /**
     * The ids default to 0 until set. Nothing here checks that they name an existing content,
     * book, part, section or title.
     */
    private int iId, iIdCon, iIdLib, iIdPar, iIdSec, iIdTit;
    private String sNombre, sComentario;

    public int getiId() { return iId; }
    public int getiIdCon() { return iIdCon; }
    public int getiIdLib() { return iIdLib; }
    public int getiIdPar() { return iIdPar; }
    public int getiIdSec() { return iIdSec; }
    public int getiIdTit() { return iIdTit; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsComentario() { return sComentario == null ? "" : sComentario; }

    /**
     * Setters store any int as given, including 0 or negatives.
     */
    public void setiId(int iId) { this.iId = iId; }
    public void setiIdCon(int iIdCon) { this.iIdCon = iIdCon; }
    public void setiIdLib(int iIdLib) { this.iIdLib = iIdLib; }
    public void setiIdPar(int iIdPar) { this.iIdPar = iIdPar; }
    public void setiIdSec(int iIdSec) { this.iIdSec = iIdSec; }
    public void setiIdTit(int iIdTit) { this.iIdTit = iIdTit; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsComentario(String sComentario) { this.sComentario = sComentario; }
}
