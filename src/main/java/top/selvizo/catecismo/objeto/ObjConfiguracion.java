/*
 * Keeps the app's settings and user profile in one private SharedPreferences file, named by the
 * app_name string resource, and exposes it as a lazily created singleton. Reads fall back to
 * defaults from ObjConstante. Every setter writes through one shared Editor and commits at once. A
 * few helpers derive values from stored ones: scaled font sizes from the base size, a next-day
 * date from the saved update date, and a list from the '|'-separated search history. The
 * ObjContador singleton is built from the same context on first use and works on the same
 * preferences file.
 */
package top.selvizo.catecismo.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.configuracion.EConfiguracion;

public class ObjConfiguracion {

    /**
     * SINGLETON
     */
    private static ObjConfiguracion instance;

    /**
     * The first call builds the instance from its context; later calls return that same object and
     * ignore the context they are given.
     */
    public static ObjConfiguracion getInstance(Context context) {
        if (instance == null) {
            setInstance(new ObjConfiguracion(context));
        }
        return instance;
    }

    private static void setInstance(ObjConfiguracion oConfiguracion) {
        instance = oConfiguracion;
    }

    private ObjConfiguracion(Context context) {
        // Uses the same file name and mode as ObjContador, so both classes read and write one
        // shared set of keys.
        this.prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.editor.apply();
        // The counter singleton is obtained here, so getoContador does not return null once this
        // object exists.
        setoContador(ObjContador.getInstance(context));
    }

    private final SharedPreferences prefs;
    /**
     * One Editor is kept for the life of the singleton. Each setter puts its value and then calls
     * commit, which writes synchronously on the calling thread.
     */
    private final SharedPreferences.Editor editor;
    private ObjContador oContador;

    /* *********************************************************************
     *  GET SIMPLES                                                         
     * ********************************************************************/


    //OBJETO
    //-----------------------------------------------------------------
    public ObjContador getoContador() {
        return oContador;
    }


    //STRING
    //-----------------------------------------------------------------
    public String getsFechaSesion() {
        // Until a session date is saved, this returns ObjConstante.FECHA_INICIO.
        return prefs.getString(EConfiguracion.fecha_sesion.name(), ObjConstante.FECHA_INICIO);
    }


    //INT
    //-----------------------------------------------------------------
    public boolean isInternet() {
        // SI is 0 and NO is 1, so a stored 0 means enabled. With nothing stored, the default is
        // SI, so this returns true.
        return getiInternet() == ObjConstante.SI;
    }

    public int getiInternet() {
        return prefs.getInt(EConfiguracion.internet.name(), ObjConstante.SI);
    }

    public int getiVersionBD() {
        // Defaults to ObjConstante.SI, which is 0.
        return prefs.getInt(EConfiguracion.baseDatos.name(), ObjConstante.SI);
    }

    public int getiPublicidad() {
        return prefs.getInt(EConfiguracion.publicidad.name(), ObjConstante.SI);
    }

    public String getsFechaActualizado() {
        return prefs.getString(EConfiguracion.fecha_actualizado.name(), ObjConstante.FECHA_INICIO);
    }

    public int getiFiltro() {
        // The default 0 matches none of ObjConstante's FILTRO_ codes, which run from 1 to 4.
        return prefs.getInt(EConfiguracion.filtro.name(), 0);
    }

    private String getsBusquedas() {
        // Holds the raw search history as one string of entries separated by '|', which
        // mLstBusquedas splits. It is empty until setsBusquedas is first called.
        return prefs.getString(EConfiguracion.busquedas.name(), ObjConstante.VACIO);
    }

    /**
     * Each size scales the base from getiLetra, and the int cast drops the fraction. With the
     * default base of 14 this gives 14 + 5 = 19, since 40% is 5.6.
     */
    public int getiLetraE() {
        return getiLetra() + (int) (getiLetra() * 0.4);
    }

    public int getiLetraT() {
        // 20% larger: base 14 gives 14 + 2 = 16, since 2.8 truncates to 2.
        return getiLetra() + (int) (getiLetra() * 0.2);
    }

    public int getiLetraD() {
        return getiLetra();
    }

    public int getiLetraC() {
        // 20% smaller: base 14 gives 14 - 2 = 12.
        return getiLetra() - (int) (getiLetra() * 0.2);
    }

    public int getiLetraM() {
        // 40% smaller: base 14 gives 14 - 5 = 9.
        return getiLetra() - (int) (getiLetra() * 0.4);
    }


    /* *********************************************************************
     * SET
     * ********************************************************************/

    //OBJETO
    //-----------------------------------------------------------------
    private void setoContador(ObjContador oContador) {
        this.oContador = oContador;
    }

