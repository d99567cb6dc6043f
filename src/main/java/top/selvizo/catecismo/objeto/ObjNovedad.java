package top.selvizo.catecismo.objeto;

/**
 * A news item. sImagen is a base64 picture and sLink the address to download from. The string
 * getters return "" for null.
 */
public class ObjNovedad {
    private int iId, iActivo;
    private String sNombre, sDescripcion, sImagen, sLink;

    public int getiId() { return iId; }
    public int getiActivo() { return iActivo; }
    public String getsNombre() { return sNombre == null ? "" : sNombre; }
    public String getsDescripcion() { return sDescripcion == null ? "" : sDescripcion; }
    public String getsImagen() { return sImagen == null ? "" : sImagen; }
    public String getsLink() { return sLink == null ? "" : sLink; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiActivo(int iActivo) { this.iActivo = iActivo; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsDescripcion(String sDescripcion) { this.sDescripcion = sDescripcion; }
    public void setsImagen(String sImagen) { this.sImagen = sImagen; }
    public void setsLink(String sLink) { this.sLink = sLink; }
}
