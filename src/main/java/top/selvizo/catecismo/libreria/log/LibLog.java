package top.selvizo.catecismo.libreria.log;

import android.content.Context;
import android.content.Intent;

/*
* Función: Registrar mensajes de error y abrir el activity Log
* */
public class LibLog {
    /**
     * Lazy single instance. Only the context from the first getInstance call is used; later
     * contexts are ignored.
     */
    private static LibLog instance = null;
    private final ObjConfiguracion oConfiguracion;

    public static LibLog getInstance(Context oContexto){
        if (instance == null){
            setInstance(new LibLog(oContexto));
        }
        return instance;
    }
    private static void setInstance(LibLog oInstancia){
        instance = oInstancia;
    }
    private LibLog(Context Contexto){
        this.oConfiguracion = ObjConfiguracion.getInstance(Contexto);
    }

    public void mLog(String sClase, String sMetodo, String sMensaje) {
        this.oConfiguracion.mAgregarLog(sClase, sMetodo, sMensaje);
    }
    public void mLog(String sClase, String sMensaje) {
        this.oConfiguracion.mAgregarLog(sClase, sMensaje);
    }
    public void mLog(String sMensaje) {
        // Logs the message with an empty class name.
        this.oConfiguracion.mAgregarLog("", sMensaje);
    }
    /*
    * Funcion para abrir el activity Log
    * */
    public void mIrActivityLog(Context Contexto) {
        Intent intActivity;
        intActivity = new Intent(Contexto, Log.class);
        // Opens the Log screen in a new task, so any context can start it (Main passes the
        // application context).
        intActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Contexto.startActivity(intActivity);
    }
}
