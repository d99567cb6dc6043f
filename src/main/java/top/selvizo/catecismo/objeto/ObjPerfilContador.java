package top.selvizo.catecismo.objeto;

/**
 * One row of the profile: a number (shown only above 0), a name and a description.
 */
public class ObjPerfilContador {
    private final int iNumero;
    private final String sNombre, sDescripcion;

    public ObjPerfilContador(int iNumero, String sNombre, String sDescripcion) {
        this.iNumero = iNumero;
        this.sNombre = sNombre;
        this.sDescripcion = sDescripcion;
    }

    public ObjPerfilContador(int iNumero, String sNombre, int iDescripcion) {
        this(iNumero, sNombre, String.valueOf(iDescripcion));
    }

    public int getiNumero() { return iNumero; }
    public String getsNombre() { return sNombre; }
    public String getsDescripcion() { return sDescripcion; }
}
