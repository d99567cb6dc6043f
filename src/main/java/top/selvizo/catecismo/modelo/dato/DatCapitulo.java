/*
 * Reads and writes chapter rows of the Capitulo table, each identified by six key columns from
 * Id_Con down to Id_Cap. A list of chapters is inserted in one transaction. A single chapter goes
 * through mGuardarRegistro with the composite key. mConsultar selects every chapter of one content
 * and turns the shared cursor into ObjCapitulo objects. The order of the select list and the
 * column indexes read in mLlenarObjetos must stay in step.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjCapitulo;

public class DatCapitulo extends Datos
    {
        private static final String TAG = "DatCapitulo";

        /**
         * All rows go in together. setTransactionSuccessful is reached only after the last insert,
         * so on any exception the error is logged, endTransaction in finally rolls back the whole
         * batch, and nothing is rethrown.
         */
        public void mGuardar(ArrayList<ObjCapitulo> lstObjetos)
        {
            try
            {
                sqlLite.getDb().beginTransaction();
                for (ObjCapitulo oObjeto: lstObjetos)
                {
                    // Array order must match the eight ? placeholders and the column list of the
                    // INSERT below.
                    Object[] oArgumentos =
                            {
                                oObjeto.getiIdCon(),
                                oObjeto.getiIdLib(),
                                oObjeto.getiIdPar(),
                                oObjeto.getiIdSec(),
                                oObjeto.getiIdTit(),
                                oObjeto.getiId(),
                                oObjeto.getsNombre(),
                                oObjeto.getsComentario(),
                            };
    
                    String sSql = "INSERT INTO Capitulo "
                        + "(Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit, Id_Cap, "
                        + "Cap_Nombre, Cap_Comentario) "
                        + "VALUES "
                        + "(?, ?, ?, ?, ?, ?, ?, ?)";
    
                    sqlLite.getDb().execSQL(sSql, oArgumentos);
                }
                sqlLite.getDb().setTransactionSuccessful();

                // The logged count is the list size, written only when the whole batch reached
                // this point.
                oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarExito() + ": " + lstObjetos.size());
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

        public void mGuardar(ObjCapitulo oObjeto)
        {
            ContentValues oValores = new ContentValues();

            oValores.put("Cap_Nombre", oObjeto.getsNombre());
            oValores.put("Cap_Comentario", oObjeto.getsComentario());

            // Key columns and iValores are paired by position, so both arrays must keep the same
            // order and a length of six.
            String[] sColumnas =
                    {
                            "Id_Con",
                            "Id_Lib",
                            "Id_Par",
                            "Id_Sec",
                            "Id_Tit",
                            "Id_Cap"
                    };

            int[] iValores =
                    {
                            oObjeto.getiIdCon(),
                            oObjeto.getiIdLib(),
                            oObjeto.getiIdPar(),
                            oObjeto.getiIdSec(),
                            oObjeto.getiIdTit(),
                            oObjeto.getiId()
                    };

            long lResultado = mGuardarRegistro("Capitulo", sColumnas, oObjeto.toString(), iValores,
                    oValores);

            if (lResultado == 0L)
            {
                oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
            }
        }

        /**
         * Binds iIdContenido to the ? in Id_Con = ?. Rows come sorted by the whole key, so
         * chapters that share Id_Lib through Id_Tit are adjacent.
         */
        public ArrayList<ObjCapitulo> mConsultar(int iIdContenido)
        {
            sqlLite.setCursorIgual(
                    String.valueOf(iIdContenido),
                    "Id_Cap, Id_Tit, Id_Sec, Id_Par, Id_Lib, Id_Con, " +
                    "Cap_Nombre, Cap_Comentario",
                    "Capitulo",
                    "Id_Con = ? ",
                    "Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit, Id_Cap");

            return mLlenarObjetos();
        }

        /**
         * Reads the cursor left by setCursorIgual. Index 0 is Id_Cap because the select list
         * starts with it, so the key indexes run in reverse up to Id_Con at 5. A failure is logged
         * and the chapters read so far are returned.
         */
        private ArrayList<ObjCapitulo> mLlenarObjetos()
        {
            ArrayList<ObjCapitulo> lstObjetos = new ArrayList<>();

            try
            {
                Cursor cursor = sqlLite.getCursor();
                while (cursor.moveToNext()) {
                    ObjCapitulo oObjeto = new ObjCapitulo();
                    oObjeto.setiId(cursor.getInt(0));
                    oObjeto.setiIdTit(cursor.getInt(1));
                    oObjeto.setiIdSec(cursor.getInt(2));
                    oObjeto.setiIdPar(cursor.getInt(3));
                    oObjeto.setiIdLib(cursor.getInt(4));
                    oObjeto.setiIdCon(cursor.getInt(5));

                    oObjeto.setsNombre(cursor.getString(6));
                    oObjeto.setsComentario(cursor.getString(7));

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
