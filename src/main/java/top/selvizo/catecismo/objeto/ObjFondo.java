package top.selvizo.catecismo.objeto;

/**
 * A background of the store. Its two colours are stored with it (sImagen, "outer,centre").
 */
public class ObjFondo {
    private static final String BLANCO = "#FFFFFF";
    private int iId;
    private String sNombre, sImagen;

    public String getsNombre() { return sNombre == null ? "" : sNombre; }

    /**
     * The stored outer and centre colours; with none stored (no background) plain white.
     */
    public ObjColorFondo getoColorFondo() {
        String[] arrColores = (sImagen == null ? "" : sImagen).split(",");
        return arrColores.length < 2 ? new ObjColorFondo(BLANCO, BLANCO)
                : new ObjColorFondo(arrColores[0], arrColores[1]);
    }

    public void setiId(int iId) { this.iId = iId; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsImagen(String sImagen) { this.sImagen = sImagen; }
}
