/*
 * Holds one shared SQLite helper for the app. getInstance builds it once. mAbrir may copy a
 * bundled database file from the assets into place, then opens a writable handle. The query
 * methods build SELECT text through ObjConsultaSQL and run it with rawQuery. Each query stores its
 * result in the shared cursor field, which callers read back through getCursor right after, so one
 * query and its read must not overlap with another query. update, insert, delete and every query
 * except the overload that takes its own database need mAbrir to have run first.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjConsultaSQL;
import top.selvizo.catecismo.objeto.ObjSesion;

class ConeccionSQLite extends SQLiteOpenHelper
{
    private static final String TAG = "ConeccionSQLite";

    /**
     * Single instance handed out by getInstance, created on the first call with whatever Context
     * that call passes.
     */
    private static ConeccionSQLite oInstance;

    /**
     * Result of the most recent query method; each setCursor variant overwrites it and leaves the
     * earlier cursor untouched.
     */
    private Cursor cursor;
    /**
     * Null until mAbrir runs, so the query and write methods that use this field throw
     * NullPointerException before then.
     */
    private SQLiteDatabase db;

    public static ConeccionSQLite getInstance(Context context)
    {
        if (oInstance == null)
        {
            oInstance = new ConeccionSQLite(context);
        }

        return oInstance;
    }

    private final Context oContext;

    private ConeccionSQLite(Context context)
    {
        super(context, ObjConstante.NOMBRE_BD, null, ObjConstante.VERSION_BD);
        this.oContext = context;
    }

    public Cursor getCursor()
    {
        return cursor;
    }

    public SQLiteDatabase getDb()
    {
        return db;
    }

    private static final String DB_URL = "/data/data/top.selvizo.catecismo/databases/";

    /**
     * The asset is copied only when iVersionBD is below 1 and no file exists at RUTA_BASE. In
     * every case the method ends by opening the writable database named by ObjConstante.NOMBRE_BD.
     */
    public void mAbrir(String RUTA_BASE, int iVersionBD) throws Exception
    {
        String DIR_DB = new File(RUTA_BASE).getParent();
        File oFile = new File(RUTA_BASE);

        if (iVersionBD < 1)
        {
            if (!oFile.exists())
            {
                File oDirectorio = new File(DIR_DB);
                if (!oDirectorio.exists())
                {
                    // mkdir creates only the last directory level. A failure is logged and the
                    // copy is still attempted, where a missing directory makes FileOutputStream
                    // throw, and that exception leaves mAbrir.
                    boolean bCreado = oDirectorio.mkdir();
                    if (!bCreado)
                    {
                        ObjSesion.getInstance().getLibLog()
                                .mLog(TAG, ObjSesion.getInstance().getoLenguaje().getsError());
                    }
                }
                mCopiarBaseDatos(oFile);
            }
        }
        db = getWritableDatabase();
    }

    private void mCopiarBaseDatos(File oFile) throws Exception
    {
        // Copies the asset in 1024-byte chunks until read returns -1; a 2500-byte asset is written
        // as 1024, 1024 and 452 bytes. Try-with-resources closes both streams, and any I/O error
        // propagates to mAbrir.
        try (InputStream oInput = oContext.getAssets().open(ObjConstante.NOMBRE_BD);
             OutputStream oOutput = new FileOutputStream(oFile))
        {
            byte[] iBuffer = new byte[1024];
            int iLength;
            while ((iLength = oInput.read(iBuffer)) > 0)
                oOutput.write(iBuffer, 0, iLength);
            oOutput.flush();
        }
    }

    /**
     * Left empty, so the helper creates no tables itself.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    /**
     * Also empty, so a version change runs no migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public void setCursor(String sSql)
    {
        cursor = db.rawQuery(sSql, null);
    }

    /**
     * Errors from building or running the query are logged and swallowed, so the cursor field
     * keeps its previous value.
     */
    public void setCursor(String sCampos, String sTablas, String sCondicion, String sOrden)
    {
        try
        {
            ObjConsultaSQL oSql = new ObjConsultaSQL(
                    sCampos,
                    sTablas,
                    sCondicion,
                    sOrden);

            cursor = db.rawQuery(oSql.getConsulta(), null);
        }
        catch (Exception e)
        {
            ObjSesion.getInstance().getLibLog().mLog(TAG, e.getMessage());
        }
    }

    /**
     * sParametro is wrapped in % on both sides and bound to the single ? in sCondicion, so 'fe'
     * becomes '%fe%' and matches any value containing it. Unlike the neighbouring overloads,
     * exceptions are not caught here.
     */
    public void setCursorLike(String sParametro, String sCampos, String sTablas, String sCondicion,
            String sOrden)
    {
        ObjConsultaSQL oSql = new ObjConsultaSQL(
                sCampos,
                sTablas,
                sCondicion,
                sOrden);

        String sBuscar = "%" + sParametro + "%";
        String[] sArgumentos = {sBuscar};
        cursor = db.rawQuery(oSql.getConsulta(), sArgumentos);
    }

    /**
     * Binds sParametro as-is to the single ? in sCondicion for an exact comparison. Errors are
     * logged and leave the old cursor in place.
     */
    public void setCursorIgual(String sParametro, String sCampos, String sTablas, String sCondicion,
            String sOrden)
    {
        try
        {
            ObjConsultaSQL oSql = new ObjConsultaSQL(
                    sCampos,
                    sTablas,
                    sCondicion,
                    sOrden);

            String[] sArgumentos = {sParametro};
            cursor = db.rawQuery(oSql.getConsulta(), sArgumentos);
        }
        catch (Exception e)
        {
            ObjSesion.getInstance().getLibLog().mLog(TAG, e.getMessage());
        }
    }

    /**
     * Runs the query on the database passed in rather than the field, but still stores the result
     * in the shared cursor field; exceptions propagate.
     */
    public void setCursor(String sCampos, String sTablas, String sCondicion, String sOrden,
            SQLiteDatabase db)
    {
        ObjConsultaSQL oSql = new ObjConsultaSQL(
                sCampos,
                sTablas,
                sCondicion,
                sOrden);
        cursor = db.rawQuery(oSql.getConsulta(), null);
    }

    /**
     * Return values are those of SQLiteDatabase: rows affected for update and delete, and the new
     * row id or -1 for insert.
     */
    public int update(String sTabla, ContentValues oValor, String sCondicion, String[] sArgs)
    {
        return db.update(sTabla, oValor, sCondicion, sArgs);
    }

    public long insert(String sTabla, String sNulo, ContentValues oValor)
    {
        return db.insert(sTabla, sNulo, oValor);
    }

    public int delete(String sTabla, String sCondicion, String[] sArgs)
    {
        return db.delete(sTabla, sCondicion, sArgs);
    }
}
