/*
 * Stores and loads Seccion rows, each keyed by content, book, part and section ids. It follows the
 * same pattern as DatParte one level deeper. A batch insert runs inside a single transaction, a
 * single-row save goes through mGuardarRegistro, and a query by content id is mapped by
 * mLlenarObjetos to ObjSeccion objects.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjSeccion;

public class DatSeccion extends Datos {

    private static final String TAG = "DatSeccion";

    public DatSeccion(){}

    public void mGuardar(ArrayList<ObjSeccion> alLista){

        try{
            // If any insert throws, setTransactionSuccessful is never reached and endTransaction
            // in finally rolls back every row of the batch. The error is only logged.
            sqlLite.getDb().beginTransaction();

            for(ObjSeccion objeto: alLista){
                // Six ? placeholders are bound in the order of the column list, and
                // objeto.getiId() is the section id.
                sqlLite.getDb().execSQL("INSERT INTO Seccion (Id_Con, Id_Lib, Id_Par, Id_Sec, Sec_Nombre, Sec_Comentario) "
                                + "VALUES (?, ?, ?, ?, ?, ?)",
                        new Object[]{
                            objeto.getiIdCon(), objeto.getiIdLib(), objeto.getiIdPar(), objeto.getiId(), objeto.getsNombre(), objeto.getsComentario()
                        });
            }

            sqlLite.getDb().setTransactionSuccessful();

            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarExito() + ": " + alLista.size());

        }catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }finally {
            sqlLite.getDb().endTransaction();
        }
    }

    public void mGuardar(ObjSeccion oSec){

        ContentValues valores = new ContentValues();
        valores.put("Sec_Nombre", oSec.getsNombre());
        valores.put("Sec_Comentario", oSec.getsComentario());

        String[] campos = new String[]{
                "Id_Con", "Id_Lib", "Id_Par", "Id_Sec"};

        // Key values pair by position with the four names in campos.
        int[] valPK = new int[]{
                oSec.getiIdCon(), oSec.getiIdLib(), oSec.getiIdPar(), oSec.getiId()};

        String cadena = oSec.toString();
        long res = mGuardarRegistro("Seccion", campos, cadena, valPK, valores);

        // A 0 result is only logged as a save error.
        if(res == 0){
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ArrayList<ObjSeccion> mConsultar(int iId){
        // Filters on Id_Con only, so every section of every book and part under that content comes
        // back, sorted by the full key from content down to section.
        sqlLite.setCursorIgual(
                String.valueOf(iId),
                "Id_Sec, Id_Par, Id_Lib, Id_Con, Sec_Nombre, Sec_Comentario",
                "Seccion", "Id_Con = ? ", "Id_Con, Id_Lib, Id_Par, Id_Sec");
        return mLlenarObjetos();
    }

    private ArrayList<ObjSeccion> mLlenarObjetos() {

        ArrayList<ObjSeccion> alLista = new ArrayList<>();
        Cursor mCursor;
        ObjSeccion objeto;

        try{
            // Index 0 is Id_Sec, and the parent ids follow in reverse key order as selected in
            // mConsultar. An error ends the loop, and the rows read so far are returned.
            mCursor = sqlLite.getCursor();
            while (mCursor.moveToNext()){
                objeto = new ObjSeccion();
                objeto.setiId(mCursor.getInt(0));
                objeto.setiIdPar(mCursor.getInt(1));
                objeto.setiIdLib(mCursor.getInt(2));
                objeto.setiIdCon(mCursor.getInt(3));
                objeto.setsNombre(mCursor.getString(4));
                objeto.setsComentario(mCursor.getString(5));
                alLista.add(objeto);
            }
        }catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        return alLista;
    }
}
