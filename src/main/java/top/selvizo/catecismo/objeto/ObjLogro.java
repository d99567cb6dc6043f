/*
 * Holds one achievement as a row of plain values: its id, counter type, level, reward, goal and
 * active mark, with a name and description. Values are stored as given; no range or consistency
 * check is made here.
 */
package top.selvizo.catecismo.objeto;

/**
 * An achievement: reaching iObjetivo on the counter of type iIdLTi (ObjConstante.LOGRO_*) gives
 * iPuntos. The string getters return "" for null.
 */
public class ObjLogro {
    /**
     * iObjetivo and iPuntos may be any int; a goal of 0 is accepted as is.
     */
    private int iId, iIdLTi, iNivel, iPuntos, iObjetivo, iActivo;
    private String sNombre, sDescripcion;

    public int getiId() { return iId; }
    public int getiIdLTi() { return iIdLTi; }
    public int getiNivel() { return iNivel; }
    public int getiPuntos() { return iPuntos; }
    public int getiObjetivo() { return iObjetivo; }
    public int getiActivo() { return iActivo; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsDescripcion() { return sDescripcion == null ? "" : sDescripcion; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiIdLTi(int iIdLTi) { this.iIdLTi = iIdLTi; }
    public void setiNivel(int iNivel) { this.iNivel = iNivel; }
    public void setiPuntos(int iPuntos) { this.iPuntos = iPuntos; }
    public void setiObjetivo(int iObjetivo) { this.iObjetivo = iObjetivo; }
    public void setiActivo(int iActivo) { this.iActivo = iActivo; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsDescripcion(String sDescripcion) { this.sDescripcion = sDescripcion; }
}
