/*
 * Keeps usage counters as ints in the same private SharedPreferences file as ObjConfiguracion,
 * exposed as a lazily created singleton. Each getter returns 0 until its counter is saved. Each
 * setter clamps its value to an upper cap from ObjConstante before committing it through a shared
 * Editor. Callers read a counter, change it and write it back; this class never increments one by
 * itself.
 */
package top.selvizo.catecismo.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.configuracion.EConfiguracion;

public class ObjContador {

    /**
     * SINGLETON
     */
    private static ObjContador instance;

    /**
     * The first call's context opens the preferences; later calls return the same object and
     * ignore their argument.
     */
    public static ObjContador getInstance(Context context) {
        if (instance == null) {
            setInstance(new ObjContador(context));
        }
        return instance;
    }

    private static void setInstance(ObjContador oContador) {
        instance = oContador;
    }

    private ObjContador(Context context) {
        // Uses the same file name and mode as ObjConfiguracion, so counters share one key space
        // with the settings. Their keys come from distinct EConfiguracion constant names.
        this.prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.editor.apply();
    }

    private final SharedPreferences prefs;
    /**
     * One Editor serves all setters, and commit writes synchronously on the calling thread.
     */
    private final SharedPreferences.Editor editor;

    /* *********************************************************************
     * GET
     * ********************************************************************/

    public int getiSesion() {
        return prefs.getInt(EConfiguracion.sesion.name(),0);
    }

    public int getiVistos() {
        return prefs.getInt(EConfiguracion.vistos.name(),0);
    }

    public int getiBuscados() {
        return prefs.getInt(EConfiguracion.buscados.name(),0);
    }

    public int getiMarcados() {
        return prefs.getInt(EConfiguracion.marcados.name(),0);
    }

    public int getiComprados() {
        return prefs.getInt(EConfiguracion.compras.name(),0);
    }

    public int getiCompartidos() {
        return prefs.getInt(EConfiguracion.compartidos.name(),0);
    }

    public int getiCrearListas() {
        return prefs.getInt(EConfiguracion.crear_listas.name(),0);
    }

    public int getiCreaciones() {
        return prefs.getInt(EConfiguracion.creaciones.name(),0);
    }

    public int getiComentados() {
        return prefs.getInt(EConfiguracion.comentados.name(),0);
    }

    public int getiOpinados() {
        // Reads the opiniones key, the same one setiOpiniones writes.
        return prefs.getInt(EConfiguracion.opiniones.name(),0);
    }

    public int getiGrupos() {
        return prefs.getInt(EConfiguracion.grupos.name(),0);
    }



    /* *********************************************************************
     * SET
     * ********************************************************************/

    public void setiSesion(int iSesion) {
        // Only values above CONTADOR_LIMITE_1000000 are changed: 1500000 is stored as 1000000, and
        // negative values pass through.
        if(iSesion > ObjConstante.CONTADOR_LIMITE_1000000){
            iSesion = ObjConstante.CONTADOR_LIMITE_1000000;
        }

        editor.putInt(EConfiguracion.sesion.name(), iSesion);
        editor.commit();
    }

    public void setiVistos(int iVistos) {
        if(iVistos > ObjConstante.CONTADOR_LIMITE_1000000){
            iVistos = ObjConstante.CONTADOR_LIMITE_1000000;
        }

        editor.putInt(EConfiguracion.vistos.name(), iVistos);
        editor.commit();
    }

    public void setiBuscados(int iBuscados) {
        if(iBuscados > ObjConstante.CONTADOR_LIMITE_1000000){
            iBuscados = ObjConstante.CONTADOR_LIMITE_1000000;
        }

        editor.putInt(EConfiguracion.buscados.name(), iBuscados);
        editor.commit();
    }

    public void setiComprados(int iComprados) {
        // Purchases have the lowest cap, 200.
        if(iComprados > ObjConstante.CONTADOR_LIMITE_200){
            iComprados = ObjConstante.CONTADOR_LIMITE_200;
        }

        editor.putInt(EConfiguracion.compras.name(), iComprados);
        editor.commit();
    }

    public void setiCompartidos(int iCompartidos) {
        // Shares cap at 10000.
        if(iCompartidos > ObjConstante.CONTADOR_LIMITE_10000){
            iCompartidos = ObjConstante.CONTADOR_LIMITE_10000;
        }

        editor.putInt(EConfiguracion.compartidos.name(), iCompartidos);
        editor.commit();
    }

    public void setiCrearListas(int iCrearListas) {
        // List creations cap at 1000, the same as creaciones below.
        if(iCrearListas > ObjConstante.CONTADOR_LIMITE_1000){
            iCrearListas = ObjConstante.CONTADOR_LIMITE_1000;
        }

        editor.putInt(EConfiguracion.crear_listas.name(), iCrearListas);
        editor.commit();
    }

    public void setiCreaciones(int iCreaciones) {
        if(iCreaciones > ObjConstante.CONTADOR_LIMITE_1000){
            iCreaciones = ObjConstante.CONTADOR_LIMITE_1000;
        }

        editor.putInt(EConfiguracion.creaciones.name(), iCreaciones);
        editor.commit();
    }

    public void setiOpiniones(int iOpiniones) {
        // Opinions cap at 10000; setiOpiniones pairs with getiOpinados.
        if(iOpiniones > ObjConstante.CONTADOR_LIMITE_10000){
            iOpiniones = ObjConstante.CONTADOR_LIMITE_10000;
        }
        editor.putInt(EConfiguracion.opiniones.name(), iOpiniones);
        editor.commit();
    }


}
