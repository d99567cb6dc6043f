package top.selvizo.catecismo.objeto;

import android.graphics.Color;

/**
 * A postcard: the text of oLista on a background of oColorFondo, with the picture iImagen (a
 * drawable id). sColor, sFondo and sImagen are the names picked in the settings dialog; iColor is
 * the text colour. Its three text sizes follow from iLetra.
 */
public class ObjPostal {
    private int iId, iImagen, iLetra = ObjConstante.TAM_LETRA, iColor = Color.BLACK;
    private String sColor, sFondo, sImagen;
    private boolean bVerOracion;
    private ObjColorFondo oColorFondo = new ObjFondo().getoColorFondo();
    private ObjContenido oContenido = new ObjContenido();
    private ObjLista oLista = new ObjLista();

    public int getiId() { return iId; }
    public int getiImagen() { return iImagen; }
    public int getiLetra() { return iLetra; }
    public int getiLetraNombre() { return iLetra + 6; }
    public int getiLetraContenido() { return iLetra; }
    public int getiLetraCategoria() { return iLetra - 2; }
    public int getiColor() { return iColor; }
    public String getsColor() { return sColor == null ? "" : sColor; }
    public String getsFondo() { return sFondo == null ? "" : sFondo; }
    public String getsImagen() { return sImagen == null ? "" : sImagen; }
    public boolean isVerOracion() { return bVerOracion; }
    public ObjColorFondo getoColorFondo() { return oColorFondo; }
    public ObjContenido getoContenido() { return oContenido; }
    public ObjLista getoLista() { return oLista; }

    public void setiId(int iId) { this.iId = iId; }
    public void setiImagen(int iImagen) { this.iImagen = iImagen; }
    public void setiLetra(int iLetra) { this.iLetra = iLetra; }
    public void setiColor(int iColor) { this.iColor = iColor; }
    public void setsColor(String sColor) { this.sColor = sColor; }
    public void setsFondo(String sFondo) { this.sFondo = sFondo; }
    public void setsImagen(String sImagen) { this.sImagen = sImagen; }
    public void setoColorFondo(ObjColorFondo oColorFondo) { this.oColorFondo = oColorFondo; }
    public void setoContenido(ObjContenido oContenido) { this.oContenido = oContenido; }
    public void setoLista(ObjLista oLista) { this.oLista = oLista; }
}
