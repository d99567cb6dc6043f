/*
 * Loads background rows from the Fondo table in three ways: all of them into the session, only
 * those bought according to the user's store list, or one by id. All three share mLlenarObjetos,
 * which reads id, name and image by column position from the shared cursor.
 */
package top.selvizo.catecismo.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjFondo;

public class DatFondo extends Datos
{
    private static final String TAG = "DatFondo";

    public void mConsultar()
    {
        // Id_Fon > 0 leaves out any row with id 0 or below; the result replaces the session's
        // background list.
        sqlLite.setCursor("Id_Fon, Fon_Nombre, Fon_Imagen", "Fondo",
                "Id_Fon > 0 ", "Id_Fon");

        oSesion.setLstFondos(mLlenarObjetos());
    }

    public ArrayList<ObjFondo> mConsultarComprados()
    {
        // The user's store ids are kept separated by '#' and turned into a comma list here, so
        // '4#9' becomes IN (4,9). Only Tienda rows with Id_TTP 1 count.
        sqlLite.setCursor("Id_Fon, Fon_Nombre, Fon_Imagen", "Fondo",
                "Id_Fon " +
                        "IN (SELECT t.Tie_Producto " +
                        "FROM Tienda t " +
                        "WHERE t.Id_TTP = 1 " +
                        "AND t.Id_Tie IN (" + oConfiguracion.getsUsuTienda().replace("#", ",") + ")) ",
                "Id_Fon");

        return mLlenarObjetos();
    }

    public ObjFondo mConsultarPorId(int iIdTema)
    {
        sqlLite.setCursorIgual(iIdTema + "", "Id_Fon, Fon_Nombre, Fon_Imagen",
                "Fondo",
                "Id_Fon = ? ",
                "Id_Fon");

        // get(0) throws IndexOutOfBoundsException when no Fondo row has that id.
        return mLlenarObjetos().get(0);
    }

    private ArrayList<ObjFondo> mLlenarObjetos()
    {
        ArrayList<ObjFondo> lstObjetos = new ArrayList<ObjFondo>();

        try
        {
            Cursor cursor = sqlLite.getCursor();
            while (cursor.moveToNext()) {
                ObjFondo oObjeto = new ObjFondo();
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
