/*
 * Holds one book's own id, the id of the content that owns it, and its name and comment, each set
 * and read back unchanged apart from null strings.
 */
package top.selvizo.catecismo.objeto;

/**
 * A book of a content. The string getters return "" for null.
 */
public class ObjLibro {
    /**
     * Both ids stay 0 until set.
     */
    private int iId, iIdCon;
    private String sNombre, sComentario;

    public int getiId() { return iId; }
    public int getiIdCon() { return iIdCon; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsComentario() { return sComentario == null ? "" : sComentario; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiIdCon(int iIdCon) { this.iIdCon = iIdCon; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsComentario(String sComentario) { this.sComentario = sComentario; }
}
