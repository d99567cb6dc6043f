package top.selvizo.catecismo.objeto;

import java.util.ArrayList;

/**
 * Answer of the web service, read by Gson: its JSON keys are these field names. Keys that are
 * missing keep the defaults below.
 */
public class ObjRespuestaWS {
    private String sMensaje = "";
    private ArrayList<ObjContenido> lstContenidos = new ArrayList<>();
    private ArrayList<ObjUsuario> lstUsuarios = new ArrayList<>();

    public String getsMensaje() { return sMensaje; }
    public ArrayList<ObjContenido> getLstContenidos() { return lstContenidos; }
    public ArrayList<ObjUsuario> getLstUsuarios() { return lstUsuarios; }
}
