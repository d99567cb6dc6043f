/*
 * Keeps a rolling activity log as one string in the app's private SharedPreferences file, which is
 * named after the app_name string resource, and holds the layout, view id, icon and label
 * constants used to show that log. getInstance creates one shared instance on the first call, and
 * every later call returns it whatever Context is passed. mAgregarLog puts a timestamped entry in
 * front of the stored entries, which are separated by "§", and keeps at most LIMITE_LOG of them.
 * getLstLog splits the stored string back into entries and splits each entry on "|" into the
 * fields of an ObjLog, newest first. All writes go through the single editor created in the
 * constructor.
 */
package top.selvizo.catecismo.libreria.log;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import top.selvizo.catecismo.R;

public class ObjConfiguracion {
    public static final String LOG = "Log";
    /**
     * Largest number of "§"-separated entries kept; each add drops any entries past this count,
     * and those are the oldest because new entries go in front.
     */
    private static final int LIMITE_LOG = 50;

    private static ObjConfiguracion instance;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    /**
     * Only the Context of the first call is used, so its resources decide which preferences file
     * every later caller reads.
     */
    public static ObjConfiguracion getInstance(Context clsCatecismo) {
        if(instance == null) {
            setInstance(new ObjConfiguracion(clsCatecismo));
        }
        return instance;
    }

    private static void setInstance(ObjConfiguracion instance) {ObjConfiguracion.instance = instance;}

    private ObjConfiguracion(Context clsCatecismo) {
        prefs = clsCatecismo.getSharedPreferences(clsCatecismo.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = prefs.edit();
        this.editor.apply();
    }

    public final static int IMAGEN_LOG = android.R.drawable.ic_dialog_alert;
    public final static int IMAGEN_BORRAR_LOG = android.R.drawable.ic_menu_delete;
    public final static String BORRAR_LOG = "¿" + "Borrar Log" + "?";
    public final static String COMPARTIR = "Compartir";
    public final static String COMPARTIR_CON = COMPARTIR + " con";
    public final static String SI = "SI";
    public final static String ACEPTAR = "Aceptar";
    public final static int ID_LAYOUT_ACTIVITY = R.layout.a_log;
    public final static int ID_LAYOUT_ITEM = R.layout.i_log;
    public final static int ID_LAYOUT_DIALOGO = R.layout.d_log;
    public final static int ID_LAYOUT_LISTA = R.layout.lista_item;
    public final static int ID_SV_CONTENIDO = R.id.svContenido;
    public final static int ID_LABEL_NOMBRE = R.id.lblNombre;
    public final static int ID_LABEL_DESCRIPCION = R.id.lblDescripcion;
    public final static int ID_LABEL_COMENTARIO = R.id.lblComentario;
    public final static int ID_IMAGEN_OBJETO = R.id.imaObjeto;
    public final static int ID_HERRAMIENTAS = R.id.tbHerramientas;
    public final static int ID_PESTANAS = R.id.tlPestanas;
    public final static int ID_PAGINA = R.id.vpPagina;
    public final static int ID_WV_CONTENIDO = R.id.wvContenido;
    public final static int ID_BOTON_FLOTANTE = R.id.btnFlotante;

    public String getsLog() {
        return prefs.getString(LOG, "");
    }

    /**
     * commit writes synchronously on the calling thread, so a getsLog right after this call sees
     * the new value.
     */
    public void setsLog(String log) {
        this.editor.putString(LOG, log);
        this.editor.commit();
    }

    /**
     * Calendar months count from zero, hence the +1; fields are not zero-padded, so a single-digit
     * month or day comes out as one digit.
     */
    private String mFecha() {
        final Calendar c = Calendar.getInstance();
        final int iAno = c.get(Calendar.YEAR);
        final int iMes = c.get(Calendar.MONTH) + 1;
        final int iDia = c.get(Calendar.DAY_OF_MONTH);
        return iAno + "-" + iMes + "-" + iDia;
    }
    /**
     * Entry layout: timestamp|sNombre|sDescripcion|sContenido. A value containing "|" or "§"
     * splits into extra fields or entries.
     */
    public void mAgregarLog(final String sNombre, final String sDescripcion, final String sContenido) {
        mAgregarLog(sNombre + "|" + sDescripcion + "|" + sContenido);
    }
    public void mAgregarLog(final String sNombre, final String sDescripcion) {
        // A single space is passed as the content so the entry still splits into four tokens; with
        // an empty content StringTokenizer would yield only three, and getLstLog would leave
        // sContenido unset.
        mAgregarLog(sNombre + "|" + sDescripcion + "| ");
    }
    /**
     * Builds "date h:m:s|entry§" followed by the old log, splits it on "§" and re-appends up to
     * LIMITE_LOG tokens, each followed by "§". For example, the old log "A§B§" plus the new entry
     * N becomes "ts|N§A§B§". With 50 entries already stored, the oldest one falls off. Empty
     * tokens are skipped, and trim removes whitespace but not the trailing "§".
     */
    private void mAgregarLog(final String sNuevoLog) {
        final Calendar c = Calendar.getInstance();
        final int iHora = c.get(Calendar.HOUR_OF_DAY);
        final int iMinuto = c.get(Calendar.MINUTE);
        final int iSegundo = c.get(Calendar.SECOND);
        final String sLog = mFecha() + " " + iHora + ":" + iMinuto + ":" + iSegundo + "|" + sNuevoLog + "§" + this.getsLog();
        final StringTokenizer sToken = new StringTokenizer(sLog, "§");
        int iLimite = ObjConfiguracion.LIMITE_LOG;
        final StringBuilder sbRegistros = new StringBuilder();
        while (sToken.hasMoreTokens() && iLimite != 0) {
            sbRegistros.append(sToken.nextElement()).append("§");
            iLimite -= 1;
        }
        this.setsLog(sbRegistros.toString().trim());
    }
    /**
     * StringTokenizer skips empty tokens, so an empty stored log gives an empty array rather than
     * one blank entry.
     */
    private String[] mLogs() {
        final StringTokenizer sToken = new StringTokenizer(this.getsLog(), "§");
        final String[] sLogs = new String[sToken.countTokens()];
        int idx = 0;
        while (sToken.hasMoreTokens()) {
            sLogs[idx] = sToken.nextToken();
            idx += 1;
        }
        return sLogs;
    }
    /**
     * The first token, which is the timestamp, goes into sComentario, then the name, description
     * and content. An entry with fewer fields throws NoSuchElementException partway through; it is
     * caught and the partly filled ObjLog is still added, and its unset fields read as "".
     * Adjacent "||" produce no empty token, so later values shift into earlier fields.
     */
    public ArrayList<ObjLog> getLstLog() {
        final ArrayList<ObjLog> lstLog = new ArrayList<>();
        final String[] sLogs = this.mLogs();
        if (sLogs != null) {
            for (String sLog : sLogs) {
                final StringTokenizer sToken = new StringTokenizer(sLog, "|");
                final ObjLog oLog = new ObjLog();
                try {
                    oLog.setsComentario(sToken.nextToken());
                    oLog.setsNombre(sToken.nextToken());
                    oLog.setsDescripcion(sToken.nextToken());
                    oLog.setsContenido(sToken.nextToken());
                } catch (Exception e) { }
                lstLog.add(oLog);
            }
        }
        return lstLog;
    }
}
