/*
 * Maps rows of the SQLite Articulo table to ObjArticulo objects, using the sqlLite helper, session
 * logger and language texts this class inherits. Writes are either positional INSERTs batched in
 * one transaction or, for one article, a call to the inherited mGuardarRegistro with eight key
 * columns apart from three text columns. Each read has sqlLite open a cursor, then passes that
 * shared cursor to mObtenerObjeto or mLlenarObjetos, which read columns by position. Every SELECT
 * list must therefore keep the order those mappers expect.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjOpinion;

/**
 * Acceso a tabla Articulo SQLite
 */
public class DatArticulo extends Datos {

    /**
     * Tag sent with every log message this class writes.
     */
    private static final String TAG = "DatArticulo";

    public DatArticulo () { }

    /**
     * Inserts every article of the list inside one transaction, so the batch is all or nothing.
     * The first exception ends the loop and its message is logged. setTransactionSuccessful is
     * then skipped, and endTransaction in finally rolls back the rows already inserted. An empty
     * list commits nothing and still logs success with a count of 0. A null list fails at the loop
     * and is logged the same way.
     */
    public void mGuardar(ArrayList<ObjArticulo> lstArticulos){

        try {

            sqlLite.getDb().beginTransaction();

            for (ObjArticulo oArticulo : lstArticulos) {
                // Bind values are positional: their order must match the column list of the INSERT
                // below, where getsId fills Id_Art and getiParrafo fills Art_Parrafo.
                Object[] objeto = {
                        oArticulo.getiIdCon(),
                        oArticulo.getiIdLib(),
                        oArticulo.getiIdPar(),
                        oArticulo.getiIdSec(),
                        oArticulo.getiIdTit(),
                        oArticulo.getiIdCap(),
                        oArticulo.getsId(),
                        oArticulo.getsApartado(),
                        oArticulo.getiParrafo(),
                        oArticulo.getsContenido(),
                        oArticulo.getsComentario()
                };

                // A plain INSERT, so any row that breaks a table constraint throws here and takes
                // the whole batch down with it rather than being skipped.
                sqlLite.getDb().execSQL("INSERT INTO Articulo (Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit, Id_Cap, Id_Art, Art_Apartado, Art_Parrafo, Art_Contenido, Art_Comentario) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", objeto);

            }

            // Reached only when every INSERT succeeded; without this call endTransaction discards
            // the whole batch.
            sqlLite.getDb().setTransactionSuccessful();

            // The logged count is the list size, which equals the rows inserted, because any
            // failure jumps to the catch before this line.
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarExito() + ": "  + lstArticulos.size());

        } catch (Exception e) {

            oSesion.getLibLog().mLog(TAG, e.getMessage());

        } finally { sqlLite.getDb().endTransaction(); }

    }

    /**
     * Saves one article by handing mGuardarRegistro the table name, the eight key columns with
     * their values as text, the article's toString and the three text columns. Only a result of 0L
     * is treated as failure and logged; any other result passes silently.
     */
    public void mGuardar(ObjArticulo oArticulo) {

        // Holds only the three text columns; the key columns travel separately in sCampos and
        // sValores.
        ContentValues values = new ContentValues();
        values.put("Art_Apartado", oArticulo.getsApartado());
        values.put("Art_Contenido", oArticulo.getsContenido());
        values.put("Art_Comentario", oArticulo.getsComentario());

        // sCampos and sValores are matched by position. Reordering one array without the other pairs a
        // column with the wrong value.
        final String[] sCampos = {"Id_Con", "Id_Lib", "Id_Par", "Id_Sec", "Id_Tit", "Id_Cap", "Id_Art", "Art_Parrafo"};
        // Integer keys become text through String.valueOf; getsId is passed as it stands, so a
        // null id stays null in the array.
        final String[] sValores = {String.valueOf(oArticulo.getiIdCon()),
                String.valueOf(oArticulo.getiIdLib()), String.valueOf(oArticulo.getiIdPar()),
                String.valueOf(oArticulo.getiIdSec()), String.valueOf(oArticulo.getiIdTit()),
                String.valueOf(oArticulo.getiIdCap()), oArticulo.getsId(), String.valueOf(oArticulo.getiParrafo())};

        if (mGuardarRegistro("Articulo", sCampos, oArticulo.toString(), sValores, values) == 0L)

            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());

    }

    /**
     * Looks up one article by its dotted reference, made of the nine key columns joined with dots
     * in the order Con, Lib, Par, Sec, Tit, Cap, Art, Apartado, Parrafo. For example, Id_Con 1,
     * Id_Lib 2, Id_Par 3, Id_Sec 1, Id_Tit 1, Id_Cap 2, Id_Art '27', Art_Apartado 'b' and
     * Art_Parrafo 0 give '1.2.3.1.1.2.27.b.0'. In SQLite a NULL in any concatenated column makes
     * the whole string NULL, so a row with a NULL key part never matches.
     */
    public ObjArticulo mConsultarReferencia (String referencia){

        // Selects the 26 columns mObtenerObjeto reads: 0–10 for the article, 11–19 for the opinion
        // and 20–25 for the description names. Name tables are LEFT JOINed and wrapped in IFNULL,
        // so a missing Libro, Parte, Seccion, Titulo or Capitulo row gives empty text. The INNER
        // JOIN on Contenido drops any article without a Contenido row. The Opinion join compares
        // all nine keys with =, so an article whose Id_Art or Art_Apartado is NULL never finds its
        // opinion.
        sqlLite.setCursor(
            "IFNULL(a.Id_Art,''), a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "IFNULL(a.Art_Apartado,''), a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                + "co.Con_Nombre, IFNULL(l.Lib_Nombre,''), IFNULL(p.Par_Nombre,''), IFNULL(s.Sec_Nombre,''), "
                + "IFNULL(t.Tit_Nombre,''), IFNULL(c.Cap_Nombre,'') ",
            "Articulo a "
                + "LEFT JOIN Capitulo c ON a.Id_Cap = c.Id_Cap AND a.Id_Tit = c.Id_Tit AND a.Id_Sec = c.Id_Sec "
                + "AND a.Id_Par = c.Id_Par AND a.Id_Lib = c.Id_Lib AND a.Id_Con = c.Id_Con "
                + "LEFT JOIN Titulo t ON a.Id_Tit = t.Id_Tit AND a.Id_Sec = t.Id_Sec "
                + "AND a.Id_Par = t.Id_Par AND a.Id_Lib = t.Id_Lib AND a.Id_Con = t.Id_Con "
                + "LEFT JOIN Seccion s ON a.Id_Sec = s.Id_Sec AND a.Id_Par = s.Id_Par AND a.Id_Lib = s.Id_Lib AND a.Id_Con = s.Id_Con "
                + "LEFT JOIN Parte p ON a.Id_Par = p.Id_Par AND a.Id_Lib = p.Id_Lib AND a.Id_Con = p.Id_Con "
                + "LEFT JOIN Libro l ON a.Id_Lib = l.Id_Lib AND a.Id_Con = l.Id_Con "
                + "INNER JOIN Contenido co ON a.Id_Con = co.Id_Con "
                + "LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap "
                + "AND a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
            "(a.Id_Con || '.' || a.Id_Lib || '.' || a.Id_Par || '.' || a.Id_Sec || '.' || a.Id_Tit "
                + "|| '.' || a.Id_Cap || '.' || a.Id_Art || '.' || a.Art_Apartado || '.' || a.Art_Parrafo) = '" + mEscapar(referencia) + "'",
            null);

        // Returns a new ObjArticulo even when no row matches, never null, so callers cannot detect
        // a miss by comparing with null.
        return mObtenerObjeto();
    }

    /**
     * Fetches every article whose dotted reference, built as in mConsultarReferencia, appears in
     * the comma-separated referencias. mListaLiterales rewrites that text as quoted literals, so
     * "1.2.3.1.1.2.27.b.0, 1.2.3.1.1.2.28.b.0" becomes the IN list '1.2.3.1.1.2.27.b.0',
     * '1.2.3.1.1.2.28.b.0'.
     */
    public ArrayList<ObjArticulo> mConsultarPorReferencia (String referencias){

        // Only the 20 columns mLlenarObjetos reads; unlike mConsultarReferencia, Id_Art and
        // Art_Apartado are not wrapped in IFNULL, so they come back as stored.
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi ",
                "Articulo a "
                + "LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "(a.Id_Con || '.' || a.Id_Lib || '.' || a.Id_Par || '.' || a.Id_Sec || '.' || a.Id_Tit "
                + "|| '.' || a.Id_Cap || '.' || a.Id_Art || '.' || a.Art_Apartado || '.' || a.Art_Parrafo) IN ("
                + mListaLiterales(referencias) + ")",
                null);

        // null is passed where the other queries pass their ORDER BY list, so result order is
        // whatever SQLite yields and need not follow the order of referencias.
        return mLlenarObjetos();

    }

    /**
     * Returns the rows of one Id_Con whose Art_Parrafo is 0, sorted like the other list queries.
     */
    public ArrayList<ObjArticulo> mConsultarSoloTitulos(int idCon){

        // setCursorIgual takes the value for the single ? placeholder as its first argument, here
        // idCon as text. The Numero column from mNumero exists only for the ORDER BY;
        // mLlenarObjetos never reads its index 20.
        sqlLite.setCursorIgual(String.valueOf(idCon),
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                        + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                        + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                        + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                        + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                        + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                        + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                        + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = ? AND a.Art_Parrafo = 0",
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * Returns every article with a non-null Id_Art across all Id_Con values. The sort starts at
     * Id_Lib, not Id_Con, so rows of different Id_Con values sharing an Id_Lib are interleaved.
     */
    public ArrayList<ObjArticulo> mConsultar(){

        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                    + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                    + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                    + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                    + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                    + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                    + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                    + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Art NOT NULL",
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * Filters to one Id_Con through the bound placeholder; with no Id_Art test here, rows with a
     * NULL Id_Art are kept.
     */
    public ArrayList<ObjArticulo> mConsultar(int idCon){

        sqlLite.setCursorIgual(String.valueOf(idCon),
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                        + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                        + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                        + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                        + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                        + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                        + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                        + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = ? ",
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * From here each overload narrows the filter by one more key column. The integers are
     * concatenated straight into the WHERE text; being ints, they need no quoting or escaping.
     */
    public ArrayList<ObjArticulo> mConsultar(int idCon, int idLib){

        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + idCon + " AND a.Id_Lib = " + idLib,
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * Adds Id_Par to the two-key filter; the select list, join and sort are unchanged.
     */
    public ArrayList<ObjArticulo> mConsultar(int idCon, int idLib, int idPar){

        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + idCon + " AND a.Id_Lib = " + idLib + " AND a.Id_Par = " + idPar,
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * Adds Id_Sec; otherwise identical to the overload above.
     */
    public ArrayList<ObjArticulo> mConsultar(int idCon, int idLib, int idPar, int idSec){

        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + idCon + " AND a.Id_Lib = " + idLib + " AND a.Id_Par = " + idPar
                    + " AND a.Id_Sec = " + idSec,
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * Adds Id_Tit to the filter.
     */
    public ArrayList<ObjArticulo> mConsultar(int idCon, int idLib, int idPar, int idSec, int idTit){

        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + idCon + " AND a.Id_Lib = " + idLib + " AND a.Id_Par = " + idPar
                    + " AND a.Id_Sec = " + idSec + " AND a.Id_Tit = " + idTit,
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * Adds Id_Cap, so all six integer keys are fixed and the rows differ only in Id_Art,
     * Art_Apartado and Art_Parrafo.
     */
    public ArrayList<ObjArticulo> mConsultar(int idCon, int idLib, int idPar, int idSec, int idTit, int idCap){

        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + idCon + " AND a.Id_Lib = " + idLib + " AND a.Id_Par = " + idPar
                    + " AND a.Id_Sec = " + idSec + " AND a.Id_Tit = " + idTit
                + " AND a.Id_Cap = " + idCap,
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }

    /**
     * Matches the six integer keys plus Id_Art and Art_Apartado, leaving the rows that differ only
     * in Art_Parrafo, sorted by it last. Both strings pass through mEscapar before being quoted. A
     * null argument becomes the text null inside the quotes, so it matches a stored 'null' string,
     * never a NULL column.
     */
    public ArrayList<ObjArticulo> mConsultar(int idCon, int idLib, int idPar, int idSec,
            int idTit, int idCap, String idArt, String apartado){

        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + idCon + " AND a.Id_Lib = " + idLib + " AND a.Id_Par = " + idPar
                    + " AND a.Id_Sec = " + idSec + " AND a.Id_Tit = " + idTit
                + " AND a.Id_Cap = " + idCap + " AND a.Id_Art = '" + mEscapar(idArt)
                + "' AND a.Art_Apartado = '" + mEscapar(apartado) + "'",
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        return mLlenarObjetos();

    }


    /**
     * Returns the first row that matches all nine key columns, or null when none does.
     * mLlenarObjetos fills the row and its opinion but not the description.
     */
    public ObjArticulo mConsultar(int idCon, int idLib, int idPar, int idSec, int idTit,
                                       int idCap, String idArt, String apartado, int parrafo){

        // Keeps the sort list, so if several rows share all nine keys, the first one in that order
        // is the one returned.
        sqlLite.setCursor("a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Par, a.Id_Lib, a.Id_Con, "
                        + "a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,"
                        + "o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), "
                        + "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "
                        + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON a.Id_Con = o.Id_Con "
                        + "AND a.Id_Lib = o.Id_Lib AND a.Id_Par = o.Id_Par AND a.Id_Sec = o.Id_Sec "
                        + "AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art "
                        + "AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + idCon + " AND a.Id_Lib = " + idLib + " AND a.Id_Par = " + idPar
                        + " AND a.Id_Sec = " + idSec + " AND a.Id_Tit = " + idTit
                        + " AND a.Id_Cap = " + idCap + " AND a.Id_Art = '" + mEscapar(idArt)
                        + "' AND a.Art_Apartado = '" + mEscapar(apartado) + "' AND a.Art_Parrafo = " + parrafo,
                "a.Id_Lib, a.Id_Par, a.Id_Sec, a.Id_Tit, a.Id_Cap, Numero, a.Art_Apartado, a.Art_Parrafo");

        ArrayList<ObjArticulo> lstArticulos = mLlenarObjetos();
        // Unlike mConsultarReferencia, an empty result gives null here instead of an object.
        return lstArticulos.isEmpty() ? null : lstArticulos.get(0);

    }

    /**
     * Reads only the first row of the current cursor into a new ObjArticulo, including the
     * description from columns 20–25, so it needs a 26-column SELECT like mConsultarReferencia's.
     * If the cursor is empty, the object is returned as constructed. If reading fails, the
     * exception message is logged and the partly filled object is returned.
     */
    private ObjArticulo mObtenerObjeto(){

        ObjArticulo oArticulo = new ObjArticulo();

        try{

            Cursor cursor = sqlLite.getCursor();

            // moveToFirst returns false on an empty cursor, which skips all filling.
            if (cursor.moveToFirst()) {

                // Articulo
                oArticulo.setsId(cursor.getString(0));
                oArticulo.setiIdCap(cursor.getInt(1));
                oArticulo.setiIdTit(cursor.getInt(2));
                oArticulo.setiIdSec(cursor.getInt(3));
                oArticulo.setiIdPar(cursor.getInt(4));
                oArticulo.setiIdLib(cursor.getInt(5));
                oArticulo.setiIdCon(cursor.getInt(6));
                oArticulo.setsApartado(cursor.getString(7));
                oArticulo.setiParrafo(cursor.getInt(8));
                oArticulo.setsContenido(cursor.getString(9));
                oArticulo.setsComentario(cursor.getString(10));

                // Opinión
                ObjOpinion oOpinion = new ObjOpinion();
                // The opinion's key is copied from the article instead of read from Opinion
                // columns, so it carries the article's key even when the LEFT JOIN found no
                // opinion row.
                oOpinion.setiIdCon(oArticulo.getiIdCon());
                oOpinion.setiIdLib(oArticulo.getiIdLib());
                oOpinion.setiIdPar(oArticulo.getiIdPar());
                oOpinion.setiIdSec(oArticulo.getiIdSec());
                oOpinion.setiIdTit(oArticulo.getiIdTit());
                oOpinion.setiIdCap(oArticulo.getiIdCap());
                oOpinion.setsIdArt(oArticulo.getsId());
                oOpinion.setsApartado(oArticulo.getsApartado());
                oOpinion.setiParrafo(oArticulo.getiParrafo());
                oOpinion.setiMeGusta(cursor.getInt(11));
                oOpinion.setiEstrellas(cursor.getInt(12));
                oOpinion.setiCorregir(cursor.getInt(13));
                // Columns 14 and 15 are selected through IFNULL(..., 0), so Visto and Descargado
                // read 0 when there is no opinion row.
                oOpinion.setiVisto(cursor.getInt(14));
                oOpinion.setiDescargado(cursor.getInt(15));
                oOpinion.setiFavorito(cursor.getInt(16));
                oOpinion.setsComentarios(cursor.getString(17));
                oOpinion.setiExcluido(cursor.getInt(18));
                oOpinion.setiIdOTi(cursor.getInt(19));
                oArticulo.setoOpinion(oOpinion);

                // Descripción
                ObjArticulo.ObjDescripcion oDescripcion = new ObjArticulo.ObjDescripcion();
                // Column 20 is Con_Nombre from the INNER JOIN; 21–25 are the IFNULL-wrapped names,
                // empty when their table had no matching row.
                oDescripcion.setsContenido(cursor.getString(20));
                oDescripcion.setsLibro(cursor.getString(21));
                oDescripcion.setsParte(cursor.getString(22));
                oDescripcion.setsSeccion(cursor.getString(23));
                oDescripcion.setsTitulo(cursor.getString(24));
                oDescripcion.setsCapitulo(cursor.getString(25));
                oDescripcion.setsArticulo(oArticulo.getsId());

                oArticulo.setoDescripcion(oDescripcion);

            }

        }
        catch (Exception e){ oSesion.getLibLog().mLog(TAG, e.getMessage()); }

        return oArticulo;
    }

    /**
     * Reads every remaining row of the current cursor with moveToNext, so it relies on the cursor
     * the query just opened, which sits before the first row. It reads columns 0–19 only, leaving
     * out the description and the Numero sort column. An exception stops the loop and is logged,
     * and the rows already added are returned.
     */
    private ArrayList<ObjArticulo> mLlenarObjetos () {

        ArrayList<ObjArticulo> oArticulos = new ArrayList<>();

        try{

            Cursor cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {

                ObjArticulo oArticulo = new ObjArticulo();

                // Artículo
                oArticulo.setsId(cursor.getString(0));
                oArticulo.setiIdCap(cursor.getInt(1));
                oArticulo.setiIdTit(cursor.getInt(2));
                oArticulo.setiIdSec(cursor.getInt(3));
                oArticulo.setiIdPar(cursor.getInt(4));
                oArticulo.setiIdLib(cursor.getInt(5));
                oArticulo.setiIdCon(cursor.getInt(6));
                oArticulo.setsApartado(cursor.getString(7));
                oArticulo.setiParrafo(cursor.getInt(8));
                oArticulo.setsContenido(cursor.getString(9));
                oArticulo.setsComentario(cursor.getString(10));

                // Opinión
                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiIdCon(oArticulo.getiIdCon());
                oOpinion.setiIdLib(oArticulo.getiIdLib());
                oOpinion.setiIdPar(oArticulo.getiIdPar());
                oOpinion.setiIdSec(oArticulo.getiIdSec());
                oOpinion.setiIdTit(oArticulo.getiIdTit());
                oOpinion.setiIdCap(oArticulo.getiIdCap());
                oOpinion.setsIdArt(oArticulo.getsId());
                oOpinion.setsApartado(oArticulo.getsApartado());
                oOpinion.setiParrafo(oArticulo.getiParrafo());
                oOpinion.setiMeGusta(cursor.getInt(11));
                oOpinion.setiEstrellas(cursor.getInt(12));
                oOpinion.setiCorregir(cursor.getInt(13));
                oOpinion.setiVisto(cursor.getInt(14));
                oOpinion.setiDescargado(cursor.getInt(15));
                oOpinion.setiFavorito(cursor.getInt(16));
                oOpinion.setsComentarios(cursor.getString(17));
                oOpinion.setiExcluido(cursor.getInt(18));
                oOpinion.setiIdOTi(cursor.getInt(19));
                oArticulo.setoOpinion(oOpinion);

                // The row is added only after all 20 columns were read, so a row that fails midway
                // is not in the list.
                oArticulos.add(oArticulo);
            }

        }
        catch (Exception e){ oSesion.getLibLog().mLog(TAG, e.getMessage()); }

        return oArticulos;
    }

    // Duplica las comillas simples para usar el texto dentro de un literal SQL
    private static String mEscapar (String texto) {
        // Doubles each single quote, e.g. it's becomes it''s; null is returned as null, which
        // string concatenation then turns into the text null.
        return texto == null ? null : texto.replace("'", "''");
    }

    // Vuelve a escribir una lista separada por comas como literales SQL entre comillas simples
    private static String mListaLiterales (String lista) {
        // Splits lista on commas and returns each item as an escaped, single-quoted literal,
        // joined by ", ". An item starting with a quote is read as an SQL literal, where '' stands
        // for one quote and a lone quote ends it; any other item runs to the next comma and is
        // trimmed. Trace: " a, 'b''c' ,d" gives the items a, b'c and d, so the result is 'a',
        // 'b''c', 'd'.
        StringBuilder sb = new StringBuilder();
        // A null or zero-length list gives n = 0, so the loop never runs and nothing is appended.
        int n = lista == null ? 0 : lista.length();
        int i = 0;
        while (i < n) {
            char c = lista.charAt(i);
            // Commas and whitespace between items are skipped, so "a,,b" yields only the items a
            // and b.
            if (c == ',' || Character.isWhitespace(c)) { i++; continue; }
            StringBuilder valor = new StringBuilder();
            // A quoted item ends at the first lone quote, or at the end of the text if none
            // follows. Characters after the closing quote are not skipped but start a new item, so
            // 'x'y yields x and y.
            if (c == '\'') {
                i++;
                while (i < n) {
                    char d = lista.charAt(i++);
                    // A quote followed by another quote is an escaped quote: one quote is kept and
                    // both are consumed.
                    if (d != '\'') { valor.append(d); }
                    else if (i < n && lista.charAt(i) == '\'') { valor.append('\''); i++; }
                    else break;
                }
            } else {
                while (i < n && lista.charAt(i) != ',') valor.append(lista.charAt(i++));
                // Leading whitespace was already skipped above; trim removes the spaces before the
                // comma, so "d " becomes d.
                valor = new StringBuilder(valor.toString().trim());
            }
            // The separator goes only between items, so a single item gets none.
            if (sb.length() > 0) sb.append(", ");
            // The item was unescaped while reading, so it is escaped again before being wrapped in
            // quotes.
            sb.append('\'').append(mEscapar(valor.toString())).append('\'');
        }
        return sb.toString();
    }

    /**
     * Builds an SQL expression, aliased Numero, that left-pads Id_Art with zeros so that text
     * sorting follows numeric order. Plain ids are padded to five characters: '7' becomes '00007'
     * and '150' becomes '00150', so '00007' sorts before '00150', whereas '7' would sort after
     * '150'. Plain ids longer than four characters are used as they stand.
     */
    private String mNumero () {

        // For ids with a hyphen, the padding is chosen by the character count without hyphens
        // minus one: '10-12' leaves '1012', 4 − 1 = 3, so '00' gives '0010-12'. Ids with a space
        // use the count without spaces minus three: '12 bis' leaves '12bis', 5 − 3 = 2, giving
        // '00012 bis'. The hyphen test comes first, and an inner CASE with no matching branch has
        // no ELSE, so it yields NULL.
        return "CASE "
                + "  WHEN a.Id_Art LIKE '%-%' THEN CASE "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 1 THEN '0000' || a.Id_Art "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 2 THEN '000' || a.Id_Art "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 3 THEN '00' || a.Id_Art "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 4 THEN '0' || a.Id_Art "
                + "    END\n"
                + "  WHEN a.Id_Art LIKE '% %' THEN CASE "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 1 THEN '0000' || a.Id_Art "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 2 THEN '000' || a.Id_Art "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 3 THEN '00' || a.Id_Art "
                + "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 4 THEN '0' || a.Id_Art "
                + "    END\n"
                + "  WHEN LENGTH(a.Id_Art) = 1 THEN '0000' || a.Id_Art \n"
                + "  WHEN LENGTH(a.Id_Art) = 2 THEN '000' || a.Id_Art \n"
                + "  WHEN LENGTH(a.Id_Art) = 3 THEN '00' || a.Id_Art \n"
                + "  WHEN LENGTH(a.Id_Art) = 4 THEN '0' || a.Id_Art \n"
                + "ELSE a.Id_Art \n"
                + "END Numero";

    }

}