    //INT
    //-----------------------------------------------------------------
    public void setiInternet(int value) {
        editor.putInt(EConfiguracion.internet.name(), value);
        editor.commit();
    }

    public void setiVersionBD(int value) {
        editor.putInt(EConfiguracion.baseDatos.name(), value);
        editor.commit();
    }

    public void setiPublicidad(int value) {
        editor.putInt(EConfiguracion.publicidad.name(), value);
        editor.commit();
    }

    public void setsFechaActualizado(String value) {
        editor.putString(EConfiguracion.fecha_actualizado.name(), value);
        editor.commit();
    }

    public void setiFiltro(int value) {
        editor.putInt(EConfiguracion.filtro.name(), value);
        editor.commit();
    }

    public void setsFechaSesion(String value) {
        editor.putString(EConfiguracion.fecha_sesion.name(), value);
        editor.commit();
    }

    public void setsBusquedas(String value) {
        editor.putString(EConfiguracion.busquedas.name(), value);
        editor.commit();
    }

    //INT USUARIO
    //-----------------------------------------------------------------
    public void setiUsuId(int value) {
        editor.putInt(EConfiguracion.usu_id.name(), value);
        editor.commit();
    }

    public void setsUsuNombre(String value) {
        editor.putString(EConfiguracion.usu_nombre.name(), value);
        editor.commit();
    }

    public void setsUsuClave(String value) {
        editor.putString(EConfiguracion.usu_clave.name(), value);
        editor.commit();
    }

    public void setsUsuDispositivo(String value) {
        editor.putString(EConfiguracion.usu_dispositivo.name(), value);
        editor.commit();
    }

    public void setsUsuCorreo(String value) {
        editor.putString(EConfiguracion.usu_correo.name(), value);
        editor.commit();
    }

    public void setiUsuNivel(int value) {

        // Only the upper bound is enforced: 150 is stored as LIMITE_NIVEL (100), while zero or
        // negative values are stored unchanged.
        if (value > ObjConstante.LIMITE_NIVEL) {
            value = ObjConstante.LIMITE_NIVEL;
        }

        editor.putInt(EConfiguracion.usu_nivel.name(), value);
        editor.commit();
    }

    public void setiUsuPuntos(int value) {
        // Caps at LIMITE_PUNTOS (999999999), which still fits in an int; lower values, including
        // negatives, pass through.
        if (value > ObjConstante.LIMITE_PUNTOS) {
            value = ObjConstante.LIMITE_PUNTOS;
        }

        editor.putInt(EConfiguracion.usu_puntos.name(), value);
        editor.commit();
    }

    public void setiUsuMonedas(int value) {
        // Caps at LIMITE_MONEDAS (99999999); there is no lower bound.
        if (value > ObjConstante.LIMITE_MONEDAS) {
            value = ObjConstante.LIMITE_MONEDAS;
        }

        editor.putInt(EConfiguracion.usu_monedas.name(), value);
        editor.commit();
    }

    public void setiUsuSecContenido(int value) {
        // The content sequence is kept under the usu_secuencia1 key and the list sequence under
        // usu_secuencia2.
        editor.putInt(EConfiguracion.usu_secuencia1.name(), value);
        editor.commit();
    }

    public void setiUsuSecLista(int value) {
        editor.putInt(EConfiguracion.usu_secuencia2.name(), value);
        editor.commit();
    }

    public void setsUsuLogros(String logros) {
        editor.putString(EConfiguracion.usu_logros.name(), logros);
        editor.commit();
    }

    public void setsUsuTienda(String codigoTienda) {
        editor.putString(EConfiguracion.usu_tienda.name(), codigoTienda);
        editor.commit();
    }

    public void setiLetra(int value) {
        editor.putInt(EConfiguracion.letra.name(), value);
        editor.commit();
    }

    /* *********************************************************************
     * GET USUARIO
     * ********************************************************************/

    public int getiUsuId() {
        // Returns 0 until an id has been saved with setiUsuId.
        return prefs.getInt(EConfiguracion.usu_id.name(), 0);
    }

    public String getsUsuNombre() {
        // ObjConstante.USUARIO is the name returned before one is saved.
        return prefs.getString(EConfiguracion.usu_nombre.name(), ObjConstante.USUARIO);
    }

    public String getsUsuClave() {
        return prefs.getString(EConfiguracion.usu_clave.name(), ObjConstante.VACIO);
    }

    public String getsUsuDispositivo() {
        return prefs.getString(EConfiguracion.usu_dispositivo.name(), ObjConstante.VACIO);
    }

    public String getsUsuCorreo() {
        return prefs.getString(EConfiguracion.usu_correo.name(), ObjConstante.VACIO);
    }

