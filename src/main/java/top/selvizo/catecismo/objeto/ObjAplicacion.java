/*
 * Holds one app entry (id, name, description, image, link) and maps its id to a bundled drawable.
 * Setters store values as given; the string getters turn null into an empty string, so callers and
 * toString never receive null from them.
 */
package top.selvizo.catecismo.objeto;

import top.selvizo.catecismo.R;

public class ObjAplicacion {
    private int iId;
    private String sNombre, sDescripcion, sImagen, sLink;

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    public String getsImagen() {
        return sImagen == null ? "" : sImagen;
    }

    public String getsLink() {
        return sLink == null ? "" : sLink;
    }

    /**
     * Ids 1 to 17 map to the matching aplicacion_NN drawable, e.g. id 5 gives aplicacion_05. Any
     * other id, including the default 0, negatives and 18 or more, falls back to the moneda
     * drawable. The image string set through setsImagen is not used here.
     */
    public int getIdResImagen() {
        int id;

        switch (getiId()) {
            case 1:
                id = R.drawable.aplicacion_01;
                break;
            case 2:
                id = R.drawable.aplicacion_02;
                break;
            case 3:
                id = R.drawable.aplicacion_03;
                break;
            case 4:
                id = R.drawable.aplicacion_04;
                break;
            case 5:
                id = R.drawable.aplicacion_05;
                break;
            case 6:
                id = R.drawable.aplicacion_06;
                break;
            case 7:
                id = R.drawable.aplicacion_07;
                break;
            case 8:
                id = R.drawable.aplicacion_08;
                break;
            case 9:
                id = R.drawable.aplicacion_09;
                break;
            case 10:
                id = R.drawable.aplicacion_10;
                break;
            case 11:
                id = R.drawable.aplicacion_11;
                break;
            case 12:
                id = R.drawable.aplicacion_12;
                break;
            case 13:
                id = R.drawable.aplicacion_13;
                break;
            case 14:
                id = R.drawable.aplicacion_14;
                break;
            case 15:
                id = R.drawable.aplicacion_15;
                break;
            case 16:
                id = R.drawable.aplicacion_16;
                break;
            case 17:
                id = R.drawable.aplicacion_17;
                break;
            default:
                id = R.drawable.moneda;
                break;
        }

        return id;
    }

    @Override
    public String toString() {
        // Built from the getters, so unset strings print as '' rather than null.
        return "ObjAplicacion{" +
                "iId=" + iId +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sImagen='" + getsImagen() + '\'' +
                ", sLink='" + getsLink() + '\'' +
                '}';
    }
}
