/*
 * Saves, deletes and searches content records, pairing each with its content-level opinion. Every
 * query selects the same fifteen columns from Contenido left-joined to Opinion and runs through
 * the shared connection's cursor. One of two readers turns the rows into ObjContenido objects:
 * mLlenar stores the list in the session, while mLlenarObjetos returns it to the caller. Both
 * readers index by the column order of the select list, so the five query methods and the two
 * readers must change together.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjOpinion;

public class DatContenido extends Datos
{
    private static final String TAG = "DatContenido";

    /**
     * Returns whatever mGuardarRegistro gives for the Contenido row keyed by Id_Con. Unlike
     * DatAplicacion, nothing is logged here on a zero result.
     */
    public long mGuardar(ObjContenido oObjeto)
    {
        ContentValues oValores = new ContentValues();
        oValores.put("Id_Pro",              oObjeto.getiIdPro());
        oValores.put("Con_Nombre",          oObjeto.getsNombre());
        oValores.put("Con_Descripcion",     oObjeto.getsDescripcion());
        oValores.put("Con_Comentario",      oObjeto.getsComentario());
        oValores.put("Con_Abreviacion",     oObjeto.getsAbreviacion());

        return mGuardarRegistro("Contenido", "Id_Con",
                oObjeto.toString(), oObjeto.getiId(), oValores);
    }

    /**
     * Deletes the content, then the rows of six dependent tables that carry the same Id_Con,
     * adding up the counts; 1 content, 2 books and 40 articles give 43. The first delete replaces
     * the initial -1 rather than adding to it.
     */
    public int mEliminar(int iIdContenido)
    {
        int iEliminados = -1;

        try
        {
            iEliminados = sqlLite.delete("Contenido",  "Id_Con = " + iIdContenido, null);
            iEliminados += sqlLite.delete("Libro",  "Id_Con = " + iIdContenido, null);
            iEliminados += sqlLite.delete("Parte",  "Id_Con = " + iIdContenido, null);
            iEliminados += sqlLite.delete("Seccion",  "Id_Con = " + iIdContenido, null);
            iEliminados += sqlLite.delete("Titulo",  "Id_Con = " + iIdContenido, null);
            iEliminados += sqlLite.delete("Capitulo",  "Id_Con = " + iIdContenido, null);
            iEliminados += sqlLite.delete("Articulo",  "Id_Con = " + iIdContenido, null);
        }
        catch (Exception e)
        {
            // An exception stops the sequence, so tables earlier in the list stay deleted, and the
            // method reports -1 instead of a partial count.
            iEliminados = -1;
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        return iEliminados;
    }

    /**
     * Matches the term against name and description with accents folded on the column side. Each
     * column is lowercased and its á, é, í, ó and ú are replaced by plain vowels, so a name
     * 'Oración' becomes 'oracion' and matches '%oracion%'. The result goes to the session through
     * mLlenar instead of being returned.
     */
    public void mConsultar(String sBusqueda)
    {
        String sAux = mQuitarAcentos(sBusqueda);
        // Escape quotes so the search text stays inside the SQL literal
        if (sAux != null)
        {
            sAux = sAux.replace("'", "''");
        }
        // The Opinion conditions sit in ON rather than WHERE, so content without a matching
        // opinion still appears, with NULL opinion columns, which IFNULL turns into 0 for Visto
        // and Descargado. Only an opinion row whose Id_Lib through Art_Parrafo are all zero or
        // empty and whose Id_OTi is 1 is attached.
        sqlLite.setCursor(
                "c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, " +
                "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, " +
                "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c LEFT JOIN Opinion op " +
                        "ON c.Id_Con = op.Id_Con " +
                        "AND op.Id_Lib = 0 " +
                        "AND op.Id_Par = 0 " +
                        "AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 " +
                        "AND op.Id_Cap = 0 " +
                        "AND op.Id_Art = '' " +
                        "AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 " +
                        "AND op.Id_OTi = 1",
                "(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(c.Con_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sAux + "%') " +
                "OR REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(c.Con_Descripcion),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sAux + "%')) ",
                "c.Con_Nombre");

        mLlenar();
    }

    /**
     * Same query as mConsultar, but filtered to the content with Id_Con 20 instead of a search
     * term; the results also land in the session.
     */
    public void mConsultarUnContenido()
    {
        sqlLite.setCursor(
                "c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, " +
                        "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, " +
                        "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c LEFT JOIN Opinion op " +
                        "ON c.Id_Con = op.Id_Con " +
                        "AND op.Id_Lib = 0 " +
                        "AND op.Id_Par = 0 " +
                        "AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 " +
                        "AND op.Id_Cap = 0 " +
                        "AND op.Id_Art = '' " +
                        "AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 " +
                        "AND op.Id_OTi = 1",
                "c.Id_Con = 20",
                "c.Con_Nombre");

        mLlenar();
    }

    public ArrayList<ObjContenido> mConsultarPorPropietario(int iPropietario)
    {
        // The owner id is bound to the one ? in the condition rather than written into the SQL
        // text, and the returned list is sorted by name.
        sqlLite.setCursorIgual(
                iPropietario + "",
                "c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, " +
                        "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, " +
                        "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c LEFT JOIN Opinion op " +
                        "ON c.Id_Con = op.Id_Con " +
                        "AND op.Id_Lib = 0 " +
                        "AND op.Id_Par = 0 " +
                        "AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 " +
                        "AND op.Id_Cap = 0 " +
                        "AND op.Id_Art = '' " +
                        "AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 " +
                        "AND op.Id_OTi = 1",
                "c.Id_Pro = ? ",
                "c.Con_Nombre");

        return mLlenarObjetos();
    }

    /**
     * sIds is a comma-separated list of content ids, turned into quoted SQL values by
     * mListaValores. No ordering is given, so row order is whatever SQLite returns.
     */
    public ArrayList<ObjContenido> mConsultarPorIds(String sIds)
    {
        sqlLite.setCursor(
                "c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, " +
                        "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, " +
                        "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c LEFT JOIN Opinion op " +
                        "ON c.Id_Con = op.Id_Con " +
                        "AND op.Id_Lib = 0 " +
                        "AND op.Id_Par = 0 " +
                        "AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 " +
                        "AND op.Id_Cap = 0 " +
                        "AND op.Id_Art = '' " +
                        "AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 " +
                        "AND op.Id_OTi = 1",
                "c.Id_Con IN ( " + mListaValores(sIds) + " )",
                null);

        return mLlenarObjetos();
    }

    /**
     * Here sIds holds Tienda ids, not content ids. The inner join keeps only content whose Id_Con
     * appears as Tie_Producto in a Tienda row with Id_TTP 9 and an Id_Tie in the list.
     */
    public ArrayList<ObjContenido> mConsultarPorComprado(String sIds)
    {
        sqlLite.setCursor(
                "c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, " +
                        "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, " +
                        "op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c " +
                        " INNER JOIN Tienda t ON c.Id_Con = t.Tie_Producto AND t.Id_TTP = 9 " +
                        "LEFT JOIN Opinion op " +
                        "ON c.Id_Con = op.Id_Con " +
                        "AND op.Id_Lib = 0 " +
                        "AND op.Id_Par = 0 " +
                        "AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 " +
                        "AND op.Id_Cap = 0 " +
                        "AND op.Id_Art = '' " +
                        "AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 " +
                        "AND op.Id_OTi = 1",
                "t.Id_Tie IN ( " + mListaValores(sIds) + " )",
                null);

        return mLlenarObjetos();
    }

    /**
     * Splits on commas, trims each piece, drops empty pieces and quotes the rest with inner quotes
     * doubled, so the input " 3, ,7" gives the text '3', '7'. Null or all-empty input yields an
     * empty string, leaving IN ( ), which SQLite accepts and which matches no row.
     */
    private static String mListaValores(String sIds)
    {
        StringBuilder sLista = new StringBuilder();
        if (sIds != null)
        {
            for (String sId : sIds.split(","))
            {
                String sValor = sId.trim();
                if (sValor.isEmpty())
                {
                    continue;
                }
                if (sLista.length() > 0)
                {
                    sLista.append(", ");
                }
                sLista.append('\'').append(sValor.replace("'", "''")).append('\'');
            }
        }
        return sLista.toString();
    }

    /**
     * Reads the fifteen-column cursor into contents with their opinions and replaces the session's
     * content list. On an exception the list holds the rows read so far plus one entry with id -1
     * whose name is the localized query-error text, so a failed query still shows up in the
     * session list.
     */
    private void mLlenar()
    {
        ArrayList<ObjContenido> lstObjetos = new ArrayList<ObjContenido>();

        try
        {
            Cursor cursor = sqlLite.getCursor();
            while (cursor.moveToNext()) {
                ObjContenido oObjeto = new ObjContenido();
                oObjeto.setiId(cursor.getInt(0));
                oObjeto.setiIdPro(cursor.getInt(1));
                oObjeto.setsNombre(cursor.getString(2));
                oObjeto.setsDescripcion(cursor.getString(3));
                oObjeto.setsComentario(cursor.getString(4));
                oObjeto.setsAbreviacion(cursor.getString(5));

                ObjOpinion oOpinion = new ObjOpinion();
                // This reader also copies the content id into the opinion's own id, which
                // mLlenarObjetos does not do.
                oOpinion.setiId(oObjeto.getiId());
                oOpinion.setiIdCon(oObjeto.getiId());
                oOpinion.setiMeGusta(cursor.getInt(6));
                oOpinion.setiEstrellas(cursor.getInt(7));
                oOpinion.setiCorregir(cursor.getInt(8));
                oOpinion.setiVisto(cursor.getInt(9));
                oOpinion.setiDescargado(cursor.getInt(10));
                oOpinion.setiFavorito(cursor.getInt(11));
                oOpinion.setsComentarios(cursor.getString(12));
                oOpinion.setiExcluido(cursor.getInt(13));
                oOpinion.setiIdOTi(cursor.getInt(14));
                oObjeto.setoOpinion(oOpinion);

                lstObjetos.add(oObjeto);
            }
        }
        catch (Exception e)
        {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
            ObjContenido oObjeto = new ObjContenido();
            oObjeto.setiId(-1);
            oObjeto.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());

            lstObjetos.add(oObjeto);
        }

        oSesion.setLstContenidos(lstObjetos);
    }

    /**
     * Same column mapping as mLlenar, but the list goes back to the caller. On an exception it
     * logs and returns the rows read so far, with no error entry.
     */
    private ArrayList<ObjContenido> mLlenarObjetos()
    {
        ArrayList<ObjContenido> lstObjetos = new ArrayList<ObjContenido>();

        try
        {
            Cursor cursor = sqlLite.getCursor();
            while (cursor.moveToNext()) {
                ObjContenido oObjeto = new ObjContenido();
                oObjeto.setiId(cursor.getInt(0));
                oObjeto.setiIdPro(cursor.getInt(1));
                oObjeto.setsNombre(cursor.getString(2));
                oObjeto.setsDescripcion(cursor.getString(3));
                oObjeto.setsComentario(cursor.getString(4));
                oObjeto.setsAbreviacion(cursor.getString(5));

                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiIdCon(oObjeto.getiId());
                oOpinion.setiMeGusta(cursor.getInt(6));
                oOpinion.setiEstrellas(cursor.getInt(7));
                oOpinion.setiCorregir(cursor.getInt(8));
                oOpinion.setiVisto(cursor.getInt(9));
                oOpinion.setiDescargado(cursor.getInt(10));
                oOpinion.setiFavorito(cursor.getInt(11));
                oOpinion.setsComentarios(cursor.getString(12));
                oOpinion.setiExcluido(cursor.getInt(13));
                oOpinion.setiIdOTi(cursor.getInt(14));
                oObjeto.setoOpinion(oOpinion);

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
