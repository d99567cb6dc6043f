/*
 * Keeps user lists in the local Lista table and mirrors saves and deletions to a web service. The
 * three local queries share one select list that left-joins each list to its Opinion row of type
 * 2. Three readers map the cursor left by sqlLite into ObjLista objects, each with an attached
 * ObjOpinion: one returns a list, one stores the list in the session and one returns a single
 * object. The web calls build a query string, fetch it only when isInternet reports a connection,
 * and log the message parsed from the JSON reply.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLista;
import top.selvizo.catecismo.objeto.ObjOpinion;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;
import top.selvizo.catecismo.objeto.enumerado.ETipoObjeto;

public class DatLista extends Datos
{
    private static final String TAG = "DatLista";

    public long mGuardar(ObjLista poLista)
    {
        ContentValues valores = new ContentValues();
        valores.put("Id_Pro", poLista.getiIdPro());
        valores.put("Lis_Nombre", poLista.getsNombre());
        valores.put("Lis_Descripcion", poLista.getsDescripcion());
        valores.put("Lis_Contenido", poLista.getsContenido());
        valores.put("Lis_Modificado", poLista.getiModificado());
        // The record is matched on list id plus user id, and the value from mGuardarRegistro is
        // passed straight back to the caller.
        String[] arrRestCampos = new String[] {"Id_Lis", "Id_Usu"};
        int[] arrRestValores = new int[] {poLista.getiId(), poLista.getiIdUsu()};
        return mGuardarRegistro("Lista", arrRestCampos,
                poLista.toString(), arrRestValores, valores);
    }

    public ArrayList<ObjLista> mConsultarPorPropietario(int piPropietario)
    {
        // The Opinion type filter sits in the ON clause rather than in WHERE, so lists without an
        // opinion of type 2 still come back, with null opinion columns. IFNULL turns only the seen
        // and downloaded counts into 0. Results are ordered by name.
        sqlLite.setCursorIgual("" + piPropietario,
                "l.Id_Lis, l.Id_Usu, l.Id_Pro, l.Lis_Nombre, "+
                        "l.Lis_Descripcion, l.Lis_Contenido, l.Lis_Modificado, "+
                        "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, "+
                        "IFNULL(op.Opi_Visto, 0), "+
                        "IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, "+
                        "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op "+
                        "ON l.Id_Lis = op.Id_Opi " +
                        "AND op.Id_OTi = 2",
                "l.Id_Pro = ? ",
                "l.Lis_Nombre");
        return mLlenarObjetos();
    }

    public void mConsultar(String psNombre)
    {
        // The input first goes through mQuitarAcentos. On the SQL side, Lis_Nombre is lowercased
        // and á, é, í, ó and ú are replaced with plain vowels before a contains match. For
        // example, a stored "Oración" becomes "oracion" and matches the term "raci".
        String sNombre = mQuitarAcentos(psNombre);
        sqlLite.setCursorIgual(sNombre,
                "l.Id_Lis, l.Id_Usu, l.Id_Pro, l.Lis_Nombre, "+
                        "l.Lis_Descripcion, l.Lis_Contenido, l.Lis_Modificado, "+
                        "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, "+
                        "IFNULL(op.Opi_Visto, 0), "+
                        "IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, "+
                        "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op "+
                        "ON l.Id_Lis = op.Id_Opi " +
                        "AND op.Id_OTi = 2",
                "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(" +
                        "l.Lis_Nombre),'á','a'), " +
                        "'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%' || " +
                        "? || '%') ", "l.Lis_Nombre");
        // Nothing is returned; mLlenar replaces the session's list collection with the results.
        mLlenar();
    }

    public ObjLista mConsultar(int piIdLis, int piIdUsu)
    {
        // Looks up one list by its id and user id. mObtenerObjeto keeps only the first row, or
        // returns null when there is none.
        sqlLite.setCursor("l.Id_Lis, l.Id_Usu, l.Id_Pro, l.Lis_Nombre, "+
                        "l.Lis_Descripcion, l.Lis_Contenido, l.Lis_Modificado, "+
                        "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, "+
                        "IFNULL(op.Opi_Visto, 0), "+
                        "IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, "+
                        "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op "+
                        "ON l.Id_Lis = op.Id_Opi " +
                        "AND op.Id_OTi = 2",
                "l.Id_Lis = "+piIdLis+" AND l.Id_Usu = "+piIdUsu,
                "l.Lis_Nombre");
        return mObtenerObjeto();
    }

    public int mEliminar(int piIdLis, int piIdUsu)
    {
        int iFilas;
        try
        {
            // Returns whatever count the helper's delete reports, or -1 after logging if the
            // delete throws.
            iFilas = sqlLite.delete("Lista",
                    "Id_Lis = "+piIdLis+" AND Id_Usu = "+piIdUsu, null);
        }
        catch (Exception e)
        {
            iFilas = -1;
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        return iFilas;
    }

    public void mWSEliminar(int piIdLis, int piIdUsu)
    {
        //&Id=10&IdUsu=3
        String sParam = "&Id=" + piIdLis+
                "&IdUsu=" + piIdUsu;
        // The ids are appended to the URL constant without encoding, giving a tail such as
        // "&Id=10&IdUsu=3".
        String sUrl = ObjConstante.URL_LISTA_ELIMINAR+ sParam;
        if(isInternet())
        {
            // Starts empty so the catch can log the raw reply even when the fetch itself throws
            // before assigning it.
            String sHtml = "";
            try
            {
                sHtml = getContenidoHTML(sUrl);
                Gson gson = new Gson();
                // The reply is read as JSON into ObjRespuestaWS. A null or unparsable reply lands
                // in the catch and is only logged, so callers get no signal of failure.
                ObjRespuestaWS oRespuesta = gson.fromJson(sHtml, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Mensaje: "+ oRespuesta.getsMensaje(), sHtml);
            }
            catch (Exception e)
            {
                oSesion.getLibLog().mLog(TAG, "mWSEliminar: "+
                        e.getMessage(), sHtml);
            }
        }
        else
        {
            // Without a connection the deletion is neither sent nor queued, only logged.
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    public void mWSGuardar(ObjLista poLista)
    {
        //&Id=10&IdUsu=3&IdPro=1&Nombre=aaaa&Descripcion=bbbb&Contenido=cccc
        String sParam = "&Id=" + poLista.getiId()+
                "&IdUsu=" + poLista.getiIdUsu()+
                "&IdPro=" + poLista.getiIdPro()+
                "&Nombre=" + mBase64(poLista.getsNombre())+
                "&Descripcion=" + mBase64(poLista.getsDescripcion())+
                "&Contenido=" + mBase64(poLista.getsContenido());
        String sUrl = ObjConstante.URL_LISTA_GUARDAR+ sParam;
        if(isInternet())
        {
            String sHtml = "";
            try
            {
                sHtml = getContenidoHTML(sUrl);
                Gson gson = new Gson();
                ObjRespuestaWS oRespuesta = gson.fromJson(sHtml, ObjRespuestaWS.class);
                // Same handling as the delete call: the server message and raw reply are logged,
                // and errors never reach the caller.
                oSesion.getLibLog().mLog(TAG,
                        "Mensaje: "+ oRespuesta.getsMensaje(), sHtml);
            }
            catch (Exception e)
            {
                oSesion.getLibLog().mLog(TAG, "mWSGuardar: "+
                        e.getMessage(), sHtml);
            }
        }
        else
        {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    private ObjLista mObtenerObjeto()
    {
        // Stays null when the query has no rows or reading throws, so callers must check for null.
        ObjLista oLista = null;
        try
        {
            Cursor c = sqlLite.getCursor();
            if (c.moveToFirst())
            {
                oLista = new ObjLista();
                oLista.setiId(c.getInt(0));
                oLista.setiIdUsu(c.getInt(1));
                oLista.setiIdPro(c.getInt(2));
                oLista.setsNombre(c.getString(3));
                oLista.setsDescripcion(c.getString(4));
                oLista.setsContenido(c.getString(5));
                oLista.setiModificado(c.getInt(6));
                oLista.seteTipoObjeto(ETipoObjeto.NORMAL);
                ObjOpinion objOpinion = new ObjOpinion();
                // The opinion takes the list id because the join matches Opinion.Id_Opi to
                // Lista.Id_Lis. Column indexes 7 to 15 must stay in step with the select list
                // shared by all three queries, and every list read here is marked NORMAL.
                objOpinion.setiId(oLista.getiId());
                objOpinion.setiMeGusta(c.getInt(7));
                objOpinion.setiEstrellas(c.getInt(8));
                objOpinion.setiCorregir(c.getInt(9));
                objOpinion.setiVisto(c.getInt(10));
                objOpinion.setiDescargado(c.getInt(11));
                objOpinion.setiFavorito(c.getInt(12));
                objOpinion.setsComentarios(c.getString(13));
                objOpinion.setiExcluido(c.getInt(14));
                objOpinion.setiIdOTi(c.getInt(15));
                oLista.setoOpinion(objOpinion);
            }
        }
        catch (Exception ex)
        {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return oLista;
    }

    /**
     * Unlike mLlenarObjetos, this reader stores its result in the session instead of returning it.
     */
    private void mLlenar()
    {
        ArrayList<ObjLista> lstListas = new ArrayList<>();
        try
        {
            Cursor cursor = sqlLite.getCursor();
            while(cursor.moveToNext())
            {
                ObjLista objLista = new ObjLista();
                objLista.setiId(cursor.getInt(0));
                objLista.setiIdUsu(cursor.getInt(1));
                objLista.setiIdPro(cursor.getInt(2));
                objLista.setsNombre(cursor.getString(3));
                objLista.setsDescripcion(cursor.getString(4));
                objLista.setsContenido(cursor.getString(5));
                objLista.setiModificado(cursor.getInt(6));
                objLista.seteTipoObjeto(ETipoObjeto.NORMAL);
                ObjOpinion objOpinion = new ObjOpinion();
                objOpinion.setiId(objLista.getiId());
                objOpinion.setiMeGusta(cursor.getInt(7));
                objOpinion.setiEstrellas(cursor.getInt(8));
                objOpinion.setiCorregir(cursor.getInt(9));
                objOpinion.setiVisto(cursor.getInt(10));
                objOpinion.setiDescargado(cursor.getInt(11));
                objOpinion.setiFavorito(cursor.getInt(12));
                objOpinion.setsComentarios(cursor.getString(13));
                objOpinion.setiExcluido(cursor.getInt(14));
                objOpinion.setiIdOTi(cursor.getInt(15));
                objLista.setoOpinion(objOpinion);
                lstListas.add(objLista);
            }
        }
        catch (Exception e)
        {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
            // On failure, the rows already read are kept and a marker list is appended, with id -1
            // and the language's query-error text as its name. The session list itself then
            // carries the error.
            ObjLista oLista = new ObjLista();
            oLista.setiId(-1);
            oLista.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            lstListas.add(oLista);
        }
        oSesion.setLstListas(lstListas);
    }

    /**
     * Same mapping as mLlenar, but the result goes back to the caller. On an exception it returns
     * the rows read so far, with no error marker.
     */
    private ArrayList<ObjLista> mLlenarObjetos()
    {
        ArrayList<ObjLista> lstListas = new ArrayList<>();
        try
        {
            Cursor cursor = sqlLite.getCursor();
            while(cursor.moveToNext())
            {
                ObjLista objLista = new ObjLista();
                objLista.setiId(cursor.getInt(0));
                objLista.setiIdUsu(cursor.getInt(1));
                objLista.setiIdPro(cursor.getInt(2));
                objLista.setsNombre(cursor.getString(3));
                objLista.setsDescripcion(cursor.getString(4));
                objLista.setsContenido(cursor.getString(5));
                objLista.setiModificado(cursor.getInt(6));
                objLista.seteTipoObjeto(ETipoObjeto.NORMAL);
                ObjOpinion objOpinion = new ObjOpinion();
                objOpinion.setiId(objLista.getiId());
                objOpinion.setiMeGusta(cursor.getInt(7));
                objOpinion.setiEstrellas(cursor.getInt(8));
                objOpinion.setiCorregir(cursor.getInt(9));
                objOpinion.setiVisto(cursor.getInt(10));
                objOpinion.setiDescargado(cursor.getInt(11));
                objOpinion.setiFavorito(cursor.getInt(12));
                objOpinion.setsComentarios(cursor.getString(13));
                objOpinion.setiExcluido(cursor.getInt(14));
                objOpinion.setiIdOTi(cursor.getInt(15));
                objLista.setoOpinion(objOpinion);
                lstListas.add(objLista);
            }
        }
        catch (Exception e)
        {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        return lstListas;
    }
    
}
