/*
 * Turns string resource ids into interface texts through one shared instance bound to the
 * application context. getInstance creates that instance on first use and keeps it. Every getter
 * then goes through mTexto, which reads the resource anew on each call, so nothing is cached here.
 * The format getters pass their values on as format arguments, while the plain text getters pass
 * none. getsUriBD is the one method that builds a file path instead of a text.
 */
package top.selvizo.catecismo.objeto;

import android.content.Context;

import top.selvizo.catecismo.R;

/**
 * Todos los textos de la interfaz, leídos de los recursos de texto.
 */
public class ObjLenguaje {

    /**
     * SINGLETON
     */
    private static ObjLenguaje instance;

    /**
     * Lazy creation: the Context of the first call decides the instance, and the Context given on
     * any later call is ignored.
     */
    public static ObjLenguaje getInstance(Context context) {
        if (instance == null) {
            setInstance(new ObjLenguaje(context));
        }
        return instance;
    }

    /**
     * Kept private, so the instance can only be set by getInstance and, once set, is never
     * replaced.
     */
    private static void setInstance(ObjLenguaje oLenguaje) {
        instance = oLenguaje;
    }

    private ObjLenguaje(Context context) {
        // The application context lives as long as the process, so the static instance does not
        // keep an activity and its views in memory. The given context is used only if there is no
        // application context.
        Context oAplicacion = context.getApplicationContext();
        this.context = (oAplicacion != null) ? oAplicacion : context;
    }

    private final Context context;

    /**
     * With no values the text is returned as stored. With values Android formats it like
     * String.format, e.g. getsFormato(3, 10) fills the resource's two placeholders with 3 and 10.
     * The empty case skips formatting, so a lone % in a plain text is not read as a format
     * specifier and cannot throw.
     */
    private String mTexto(int iId, Object... oValores) {
        return (oValores.length == 0) ? context.getString(iId) : context.getString(iId, oValores);
    }

    /* *********************************************************************
     * RUTA
     * ********************************************************************/

    /** Ruta del archivo que SQLiteOpenHelper abre con el nombre de la base. */
    public String getsUriBD() {
        // getDatabasePath only resolves the file in the app's database folder from the name. It
        // neither creates the file nor checks that it exists.
        return context.getDatabasePath(ObjConstante.NOMBRE_BD).getPath();
    }

    /* *********************************************************************
     * FORMATOS
     * ********************************************************************/

    public String getsFormato(int iValor, int iTotal) { return mTexto(R.string.formato, iValor, iTotal); }
    /**
     * Takes an int. The store row calls it with the offer's discount even when that is 0, and then
     * hides the label.
     */
    public String getsFormatoDecuento(int iDescuento) { return mTexto(R.string.formato_descuento, iDescuento); }
    /**
     * oValor goes in as Object, so its type must fit the placeholder in the resource; a mismatch
     * makes the formatting throw an IllegalFormatException.
     */
    public String getsFormatoDosPuntos(String sTexto, Object oValor) { return mTexto(R.string.formato_dos_puntos, sTexto, oValor); }
    /**
     * The store row uses it only for a non-zero discounted cost; 0 shows the free text instead.
     */
    public String getsFormatoMonedas(int iMonedas) { return mTexto(R.string.formato_monedas, iMonedas); }
    public String getsFormatoNivel(int iNivel) { return mTexto(R.string.formato_nivel, iNivel); }

    /* *********************************************************************
     * TEXTOS
     * ********************************************************************/

