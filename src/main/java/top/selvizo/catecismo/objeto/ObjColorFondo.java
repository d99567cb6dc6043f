package top.selvizo.catecismo.objeto;

/**
 * The two colours of a background, as "#RRGGBB" text: the outer one and the one at the centre.
 */
public class ObjColorFondo {
    private final String sColorExterno, sColorCentro;

    public ObjColorFondo(String sColorExterno, String sColorCentro) {
        this.sColorExterno = sColorExterno;
        this.sColorCentro = sColorCentro;
    }

    public String getsColorExterno() { return sColorExterno; }
    public String getsColorCentro() { return sColorCentro; }
}
