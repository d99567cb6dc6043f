/*
 * Stores and reads book rows of the Libro table, each tied to a content id (Id_Con). A whole list
 * can be inserted in one transaction. A single book is saved through the inherited
 * mGuardarRegistro, keyed on content id and book id. mConsultar runs a query through the shared
 * sqlLite helper, and mLlenarObjetos turns the resulting cursor into ObjLibro objects.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjLibro;

public class DatLibro extends Datos
{
    private static final String TAG = "DatLibro";

    public void mGuardar(ArrayList<ObjLibro> plstLibros)
    {
        // The INSERTs run inside one transaction. If any row throws, setTransactionSuccessful is
        // skipped, so endTransaction in finally rolls back every row of the batch and only the
        // exception message is logged.
        try
        {
            sqlLite.getDb().beginTransaction();
            for (ObjLibro oLibro : plstLibros)
            {
                Object[] arrArgumentos = new Object[]{
                        oLibro.getiIdCon(),
                        oLibro.getiId(),
                        oLibro.getsNombre(),
                        oLibro.getsComentario()};
                String sSentencia ="INSERT INTO Libro ("+
                        " Id_Con" +
                        ", Id_Lib" +
                        ", Lib_Nombre" +
                        ", Lib_Comentario) VALUES (?, ?, ?, ?)";
                sqlLite.getDb().execSQL(sSentencia, arrArgumentos);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarExito()+": "+
                    plstLibros.size());
        }
        catch (Exception e)
        {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        finally
        {
            sqlLite.getDb().endTransaction();
        }
    }

    public void mGuardar(ObjLibro poLibro)
    {
        ContentValues valores = new ContentValues();
        valores.put("Lib_Nombre", poLibro.getsNombre());
        valores.put("Lib_Comentario", poLibro.getsComentario());
        // The record is matched on the pair Id_Con and Id_Lib. A result of 0 from mGuardarRegistro
        // is logged as a save error.
        String[] arrRestCampos = new String[] {"Id_Con", "Id_Lib"};
        int[] arrRestValores = new int[] {
                poLibro.getiIdCon(),
                poLibro.getiId()};
        if (mGuardarRegistro("Libro",
                arrRestCampos, poLibro.toString(),
                arrRestValores, valores) == 0)
        {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ArrayList<ObjLibro> mConsultar(int piIdContenido)
    {
        // Returns the books of one content id, ordered by content id and then book id. The id goes
        // in as text alongside the "Id_Con = ?" condition.
        sqlLite.setCursorIgual(String.valueOf(piIdContenido),
                "Id_Lib, Id_Con, Lib_Nombre, Lib_Comentario",
                "Libro",
                "Id_Con = ? ",
                "Id_Con, Id_Lib");
        return mLlenarObjetos();
    }

    private ArrayList<ObjLibro> mLlenarObjetos()
    {
        ArrayList<ObjLibro> lstLibros = new ArrayList<>();
        try {
            Cursor cursor = sqlLite.getCursor();
            while(cursor.moveToNext())
            {
                ObjLibro oLibro = new ObjLibro();
                // The indexes follow the select list, where Id_Lib comes before Id_Con. If the
                // cursor fails midway, the rows read so far are still returned.
                oLibro.setiId(cursor.getInt(0));
                oLibro.setiIdCon(cursor.getInt(1));
                oLibro.setsNombre(cursor.getString(2));
                oLibro.setsComentario(cursor.getString(3));
                lstLibros.add(oLibro);
            }
        }
        catch (Exception ex)
        {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return lstLibros;
    }
}
