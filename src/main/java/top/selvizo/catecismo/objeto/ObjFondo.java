package top.selvizo.catecismo.objeto;

/**
 * A background of the store. Its colours follow from its id alone.
 */
public class ObjFondo {
    private static final String BLANCO = "#FFFFFF";
    private static final String[] COLORES = {"#90CAF9", "#A5D6A7", "#FFCC80", "#EF9A9A",
            "#CE93D8", "#80DEEA", "#FFF59D", "#BCAAA4"};
    private int iId;
    private String sNombre, sImagen;

    public String getsNombre() { return sNombre == null ? "" : sNombre; }

    /**
     * Id 0 (no background) is plain white; any other id gets one of the colours around a white
     * centre, the same colour again every 8 ids.
     */
    public ObjColorFondo getoColorFondo() {
        return new ObjColorFondo(iId > 0 ? COLORES[(iId - 1) % COLORES.length] : BLANCO, BLANCO);
    }

    public void setiId(int iId) { this.iId = iId; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsImagen(String sImagen) { this.sImagen = sImagen; }
}
