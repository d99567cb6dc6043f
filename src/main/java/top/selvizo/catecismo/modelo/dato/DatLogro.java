/*
 * Manages achievements: rows in the Logro table, plus the user's earned achievement ids, kept in
 * configuration as a "#"-separated string. mConsultar uses that string to show, for each
 * achievement type, only the lowest level not yet earned, and stores the result in the session.
 * mGuardarUsuarioLogro appends a newly earned id to that string.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.catecismo.objeto.ObjLogro;

public class DatLogro extends Datos
{
    private static final String TAG = "DatLogro";

    public void mGuardar(ObjLogro oLogro)
    {
        ContentValues valores = new ContentValues();
        valores.put("Id_LTi", oLogro.getiIdLTi());
        valores.put("Log_Nombre", oLogro.getsNombre());
        valores.put("Log_Descripcion", oLogro.getsDescripcion());
        valores.put("Log_Nivel", oLogro.getiNivel());
        valores.put("Log_Puntos", oLogro.getiPuntos());
        valores.put("Log_Objetivo", oLogro.getiObjetivo());
        valores.put("Log_Activo", oLogro.getiActivo());
        // The record is keyed on Id_Log alone. A result of 0 is logged as a save error.
        if (mGuardarRegistro("Logro", "Id_Log", oLogro.toString(), oLogro.getiId(), valores) == 0)
        {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public void mConsultar()
    {
        // The inner query drops the earned ids, whose "#" separators become commas for NOT IN,
        // then takes each type's lowest remaining level. The join keeps the achievements at that
        // level. For example, type 3 with levels 1, 2 and 3 as ids 10, 11 and 12, and earned
        // "10#11", leaves level 3, so only id 12 is listed. Rows with Id_Log of 0 or below are
        // excluded.
        sqlLite.setCursor("l.Id_Log, l.Id_LTi, l.Log_Nombre, "+
                "l.Log_Descripcion, l.Log_Nivel, l.Log_Puntos, "+
                "l.Log_Objetivo, l.Log_Activo",
                "Logro l "+
                "INNER JOIN (SELECT "+
                        "Id_LTi, " +
                        " MIN(Log_Nivel) Log_Nivel " +
                        "FROM   Logro L "+
                        "WHERE Id_Log NOT IN ("+
                        oConfiguracion.getsUsuLogros().replace("#",",")+ ") "+
                        "GROUP BY Id_LTi) "+
                        "UL ON L.Id_LTi = UL.Id_LTi "+
                        "AND L.Log_Nivel = UL.Log_Nivel ",
                "l.Id_Log > 0",
                "l.Log_Nombre");
        mLlenar();
    }

    public long mGuardarUsuarioLogro(int piIdLogro)
    {
        long lResultado;
        ArrayList<Integer> lstLogros = new ArrayList<>();
        try
        {
            // A token that is not an integer throws; the method then returns -1 and the stored
            // string stays unchanged.
            StringTokenizer st = new StringTokenizer(
                    oConfiguracion.getsUsuLogros(), "#");
            while (st.hasMoreTokens())
            {
                lstLogros.add(Integer.parseInt(st.nextToken()));
            }
            // Duplicates are ignored: adding 7 to "4#7" leaves it as it is, while adding 9 gives
            // "4#7#9".
            boolean bNuevo = true;
            for (int i=0; i<lstLogros.size(); i++ )
            {
                if(lstLogros.get(i) == piIdLogro)
                {
                    bNuevo = false;
                    break;
                }
            }
            if(bNuevo)
            {
                lstLogros.add(piIdLogro);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i<lstLogros.size(); i++)
            {
                sb.append(i==0?lstLogros.get(i): "#"+lstLogros.get(i));
            }
            oConfiguracion.setsUsuLogros(sb.toString());
            // 1 means the configuration string was rewritten, whether or not the id was new.
            lResultado = 1;
        }
        catch (Exception ex)
        {
            lResultado = -1;
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return lResultado;
    }

    private void mLlenar()
    {
        ArrayList<ObjLogro> lstLogros = new ArrayList<>();
        try
        {
            Cursor cursor = sqlLite.getCursor();
            while(cursor.moveToNext())
            {
                ObjLogro objLogro = new ObjLogro();
                objLogro.setiId(cursor.getInt(0));
                objLogro.setiIdLTi(cursor.getInt(1));
                objLogro.setsNombre(cursor.getString(2));
                objLogro.setsDescripcion(cursor.getString(3));
                objLogro.setiNivel(cursor.getInt(4));
                objLogro.setiPuntos(cursor.getInt(5));
                objLogro.setiObjetivo(cursor.getInt(6));
                objLogro.setiActivo(cursor.getInt(7));
                lstLogros.add(objLogro);
            }
        }
        catch (Exception e)
        {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        // The session list is replaced even after an error, and then holds the rows read before
        // it.
        oSesion.setLstLogros(lstLogros);
    }
}
