/*
 * Saves news items to the Novedad table and reads back only active ones (Nov_Activo = 1), highest
 * id first. The results are ObjNovedad objects built from the cursor that sqlLite leaves after the
 * query.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjNovedad;

public class DatNovedad extends Datos
{
    private static final String TAG = "DatNovedad";

    public void mGuardar(ObjNovedad poNovedad)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nov_Nombre", poNovedad.getsNombre());
        valores.put("Nov_Descripcion", poNovedad.getsDescripcion());
        valores.put("Nov_Link", poNovedad.getsLink());
        valores.put("Nov_Imagen", poNovedad.getsImagen());
        valores.put("Nov_Activo", poNovedad.getiActivo());
        // The record is keyed on Id_Nov. A result of 0 from mGuardarRegistro is logged as a save
        // error.
        if (mGuardarRegistro("Novedad", "Id_Nov", poNovedad.toString(), poNovedad.getiId(), valores) == 0)
        {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ArrayList<ObjNovedad> mConsultar()
    {
        sqlLite.setCursor("n.Id_Nov, n.Nov_Nombre, " +
                "n.Nov_Descripcion, n.Nov_Imagen, n.Nov_Link, n.Nov_Activo ",
                "Novedad n ",
                "n.Nov_Activo = 1 ",
                "n.Id_Nov DESC");
        return mLlenarObjetos();
    }

    private ArrayList<ObjNovedad> mLlenarObjetos()
    {
        ArrayList<ObjNovedad> lstNovedades = new ArrayList<>();
        // There is no try/catch here, so a cursor error reaches the caller of mConsultar instead
        // of being logged.
        Cursor cursor = sqlLite.getCursor();
        while (cursor.moveToNext())
        {
            ObjNovedad objNovedad = new ObjNovedad();
            objNovedad.setiId(cursor.getInt(0));
            objNovedad.setsNombre(cursor.getString(1));
            objNovedad.setsDescripcion(cursor.getString(2));
            // The select list puts Nov_Imagen before Nov_Link, so indexes 3 and 4 map in that
            // order.
            objNovedad.setsImagen(cursor.getString(3));
            objNovedad.setsLink(cursor.getString(4));
            objNovedad.setiActivo(cursor.getInt(5));
            lstNovedades.add(objNovedad);
        }
        return lstNovedades;
    }

}
