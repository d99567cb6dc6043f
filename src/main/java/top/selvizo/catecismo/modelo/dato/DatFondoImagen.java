/*
 * Loads background images from the Imagen table in the same three ways as the Fondo reader: all
 * rows into the session, only the purchased ones, or one by id. Each query's rows are mapped by
 * position through mLlenarObjetos.
 */
package top.selvizo.catecismo.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjFondoImagen;

public class DatFondoImagen extends Datos
{
    private static final String TAG = "DatFondoImagen";

    public void mConsultar()
    {
        // Id_Ima > 0 leaves out any row with id 0 or below; the list replaces the session's image
        // list.
        sqlLite.setCursor("Id_Ima, Ima_Nombre, Ima_Imagen", "Imagen",
                "Id_Ima > 0 ", "Id_Ima");

        oSesion.setLstFondoImagenes(mLlenarObjetos());
    }

    public ArrayList<ObjFondoImagen> mConsultarComprados()
    {
        // Purchases come from Tienda rows with Id_TTP 2 whose Id_Tie is in the user's
        // '#'-separated store list. The '#' separators are turned into commas before the list is
        // placed in the IN clause, so '4#9' becomes IN (4,9).
        sqlLite.setCursor("Id_Ima, Ima_Nombre, Ima_Imagen", "Imagen",
                "Id_Ima IN (SELECT t.Tie_Producto " +
                        "FROM Tienda t " +
                        "WHERE t.Id_TTP = 2 " +
                        "AND t.Id_Tie IN (" + oConfiguracion.getsUsuTienda().replace("#", ",") + ")) ",
                "Id_Ima");

        return mLlenarObjetos();
    }

    public ObjFondoImagen mConsultarPorId(int iIdFondoImagen)
    {
        sqlLite.setCursorIgual(iIdFondoImagen + "", "Id_Ima, Ima_Nombre, Ima_Imagen",
                "Imagen",
                "Id_Ima = ? ",
                "Id_Ima");

        // get(0) throws IndexOutOfBoundsException when the id matches no Imagen row.
        return mLlenarObjetos().get(0);
    }

    private ArrayList<ObjFondoImagen> mLlenarObjetos()
    {
        ArrayList<ObjFondoImagen> lstObjetos = new ArrayList<ObjFondoImagen>();

        try
        {
            Cursor cursor = sqlLite.getCursor();
            while (cursor.moveToNext()) {
                ObjFondoImagen oObjeto = new ObjFondoImagen();
                oObjeto.setiId(cursor.getInt(0));
                oObjeto.setsNombre(cursor.getString(1));
                oObjeto.setsImagen(cursor.getString(2));

                lstObjetos.add(oObjeto);
            }
        }
        catch (Exception e)
        {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        return lstObjetos;
    }
}
