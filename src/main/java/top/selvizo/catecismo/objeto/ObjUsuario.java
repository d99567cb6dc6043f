/*
 * Holds the device user's id, name and email; ObjSesion.getoUsuario builds one from the stored
 * configuration the first time it is asked and then keeps it.
 */
package top.selvizo.catecismo.objeto;

/**
 * The device's user. The string getters return "" for null.
 */
public class ObjUsuario {
    private int iId;
    private String sNombre, sCorreo, sClave, sDispositivo;

    public int getiId() { return iId; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsCorreo() { return sCorreo == null ? "" : sCorreo; }
    public String getsClave() { return sClave == null ? "" : sClave; }
    public String getsDispositivo() { return sDispositivo == null ? "" : sDispositivo; }

    public void setiId(int iId) { this.iId = iId; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsCorreo(String sCorreo) { this.sCorreo = sCorreo; }
}