    public int getiUsuNivel() {
        // Defaults come from the INICIO_ constants: level 1 here, points 500 and coins 0 below.
        return prefs.getInt(EConfiguracion.usu_nivel.name(), ObjConstante.INICIO_NIVEL);
    }

    public int getiUsuPuntos() {
        return prefs.getInt(EConfiguracion.usu_puntos.name(), ObjConstante.INICIO_PUNTOS);
    }

    public int getiUsuMonedas() {
        return prefs.getInt(EConfiguracion.usu_monedas.name(), ObjConstante.INICIO_MONEDAS);
    }

    public int getiUsuSecContenido() {
        // Both sequence counters start at INICIO_SECUENCIA (10001) until one is saved.
        return prefs.getInt(EConfiguracion.usu_secuencia1.name(), ObjConstante.INICIO_SECUENCIA);
    }

    public int getiUsuSecLista() {
        return prefs.getInt(EConfiguracion.usu_secuencia2.name(), ObjConstante.INICIO_SECUENCIA);
    }

    public int getiUsuIdGrupo() {
        return prefs.getInt(EConfiguracion.usu_id_grupo.name(), 0);
    }

    public String getsUsuLogros() {
        return prefs.getString(EConfiguracion.usu_logros.name(), ObjConstante.VACIO);
    }

    public String getsUsuTienda() {
        // Without a saved value, the store string defaults to sixteen codes, 7001 through 7016,
        // joined with '#'.
        return prefs.getString(EConfiguracion.usu_tienda.name(), "7001" + "#" + "7002" + "#" + "7003" + "#" + "7004" + "#" + "7005" + "#" + "7006" + "#" + "7007" + "#" + "7008" + "#" + "7009" + "#" + "7010" + "#" + "7011" + "#" + "7012" + "#" + "7013" + "#" + "7014" + "#" + "7015" + "#" + "7016");
    }

    public int getiLetra() {
        // This is the base font size for the getiLetra* variants; it defaults to TAM_LETRA (14).
        return prefs.getInt(EConfiguracion.letra.name(), ObjConstante.TAM_LETRA);
    }


    /* *********************************************************************
     * UTILIDADES
     * ********************************************************************/

    public String mFechaActual() {

        String sFecha;

        // Builds today's date in yyyy-MM-dd form from a Calendar in the default time zone.
        Calendar cal = Calendar.getInstance();
        String anio = (cal.get(Calendar.YEAR)) + "";
        // Calendar.MONTH is zero-based, hence the +1. The next two lines pad single digits, so
        // March 5 becomes "03" and "05".
        String mes = (cal.get(Calendar.MONTH) + 1) + "";
        String dia = cal.get(Calendar.DAY_OF_MONTH) + "";

        mes = (mes.length() == 1) ? "0" + mes : mes;
        dia = (dia.length() == 1) ? "0" + dia : dia;

        sFecha = anio + "-" + mes + "-" + dia;

        return sFecha;
    }

    public String mFecha() {
        // The saved update date is read twice: one copy is parsed, and the other is the fallback
        // returned unchanged if parsing fails.
        String sFechaGuardada = getsFechaActualizado();
        String sFecha = getsFechaActualizado();

        try {
            // The parsed date falls at midnight of that day, so even a date equal to today
            // compares as before the current moment.
            Date dFechaGuardada = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(sFechaGuardada);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dFechaGuardada);
            Calendar calActual = Calendar.getInstance();

            // Any saved date up to and including today moves forward one day, while a future date
            // is kept. For example, a saved date of today yields tomorrow.
            if (cal.before(calActual)) {
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

            String anio = (cal.get(Calendar.YEAR)) + "";
            String mes = (cal.get(Calendar.MONTH) + 1) + "";
            String dia = cal.get(Calendar.DAY_OF_MONTH) + "";

            mes = (mes.length() == 1) ? "0" + mes : mes;
            dia = (dia.length() == 1) ? "0" + dia : dia;

            sFecha = anio + "-" + mes + "-" + dia;
        } catch (ParseException e) {
            // After a ParseException, sFecha still holds the stored text, so the method returns it
            // as read.
            e.printStackTrace();
        }

        return sFecha;
    }

    public ArrayList<String> mLstBusquedas() {
        ArrayList<String> lstBusquedas = new ArrayList<>();

        // StringTokenizer drops empty pieces, so "a||b" yields [a, b] and an empty string yields
        // an empty list.
        StringTokenizer tokens = new StringTokenizer(getsBusquedas(), "|");

        // The count is taken once before the loop because countTokens reports only the tokens
        // still left, and that number shrinks after each nextToken.
        int numTokens = tokens.countTokens();

        for (int i = 0; i < numTokens; i++) {

            String token = tokens.nextToken();
            lstBusquedas.add(token);
        }

        return lstBusquedas;
    }

}
