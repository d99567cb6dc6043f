/*
 * Stores and loads Parte rows, each keyed by content, book and part ids. The list form of mGuardar
 * inserts a batch inside one transaction, and the single form saves one row through
 * mGuardarRegistro. mConsultar selects every part of one content id, and mLlenarObjetos turns
 * those rows into ObjParte objects.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjParte;

public class DatParte extends Datos{

    private static final String TAG = "DatParte";

    public DatParte(){}

    public void mGuardar(ArrayList<ObjParte> alLista){

        try{
            // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls back the whole batch, so a list is saved
            // completely or not at all.
            sqlLite.getDb().beginTransaction();

            for(ObjParte objeto: alLista){
                // Values are bound to the five ? placeholders in the same order as the column
                // list; objeto.getiId() is the part id.
                sqlLite.getDb().execSQL(
                        "INSERT INTO Parte (Id_Con, Id_Lib, Id_Par, Par_Nombre, Par_Comentario) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{
                                objeto.getiIdCon(), objeto.getiIdLib(), objeto.getiId(), objeto.getsNombre(), objeto.getsComentario()
                        });
            }

            sqlLite.getDb().setTransactionSuccessful();

            // The logged count is the list size, and it is reached only after every insert has
            // run.
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarExito() + ": " + alLista.size());

        }catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }finally {
            sqlLite.getDb().endTransaction();
        }
    }

    public void mGuardar(ObjParte oParte){

        ContentValues valores = new ContentValues();
        valores.put("Par_Nombre", oParte.getsNombre());
        valores.put("Par_Comentario", oParte.getsComentario());

        String[] campos = new String[]{
                "Id_Con", "Id_Lib", "Id_Par"};
        // Unlike DatOpinion, the key values go as int[], pairing by position with the three names
        // in campos.
        int[] valPK = new int[]{
                oParte.getiIdCon(), oParte.getiIdLib(), oParte.getiId()};

        String cadena = oParte.toString();
        long res = mGuardarRegistro("Parte", campos, cadena, valPK, valores);

        if(res == 0){
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ArrayList<ObjParte> mConsultar(int iId){
        // iId is bound to the single ? in "Id_Con = ?", so it is a content id. The select list
        // starts with Id_Par, which mLlenarObjetos reads at index 0.
        sqlLite.setCursorIgual(
                String.valueOf(iId),
                "Id_Par, Id_Lib, Id_Con, Par_Nombre, Par_Comentario",
                "Parte", "Id_Con = ? ", "Id_Con, Id_Lib, Id_Par");
        return mLlenarObjetos();
    }

    private ArrayList<ObjParte> mLlenarObjetos(){

        ArrayList<ObjParte> alLista = new ArrayList<>();
        Cursor mCursor;
        ObjParte objeto;

        // A cursor error is logged, and the rows read before it are still returned.
        try{
            mCursor = sqlLite.getCursor();
            while (mCursor.moveToNext()){
                objeto = new ObjParte();
                objeto.setiId(mCursor.getInt(0));
                objeto.setiIdLib(mCursor.getInt(1));
                objeto.setiIdCon(mCursor.getInt(2));
                objeto.setsNombre(mCursor.getString(3));
                objeto.setsComentario(mCursor.getString(4));
                alLista.add(objeto);
            }
        }catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        return alLista;
    }
}
