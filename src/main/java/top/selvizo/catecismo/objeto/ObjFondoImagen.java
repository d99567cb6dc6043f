package top.selvizo.catecismo.objeto;

import android.content.Context;

import java.util.Locale;

/**
 * A picture of the store. Its drawable follows from its id alone: imagen_01 for id 1, and so on.
 */
public class ObjFondoImagen {
    private int iId;
    private String sNombre, sImagen;

    public String getsNombre() { return sNombre == null ? "" : sNombre; }

    /**
     * 0 (no picture) when no drawable has that name, as for the empty entry with id 0.
     */
    public int getIdResImagen() {
        Context oContexto = ObjSesion.getInstance().getoActivity();
        return oContexto.getResources().getIdentifier(String.format(Locale.ROOT, "imagen_%02d", iId),
                "drawable", oContexto.getPackageName());
    }

    public void setiId(int iId) { this.iId = iId; }
    public void setsNombre(String sNombre) { this.sNombre = sNombre; }
    public void setsImagen(String sImagen) { this.sImagen = sImagen; }
}
