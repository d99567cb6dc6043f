/*
 * Reads and writes one user's opinion rows. mConsultar selects every Opinion row of a user through
 * the shared sqlLite helper, and mLlenarObjetos turns the resulting cursor into ObjOpinion
 * objects. mGuardar stores one opinion locally, finding its row by twelve key columns, while
 * mWSGuardar sends the same values to a web service as URL parameters. The two saves are
 * independent, and failures in either are only written to the session log.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjOpinion;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;

public class DatOpinion extends Datos{

    private static final String TAG = "DatOpinion";

    public DatOpinion(){}

    /**
     * The user id is an int, so concatenating it gives a plain number in the WHERE text. Rows are
     * ordered by Id_Opi and then Id_OTi. The order of the select list must match the indices read
     * in mLlenarObjetos.
     */
    public ArrayList<ObjOpinion> mConsultar(int iIdUsu){

        sqlLite.setCursor(
                "Id_Opi, Id_Usu, Id_OTi, Opi_MeGusta, Opi_Estrellas, Opi_Corregir, Opi_Visto, Opi_Descargado, "
                        + "Opi_Favorito, Opi_Comentarios, Opi_Excluido ",
                "Opinion ",
                "Id_Usu = " + iIdUsu,
                "Id_Opi, Id_OTi ");

        return mLlenarObjetos();
    }

    public void mGuardar(ObjOpinion oOpi){

        // Only the rating and status columns go into valores; the key columns are passed
        // separately so mGuardarRegistro can locate the row by them.
        ContentValues valores = new ContentValues();
        valores.put("Opi_MeGusta", oOpi.getiMeGusta());
        valores.put("Opi_Estrellas", oOpi.getiEstrellas());
        valores.put("Opi_Corregir", oOpi.getiCorregir());
        valores.put("Opi_Visto", oOpi.getiVisto());
        valores.put("Opi_Descargado", oOpi.getiDescargado());
        valores.put("Opi_Favorito", oOpi.getiFavorito());
        valores.put("Opi_Comentarios", oOpi.getsComentarios());
        valores.put("Opi_Excluido", oOpi.getiExcluido());

        // campos and valPK are parallel arrays: the i-th name pairs with the i-th value, so both
        // must keep the same twelve entries in the same order.
        String[] campos = new String[]{
                "Id_Con", "Id_Lib", "Id_Par", "Id_Sec", "Id_Tit", "Id_Cap", "Id_Art", "Art_Apartado",
                "Art_Parrafo", "Id_Opi", "Id_Usu","Id_OTi"};

        // Article id and apartado are already strings; every other key is converted from int with
        // String.valueOf.
        String[] valPK = new String[]{
                String.valueOf(oOpi.getiIdCon()), String.valueOf(oOpi.getiIdLib()), String.valueOf(oOpi.getiIdPar()),
                String.valueOf(oOpi.getiIdSec()), String.valueOf(oOpi.getiIdTit()), String.valueOf(oOpi.getiIdCap()),
                oOpi.getsIdArt(), oOpi.getsApartado(), String.valueOf(oOpi.getiParrafo()), String.valueOf(oOpi.getiId()),
                String.valueOf(oOpi.getiIdUsu()), String.valueOf(oOpi.getiIdOTi())
        };

        String cadena = oOpi.toString();
        long res = mGuardarRegistro("Opinion", campos, cadena, valPK, valores);

        // A result of 0 is treated as a failed save and is only logged, so the caller is not told.
        if(res == 0){
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public void mWSGuardar(ObjOpinion oOpi){
        // Only the free-text comments go through mBase64; the numeric fields are appended as
        // written.
        String sDatosEnviar =
                "&Id=" + oOpi.getiId() +
                "&IdUsu=" + oOpi.getiIdUsu() +
                "&IdOTi=" + oOpi.getiIdOTi() +
                "&MeGusta=" + oOpi.getiMeGusta() +
                "&Estrellas=" + oOpi.getiEstrellas() +
                "&Corregir=" + oOpi.getiCorregir() +
                "&Visto=" + oOpi.getiVisto() +
                "&Descargado=" + oOpi.getiDescargado() +
                "&Favorito=" + oOpi.getiFavorito() +
                "&Excluido=" + oOpi.getiExcluido() +
                "&Comentarios=" + mBase64(oOpi.getsComentarios());

        String sUrl = ObjConstante.URL_OPINION_GUARDAR + sDatosEnviar;
        String sContenidoHTML = "";

        // With no connection nothing is sent or queued; the call just logs the no-internet
        // message.
        if(isInternet()){
            try{
                oSesion.getLibLog().mLog(TAG, oOpi.toString());

                sContenidoHTML = getContenidoHTML(sUrl);
                // A network or JSON exception is caught below and logged with the received body.
                // That body stays empty if getContenidoHTML itself threw.
                ObjRespuestaWS jWS = new Gson().fromJson(sContenidoHTML, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Mensaje: " + jWS.getsMensaje(), sContenidoHTML);

            }catch (Exception e){
                oSesion.getLibLog().mLog(TAG, "mWSGuardar: " + e.getMessage(), sContenidoHTML);
            }
        }else{
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
     * Reads the cursor left by the last setCursor call, with indices 0 to 10 following the select
     * list in mConsultar. A query with no rows gives an empty list.
     */
    private ArrayList<ObjOpinion> mLlenarObjetos(){
        ArrayList<ObjOpinion> alLista = new ArrayList<>();
        ObjOpinion objeto;

        Cursor mCursor = sqlLite.getCursor();
        while (mCursor.moveToNext()){
            objeto = new ObjOpinion();
            objeto.setiId(mCursor.getInt(0));
            objeto.setiIdUsu(mCursor.getInt(1));
            objeto.setiIdOTi(mCursor.getInt(2));
            objeto.setiMeGusta(mCursor.getInt(3));
            objeto.setiEstrellas(mCursor.getInt(4));
            objeto.setiCorregir(mCursor.getInt(5));
            objeto.setiVisto(mCursor.getInt(6));
            objeto.setiDescargado(mCursor.getInt(7));
            objeto.setiFavorito(mCursor.getInt(8));
            objeto.setsComentarios(mCursor.getString(9));
            objeto.setiExcluido(mCursor.getInt(10));
            alLista.add(objeto);
        }

        return alLista;
    }
}
