package top.selvizo.catecismo.objeto;

import android.content.pm.PackageManager;

/**
 * What a store item sells, of the store type given at creation (ObjConstante.TIENDA_*). For an
 * application (TIENDA_MONEDA) sLink is its store address, "...?id=<package>", or the bare package.
 * The string getters return "" for null.
 */
public class ObjProducto {
    private final int iIdTTP;
    private int iId;
    private String sNombre, sDescripcion, sLink;

    public ObjProducto(int iIdTTP) {
        this.iIdTTP = iIdTTP;
    }

    public int getiId() { return iId; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsDescripcion() { return sDescripcion == null ? "" : sDescripcion; }
    public String getsLink() { return sLink == null ? "" : sLink; }

    /**
     * True only for an application whose package is installed on the device.
     */
    public boolean isInstalado() {
        if (iIdTTP != ObjConstante.TIENDA_MONEDA) return false;
        String sPaquete = getsLink().replaceFirst("^.*[?&]id=", "").replaceFirst("&.*$", "");
        try {
            ObjSesion.getInstance().getoActivity().getPackageManager().getPackageInfo(sPaquete, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setiId(int iId) { this.iId = iId; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsDescripcion(String sDescripcion) { this.sDescripcion = sDescripcion; }
    public void setsLink(String sLink) { this.sLink = sLink; }
}
