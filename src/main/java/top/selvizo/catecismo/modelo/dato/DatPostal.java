/*
 * Manages rows in the Postal table. mGuardar writes one postal by its Id_Pos and returns
 * mGuardarRegistro's result, and mWSGuardar sends a postal to a web service. mConsultar searches
 * postals by the name of their linked Contenido, but it returns nothing. Instead mLlenar builds
 * ObjPostal objects, each with its ObjContenido and a computed color, and hands the list to the
 * session through setLstPostales, where callers read it afterwards.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjColorFondo;
import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjPostal;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;

public class DatPostal extends Datos{

    private static final String TAG = "DatPostal";

    public DatPostal(){}

    public long mGuardar(ObjPostal oPos){

        ContentValues valores = new ContentValues();
        // Only the linked content's id is stored; its name and description come back later through
        // the join in mConsultar.
        valores.put("Id_Con", oPos.getoContenido().getiId());
        valores.put("Pos_Letra", oPos.getiLetra());
        valores.put("Pos_ColorLetra", oPos.getsColor());
        valores.put("Pos_FondoExterno", oPos.getoColorFondo().getsColorExterno());
        valores.put("Pos_FondoCentro", oPos.getoColorFondo().getsColorCentro());
        // The image number is stored as text, and mLlenar reads that column back both as int and
        // as string.
        valores.put("Pos_Imagen", "" + oPos.getiImagen());

        // The key here is the single column Id_Pos, and the result is passed to the caller
        // unchecked.
        return mGuardarRegistro("Postal", "Id_Pos",
                oPos.toString(), oPos.getiId(), valores);
    }

    public void mConsultar(String sTexto){
        // sTexto passes through mQuitarAcentos. On the SQL side, REPLACE removes the five
        // lowercase accented vowels from the lowercased name, so both sides are compared without
        // those accents. For example, a stored name "Oración" becomes "oracion" and matches a
        // search for "oracion".
        sTexto = mQuitarAcentos(sTexto);
        // Comillas simples duplicadas para que el texto no rompa la consulta SQL
        if(sTexto != null){
            sTexto = sTexto.replace("'", "''");
        }

        // Results are sorted by content name. The order of the select list fixes the cursor
        // indices used in mLlenar.
        sqlLite.setCursor(
                "p.Id_Pos, p.Pos_Letra, p.Pos_ColorLetra, p.Pos_FondoExterno, p.Pos_FondoCentro, p.Pos_Imagen, "
                        + "o.Id_Con, o.Con_Nombre, o.Con_Descripcion ",
                "Postal p LEFT JOIN Contenido o ON p.Id_Con = o.Id_Con ",
                "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(o.Con_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') " +
                        "like LOWER('%" + sTexto + "%') ",
                "o.Con_Nombre"
        );

        mLlenar();
    }

    public void mWSGuardar(ObjPostal oPos){
        // The three color strings go through mBase64 and the numbers are appended as written; the
        // center color is sent under the name FondoInterno.
        String sDatosEnviar =
                "&Id=" + oPos.getiId() +
                "&IdCon=" + oPos.getoContenido().getiId() +
                "&Letra=" + oPos.getiLetra() +
                "&ColorLetra=" + mBase64(oPos.getsColor()) +
                "&FondoExterno=" + mBase64(oPos.getoColorFondo().getsColorExterno()) +
                "&FondoInterno=" + mBase64(oPos.getoColorFondo().getsColorCentro()) +
                "&Imagen=" + oPos.getiImagen();

        String sUrl = ObjConstante.URL_POSTAL_GUARDAR + sDatosEnviar;
        String sContenidoHTML;

        // Same pattern as the other web saves: offline only logs, and an exception is logged with
        // the body received so far.
        if(isInternet()){
            sContenidoHTML = "";
            try{
                sContenidoHTML = getContenidoHTML(sUrl);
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
     * Reads the cursor left by mConsultar: indices 0 to 5 fill the postal and indices 6 to 8 fill
     * its ObjContenido.
     */
    private void mLlenar(){

        ArrayList<ObjPostal> alLista = new ArrayList<>();
        Cursor mCursor;
        ObjPostal objeto;
        ObjContenido oCon;
        try{
            mCursor = sqlLite.getCursor();
            while (mCursor.moveToNext()){
                objeto = new ObjPostal();
                objeto.setiId(mCursor.getInt(0));
                objeto.setiLetra(mCursor.getInt(1));
                objeto.setsColor(mCursor.getString(2));
                objeto.setoColorFondo(new ObjColorFondo(mCursor.getString(3), mCursor.getString(4)));
                objeto.setiImagen(mCursor.getInt(5));
                // Column 5 is read twice, once as a number and once as text, so both forms of the
                // image field are filled.
                objeto.setsImagen(mCursor.getString(5));

                oCon = new ObjContenido();
                oCon.setiId(mCursor.getInt(6));
                oCon.setsNombre(mCursor.getString(7));
                oCon.setsDescripcion(mCursor.getString(8));
                objeto.setoContenido(oCon);

                // The int color is derived from the color string with mColor, so it must come
                // after setsColor.
                objeto.setiColor(mColor(objeto.getsColor()));
                alLista.add(objeto);
            }
        }catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        // The list goes to the session even when it is empty or when reading stopped on an error;
        // in that case it holds only the rows read before the error.
        oSesion.setLstPostales(alLista);
    }
}