    public String getsAbrir() { return mTexto(R.string.abrir); }
    /**
     * From here on every getter passes no values, so mTexto returns the resource text as stored.
     */
    public String getsAceptar() { return mTexto(R.string.aceptar); }
    public String getsAcerca() { return mTexto(R.string.acerca); }
    public String getsActualizar() { return mTexto(R.string.actualizar); }
    public String getsActualizarAlDia() { return mTexto(R.string.actualizar_al_dia); }
    public String getsActualizarExito() { return mTexto(R.string.actualizar_exito); }
    public String getsActualizarPregunta() { return mTexto(R.string.actualizar_pregunta); }
    public String getsAdquirirFuncionalidad() { return mTexto(R.string.adquirir_funcionalidad); }
    public String getsAgregar() { return mTexto(R.string.agregar); }
    public String getsAgregarSeleccion() { return mTexto(R.string.agregar_seleccion); }
    public String getsAjustes() { return mTexto(R.string.ajustes); }
    public String getsArticulo() { return mTexto(R.string.articulo); }
    public String getsArticulos() { return mTexto(R.string.articulos); }
    public String getsBienvenido() { return mTexto(R.string.bienvenido); }
    public String getsBorrar() { return mTexto(R.string.borrar); }
    public String getsBuscar() { return mTexto(R.string.buscar); }
    public String getsBuscarError() { return mTexto(R.string.buscar_error); }
    public String getsBusquedaReciente() { return mTexto(R.string.busqueda_reciente); }
    public String getsBusquedas() { return mTexto(R.string.busquedas); }
    public String getsCampoObligatorio() { return mTexto(R.string.campo_obligatorio); }
    public String getsCancelar() { return mTexto(R.string.cancelar); }
    public String getsCapitulo() { return mTexto(R.string.capitulo); }
    public String getsCompartir() { return mTexto(R.string.compartir); }
    public String getsCompras() { return mTexto(R.string.compras); }
    public String getsContadores() { return mTexto(R.string.contadores); }
    public String getsContenido() { return mTexto(R.string.contenido); }
    public String getsContenidoRepetido() { return mTexto(R.string.contenido_repetido); }
    public String getsCreaciones() { return mTexto(R.string.creaciones); }
    public String getsCrearLista() { return mTexto(R.string.crear_lista); }
    public String getsDescargandoContenido() { return mTexto(R.string.descargando_contenido); }
    /**
     * Besides labelling, the store row uses this text as the tag of the confirmation dialog
     * fragment.
     */
    public String getsDescargar() { return mTexto(R.string.descargar); }
    public String getsElegirOracion() { return mTexto(R.string.elegir_oracion); }
    public String getsEliminadoExito() { return mTexto(R.string.eliminado_exito); }
    public String getsError() { return mTexto(R.string.error); }
    public String getsErrorNulo() { return mTexto(R.string.error_nulo); }
    public String getsExcepcionConsulta() { return mTexto(R.string.excepcion_consulta); }
    public String getsFiltro() { return mTexto(R.string.filtro); }
    public String getsFondos() { return mTexto(R.string.fondos); }
    public String getsFuncionalidadPregunta() { return mTexto(R.string.funcionalidad_pregunta); }
    /**
     * The store row shows this text upper-cased with the default locale.
     */
    public String getsGratis() { return mTexto(R.string.gratis); }
    public String getsGuardandoContenido() { return mTexto(R.string.guardando_contenido); }
    public String getsGuardar() { return mTexto(R.string.guardar); }
    public String getsGuardarError() { return mTexto(R.string.guardar_error); }
    public String getsGuardarExito() { return mTexto(R.string.guardar_exito); }
    public String getsImagenes() { return mTexto(R.string.imagenes); }
    public String getsLibro() { return mTexto(R.string.libro); }
    public String getsLimite() { return mTexto(R.string.limite); }
    public String getsLista() { return mTexto(R.string.lista); }
    public String getsListas() { return mTexto(R.string.listas); }
    public String getsLogros() { return mTexto(R.string.logros); }
    public String getsMas() { return mTexto(R.string.mas); }
    public String getsMasMonedas() { return mTexto(R.string.mas_monedas); }
    public String getsMiComentarioSobre() { return mTexto(R.string.mi_comentario_sobre); }
    public String getsMonedas() { return mTexto(R.string.monedas); }
    public String getsMonedasNecesarias() { return mTexto(R.string.monedas_necesarias); }
    public String getsNivel() { return mTexto(R.string.nivel); }
    public String getsNo() { return mTexto(R.string.no); }
    public String getsNoHayPublicidad() { return mTexto(R.string.no_hay_publicidad); }
    public String getsNoSeleccion() { return mTexto(R.string.no_seleccion); }
    public String getsNombre() { return mTexto(R.string.nombre); }
    public String getsNovedades() { return mTexto(R.string.novedades); }
    public String getsOpinion() { return mTexto(R.string.opinion); }
    public String getsOpiniones() { return mTexto(R.string.opiniones); }
    public String getsParrafo() { return mTexto(R.string.parrafo); }
    public String getsParte() { return mTexto(R.string.parte); }
    public String getsPerfil() { return mTexto(R.string.perfil); }
    /**
     * Also the fallback name of an unnamed postcard, followed by a space and the product number.
     */
    public String getsPostales() { return mTexto(R.string.postales); }
    public String getsPreguntaBorrarLista() { return mTexto(R.string.pregunta_borrar_lista); }
    /**
     * Message of the confirmation dialog opened from a store row.
     */
    public String getsPreguntaDescargar() { return mTexto(R.string.pregunta_descargar); }
    public String getsPreguntaEditarLista() { return mTexto(R.string.pregunta_editar_lista); }
    public String getsPreguntaSalir() { return mTexto(R.string.pregunta_salir); }
    public String getsProductoDescargado() { return mTexto(R.string.producto_descargado); }
    public String getsRecompensa() { return mTexto(R.string.recompensa); }
    public String getsRecompensa_Diaria() { return mTexto(R.string.recompensa_diaria); }
    public String getsRecompensaObtenida() { return mTexto(R.string.recompensa_obtenida); }
    public String getsReproducirTodo() { return mTexto(R.string.reproducir_todo); }
    public String getsResultados() { return mTexto(R.string.resultados); }
    public String getsSalir() { return mTexto(R.string.salir); }
    public String getsSeccion() { return mTexto(R.string.seccion); }
    public String getsSesiones() { return mTexto(R.string.sesiones); }
    public String getsSi() { return mTexto(R.string.si); }
    /**
     * The content download throws an IllegalStateException with this text as its message when the
     * web service gives no contents.
     */
    public String getsSinInternet() { return mTexto(R.string.sin_internet); }
    public String getsSincronizandoAplicacion() { return mTexto(R.string.sincronizando_aplicacion); }
    public String getsTextoAcerca() { return mTexto(R.string.texto_acerca); }
    public String getsTienda() { return mTexto(R.string.tienda); }
    public String getsTitulo() { return mTexto(R.string.titulo); }
    public String getsValorar() { return mTexto(R.string.valorar); }
    public String getsVerVideoPregunta() { return mTexto(R.string.ver_video_pregunta); }
    /**
     * Last of the plain getters; like the rest, its text is whatever R.string.vistos holds for the
     * application context's current configuration.
     */
    public String getsVistos() { return mTexto(R.string.vistos); }
}
