/*
 * Holds the four text fields of one parsed log entry, filled through setters by
 * ObjConfiguracion.getLstLog.
 */
package top.selvizo.catecismo.libreria.log;

class ObjLog {
    private String sNombre;
    private String sDescripcion;
    private String sContenido;
    private String sComentario;

    public ObjLog() {}

    public void setsNombre(String sNombre) {this.sNombre = sNombre;}
    public void setsDescripcion(String sDescripcion) {this.sDescripcion = sDescripcion;}
    public void setsContenido(String sContenido) {this.sContenido = sContenido;}
    public void setsComentario(String sComentario) {this.sComentario = sComentario;}

    /**
     * Each getter turns an unset field into "", which covers entries whose parsing stopped before
     * filling every field.
     */
    public String getsNombre() {return (this.sNombre == null ? "" : this.sNombre);}
    public String getsDescripcion() {return (this.sDescripcion == null ? "" : this.sDescripcion);}
    public String getsContenido() {return (this.sContenido == null ? "" : this.sContenido);}
    public String getsComentario() {return (this.sComentario == null ? "" : this.sComentario);}
}
