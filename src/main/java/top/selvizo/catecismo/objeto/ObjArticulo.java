/*
 * Models one article of the content tree: its position as numeric ids per level (content, book,
 * part, section, title, chapter) plus a string id, a sub-section string and a paragraph number,
 * together with text, comment, a selection flag, an opinion and an ObjDescripcion. String getters
 * replace null with an empty string. getsAbreviacion and getsReferencia turn the position into
 * dotted strings, one compact and one keeping every slot.
 */
package top.selvizo.catecismo.objeto;

public class ObjArticulo {
    private String sId, sApartado, sContenido, sComentario;
    /**
     * An int left unset stays 0, and getsAbreviacion drops any level that is 0 or below.
     */
    private int iIdCon, iIdLib, iIdPar, iIdSec, iIdTit, iIdCap, iParrafo;
    private boolean bSeleccionado;
    private ObjOpinion oOpinion;
    private ObjDescripcion oDescripcion;

    public String getsId() {
        return sId == null ? "" : sId;
    }

    public int getiIdCon() {
        return iIdCon;
    }

    public int getiIdLib() {
        return iIdLib;
    }

    public int getiIdPar() {
        return iIdPar;
    }

    public int getiIdSec() {
        return iIdSec;
    }

    public int getiIdTit() {
        return iIdTit;
    }

    public int getiIdCap() {
        return iIdCap;
    }

    public String getsApartado() {
        return sApartado == null ? "" : sApartado;
    }

    public int getiParrafo() {
        return iParrafo;
    }

    public String getsContenido() {
        return sContenido == null ? "" : sContenido;
    }

    public String getsComentario() {
        return sComentario == null ? "" : sComentario;
    }

    public boolean isbSeleccionado() {
        return bSeleccionado;
    }

    public ObjOpinion getoOpinion() {
        // When no opinion is set, a new empty ObjOpinion is returned on each call without being
        // stored, so edits to it are lost unless it is passed to setoOpinion.
        return oOpinion == null ? new ObjOpinion() : oOpinion;
    }

    /**
     * Unlike the other getters, this returns null when no description is set.
     */
    public ObjDescripcion getoDescripcion() {
        return oDescripcion;
    }

    public String getsAbreviacion() {
        String sAbrevia;

        sAbrevia = "" + getiIdCon();
        sAbrevia += (getiIdLib() > 0) ? "." + getiIdLib() : "";
        sAbrevia += (getiIdPar() > 0) ? "." + getiIdPar() : "";
        sAbrevia += (getiIdSec() > 0) ? "." + getiIdSec() : "";
        sAbrevia += (getiIdTit() > 0) ? "." + getiIdTit() : "";
        sAbrevia += (getiIdCap() > 0) ? "." + getiIdCap() : "";
        sAbrevia += (!getsId().equals("")) ? "." + getsId() : "";
        sAbrevia += (!getsApartado().equals("")) ? "." + getsApartado() : "";

        return sAbrevia;
    }

    /**
     * Writes all nine values in fixed order with dots between them, zeros and empty strings
     * included. With the values above and iParrafo 4 the result is "1.2.0.3.0.0.15..4"; the double
     * dot comes from the empty sApartado.
     */
    public String getsReferencia() {
        String sReferencia;

        sReferencia = getiIdCon()+".";
        sReferencia += getiIdLib()+".";
        sReferencia += getiIdPar()+".";
        sReferencia += getiIdSec()+".";
        sReferencia += getiIdTit()+".";
        sReferencia += getiIdCap()+".";
        sReferencia += getsId()+".";
        sReferencia += getsApartado() + ".";
        sReferencia += getiParrafo();

        return sReferencia;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public void setiIdCon(int iIdCon) {
        this.iIdCon = iIdCon;
    }

    public void setiIdLib(int iIdLib) {
        this.iIdLib = iIdLib;
    }

    public void setiIdPar(int iIdPar) {
        this.iIdPar = iIdPar;
    }

    public void setiIdSec(int iIdSec) {
        this.iIdSec = iIdSec;
    }

    public void setiIdTit(int iIdTit) {
        this.iIdTit = iIdTit;
    }

    public void setiIdCap(int iIdCap) {
        this.iIdCap = iIdCap;
    }

    public void setsApartado(String sApartado) {
        this.sApartado = sApartado;
    }

    public void setiParrafo(int iParrafo) {
        this.iParrafo = iParrafo;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }

    public void setsComentario(String sComentario) {
        this.sComentario = sComentario;
    }

    public void setbSeleccionado(boolean bSeleccionado) {
        this.bSeleccionado = bSeleccionado;
    }

    public void setoOpinion(ObjOpinion oOpinion) {
        this.oOpinion = oOpinion;
    }

    public void setoDescripcion(ObjDescripcion oDescripcion) {
        this.oDescripcion = oDescripcion;
    }

    /**
     * Lists the position, text and comment, with iParrafo labelled as sParrafo; the selection
     * flag, opinion and description are left out.
     */
    @Override
    public String toString() {
        return "ObjArticulo{" +
                "'sId='" + getsId() +
                ", iIdCon=" + iIdCon +
                ", iIdLib=" + iIdLib +
                ", iIdPar=" + iIdPar +
                ", iIdSec=" + iIdSec +
                ", iIdTit=" + iIdTit +
                ", iIdCap=" + iIdCap +
                ", sApartado='" + getsApartado() + '\'' +
                ", sParrafo='" + iParrafo + '\'' +
                ", sContenido='" + getsContenido() + '\'' +
                ", sComentario='" + getsComentario() + '\'' +
                '}';
    }

    /**
     * Holds seven strings attached to an article through setoDescripcion; unlike ObjArticulo's
     * getters, these return null for unset fields.
     */
    public static class ObjDescripcion {
        private String sContenido, sLibro, sParte, sSeccion, sTitulo, sCapitulo, sArticulo;

        public String getsContenido() {
            return sContenido;
        }

        public String getsLibro() {
            return sLibro;
        }

        public String getsParte() {
            return sParte;
        }

        public String getsSeccion() {
            return sSeccion;
        }

        public String getsTitulo() {
            return sTitulo;
        }

        public String getsCapitulo() {
            return sCapitulo;
        }

        public String getsArticulo() {
            return sArticulo;
        }

        public void setsContenido(String sContenido) {
            this.sContenido = sContenido;
        }

        public void setsLibro(String sLibro) {
            this.sLibro = sLibro;
        }

        public void setsParte(String sParte) {
            this.sParte = sParte;
        }

        public void setsSeccion(String sSeccion) {
            this.sSeccion = sSeccion;
        }

        public void setsTitulo(String sTitulo) {
            this.sTitulo = sTitulo;
        }

        public void setsCapitulo(String sCapitulo) {
            this.sCapitulo = sCapitulo;
        }

        public void setsArticulo(String sArticulo) {
            this.sArticulo = sArticulo;
        }
    }

}
