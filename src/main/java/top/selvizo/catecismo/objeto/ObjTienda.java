package top.selvizo.catecismo.objeto;

/**
 * An item of the store: product iProducto of type iIdTTP (ObjConstante.TIENDA_*), costing iCosto
 * coins less iDescuento percent.
 */
public class ObjTienda {
    private int iId, iIdTTP, iProducto, iCosto, iDescuento, iAppVersion, iActivo;
    private ObjProducto oProducto = new ObjProducto(0);

    public int getiId() { return iId; }
    public int getiIdTTP() { return iIdTTP; }
    public int getiProducto() { return iProducto; }
    public int getiCosto() { return iCosto; }
    public int getiDescuento() { return iDescuento; }
    public int getiAppVersion() { return iAppVersion; }
    public int getiActivo() { return iActivo; }
    public ObjProducto getoProducto() { return oProducto; }

    /**
     * The discount is rounded down: 25 coins less 10 percent give 23.
     */
    public int getiCostoConDescuento() {
        return iCosto - iCosto * iDescuento / 100;
    }

    /**
     * A picture's own drawable, an application's icon, the coin for anything else.
     */
    public int getIdResImagen() {
        if (iIdTTP == ObjConstante.TIENDA_IMAGEN) {
            ObjFondoImagen oImagen = new ObjFondoImagen();
            oImagen.setiId(iProducto);
            return oImagen.getIdResImagen();
        }
        ObjAplicacion oAplicacion = new ObjAplicacion();
        oAplicacion.setiId(iIdTTP == ObjConstante.TIENDA_MONEDA ? iProducto : 0);
        return oAplicacion.getIdResImagen();
    }

    public void setiId(int iId) { this.iId = iId; }
    public void setiIdTTP(int iIdTTP) { this.iIdTTP = iIdTTP; }
    public void setiProducto(int iProducto) { this.iProducto = iProducto; }
    public void setiCosto(int iCosto) { this.iCosto = iCosto; }
    public void setiDescuento(int iDescuento) { this.iDescuento = iDescuento; }
    public void setiAppVersion(int iAppVersion) { this.iAppVersion = iAppVersion; }
    public void setiActivo(int iActivo) { this.iActivo = iActivo; }
    public void setoProducto(ObjProducto oProducto) { this.oProducto = oProducto; }
}
