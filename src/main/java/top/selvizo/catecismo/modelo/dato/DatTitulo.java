package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjTitulo;

public class DatTitulo extends Datos {
    //region Propiedades
    private static final String TAG = "DatTitulo";
    //endregion Propiedades
//------------------------------------------------------------------------------------------------
    //region Constructores
    //endregion Constructores
//------------------------------------------------------------------------------------------------
    //region Metodos

    /**
     * Guardar o inserta los títulos en la base de datos
     */
    public void mGuardar(ArrayList<ObjTitulo> alTitulo){
        //Recorre la lista
        try {
            sqlLite.getDb().beginTransaction();
            for (ObjTitulo oTitulo: alTitulo) {
                //Guarda los datos
                Object[] oObjeto = new Object[]{
                        oTitulo.getiIdCon(),
                        oTitulo.getiIdLib(),
                        oTitulo.getiIdPar(),
                        oTitulo.getiIdSec(),
                        oTitulo.getiId(),
                        oTitulo.getsNombre(),
                        oTitulo.getsComentario()
                };
                //Ejecuta consulta
                sqlLite.getDb().execSQL("INSERT INTO Titulo (Id_Con, Id_Lib, Id_Par, Id_Sec, " +
                        "Id_Tit, Tit_Nombre, Tit_Comentario) VALUES (?, ?, ?, ?, ?, ?, ?)", oObjeto);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarExito() + ": " + alTitulo.size());
        }catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        finally {
            sqlLite.getDb().endTransaction();
        }
    }
    /**
     * Guarda o actualiza los datos de un oObjeto de tipo Titulo en la base de datos
     * @param oTitulo El oObjeto que sera guardado
     */
    public void mGuardar(ObjTitulo oTitulo) {
        //Prepara variables
        String[] sCampos = new String[5];
        int[] iIds = new int[5];
        ContentValues oContenido = new ContentValues();
        oContenido.put("Tit_Nombre", oTitulo.getsNombre());
        oContenido.put("Tit_Comentario", oTitulo.getsComentario());
        //Enlista campos y valores
        sCampos[0] = "Id_Con";
        iIds[0] = oTitulo.getiIdCon();
        sCampos[1] = "Id_Lib";
        iIds[1] = oTitulo.getiIdLib();
        sCampos[2] = "Id_Par";
        iIds[2] = oTitulo.getiIdPar();
        sCampos[3] = "Id_Sec";
        iIds[3] = oTitulo.getiIdSec();
        sCampos[4] = "Id_Tit";
        iIds[4] = oTitulo.getiId();
        //Guarda los datos
        long resultado = mGuardarRegistro("Titulo",
                sCampos, oTitulo.toString(), iIds, oContenido);
        //Muestra mensaje del resultado
        if (resultado == 0) {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }


    /**
     * Consulta los títulos de un contenido para llenar el menú
     * @param iIdCon Identificado del contenido del cual se cargaran los títulos
     * @return Lista de resultados de la consulta los cuales seran los menús y submenús de la app
     *          Id_Tit, Id_Sec, Id_Par, Id_Lib, Id_Con, Tit_Nombre, Tit_Comentario
     */
    public ArrayList<ObjTitulo> mConsultar(int iIdCon) {
        sqlLite.setCursorIgual(String.valueOf(iIdCon),
                "Id_Tit, Id_Sec, Id_Par, Id_Lib, Id_Con, Tit_Nombre, Tit_Comentario",
                "Titulo", "Id_Con = ? ", "Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit");
        //Llena el oObjeto con los datos consultado si lo hay
        return mLlenarObjetos();
    }
    /**
     * Devuelve una lista de objetos con los registros de la consulta
     * @return una lista de objetos con los registros de la consulta
     */
    private ArrayList<ObjTitulo> mLlenarObjetos() {
        //Declara variables
        ArrayList<ObjTitulo> alTitulo = new ArrayList<>();
        try {
            ObjTitulo oTitulo;
            //recorre cursor para crear el arreglo
            Cursor miCursor = sqlLite.getCursor();
            while (miCursor.moveToNext()) {
                oTitulo = new ObjTitulo();
                oTitulo.setiId(miCursor.getInt(0));
                oTitulo.setiIdSec(miCursor.getInt(1));
                oTitulo.setiIdPar(miCursor.getInt(2));
                oTitulo.setiIdLib(miCursor.getInt(3));
                oTitulo.setiIdCon(miCursor.getInt(4));
                oTitulo.setsNombre(miCursor.getString(5));
                oTitulo.setsComentario(miCursor.getString(6));
                alTitulo.add(oTitulo);
            }
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        return alTitulo;
    }
    //endregion Metodos
//------------------------------------------------------------------------------------------------
    //region Eventos
    //endregion Eventos
//------------------------------------------------------------------------------------------------
}
