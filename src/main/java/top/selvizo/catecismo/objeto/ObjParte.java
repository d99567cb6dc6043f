/*
 * Holds one part's id, the ids of the content and book above it, and its name and comment, stored
 * as given.
 */
package top.selvizo.catecismo.objeto;

/**
 * A part, located by its content and book. The string getters return "" for null.
 */
public class ObjParte {
    /**
     * The parent ids default to 0 and are not checked against each other.
     */
    private int iId, iIdCon, iIdLib;
    private String sNombre, sComentario;

    public int getiId() { return iId; }
    public int getiIdCon() { return iIdCon; }
    public int getiIdLib() { return iIdLib; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsComentario() { return sComentario == null ? "" : sComentario; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiIdCon(int iIdCon) { this.iIdCon = iIdCon; }
    public void setiIdLib(int iIdLib) { this.iIdLib = iIdLib; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsComentario(String sComentario) { this.sComentario = sComentario; }
}
