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

    public static ObjLenguaje getInstance(Context context) {
        if (instance == null) {
            setInstance(new ObjLenguaje(context));
        }
        return instance;
    }

    private static void setInstance(ObjLenguaje oLenguaje) {
        instance = oLenguaje;
    }

    private ObjLenguaje(Context context) {
        Context oAplicacion = context.getApplicationContext();
        this.context = (oAplicacion != null) ? oAplicacion : context;
    }

    private final Context context;

    private String s(int iId, Object... oValores) {
        return (oValores.length == 0) ? context.getString(iId) : context.getString(iId, oValores);
    }

    /* *********************************************************************
     * RUTA
     * ********************************************************************/

    /** Ruta del archivo que SQLiteOpenHelper abre con el nombre de la base. */
    public String getsUriBD() {
        return context.getDatabasePath(ObjConstante.NOMBRE_BD).getPath();
    }

    /* *********************************************************************
     * FORMATOS
     * ********************************************************************/

    public String getsFormato(int iValor, int iTotal) { return s(R.string.formato, iValor, iTotal); }
    public String getsFormatoDecuento(int iDescuento) { return s(R.string.formato_descuento, iDescuento); }
    public String getsFormatoDosPuntos(String sTexto, Object oValor) { return s(R.string.formato_dos_puntos, sTexto, oValor); }
    public String getsFormatoMonedas(int iMonedas) { return s(R.string.formato_monedas, iMonedas); }
    public String getsFormatoNivel(int iNivel) { return s(R.string.formato_nivel, iNivel); }

    /* *********************************************************************
     * TEXTOS
     * ********************************************************************/

    public String getsAbrir() { return s(R.string.abrir); }
    public String getsAceptar() { return s(R.string.aceptar); }
    public String getsAcerca() { return s(R.string.acerca); }
    public String getsActualizar() { return s(R.string.actualizar); }
    public String getsActualizarAlDia() { return s(R.string.actualizar_al_dia); }
    public String getsActualizarExito() { return s(R.string.actualizar_exito); }
    public String getsActualizarPregunta() { return s(R.string.actualizar_pregunta); }
    public String getsAdquirirFuncionalidad() { return s(R.string.adquirir_funcionalidad); }
    public String getsAgregar() { return s(R.string.agregar); }
    public String getsAgregarSeleccion() { return s(R.string.agregar_seleccion); }
    public String getsAjustes() { return s(R.string.ajustes); }
    public String getsArticulo() { return s(R.string.articulo); }
    public String getsArticulos() { return s(R.string.articulos); }
    public String getsBienvenido() { return s(R.string.bienvenido); }
    public String getsBorrar() { return s(R.string.borrar); }
    public String getsBuscar() { return s(R.string.buscar); }
    public String getsBuscarError() { return s(R.string.buscar_error); }
    public String getsBusquedaReciente() { return s(R.string.busqueda_reciente); }
    public String getsBusquedas() { return s(R.string.busquedas); }
    public String getsCampoObligatorio() { return s(R.string.campo_obligatorio); }
    public String getsCancelar() { return s(R.string.cancelar); }
    public String getsCapitulo() { return s(R.string.capitulo); }
    public String getsCompartir() { return s(R.string.compartir); }
    public String getsCompras() { return s(R.string.compras); }
    public String getsContadores() { return s(R.string.contadores); }
    public String getsContenido() { return s(R.string.contenido); }
    public String getsContenidoRepetido() { return s(R.string.contenido_repetido); }
    public String getsCreaciones() { return s(R.string.creaciones); }
    public String getsCrearLista() { return s(R.string.crear_lista); }
    public String getsDescargandoContenido() { return s(R.string.descargando_contenido); }
    public String getsDescargar() { return s(R.string.descargar); }
    public String getsElegirOracion() { return s(R.string.elegir_oracion); }
    public String getsEliminadoExito() { return s(R.string.eliminado_exito); }
    public String getsError() { return s(R.string.error); }
    public String getsErrorNulo() { return s(R.string.error_nulo); }
    public String getsExcepcionConsulta() { return s(R.string.excepcion_consulta); }
    public String getsFiltro() { return s(R.string.filtro); }
    public String getsFondos() { return s(R.string.fondos); }
    public String getsFuncionalidadPregunta() { return s(R.string.funcionalidad_pregunta); }
    public String getsGratis() { return s(R.string.gratis); }
    public String getsGuardandoContenido() { return s(R.string.guardando_contenido); }
    public String getsGuardar() { return s(R.string.guardar); }
    public String getsGuardarError() { return s(R.string.guardar_error); }
    public String getsGuardarExito() { return s(R.string.guardar_exito); }
    public String getsImagenes() { return s(R.string.imagenes); }
    public String getsLibro() { return s(R.string.libro); }
    public String getsLimite() { return s(R.string.limite); }
    public String getsLista() { return s(R.string.lista); }
    public String getsListas() { return s(R.string.listas); }
    public String getsLogros() { return s(R.string.logros); }
    public String getsMas() { return s(R.string.mas); }
    public String getsMasMonedas() { return s(R.string.mas_monedas); }
    public String getsMiComentarioSobre() { return s(R.string.mi_comentario_sobre); }
    public String getsMonedas() { return s(R.string.monedas); }
    public String getsMonedasNecesarias() { return s(R.string.monedas_necesarias); }
    public String getsNivel() { return s(R.string.nivel); }
    public String getsNo() { return s(R.string.no); }
    public String getsNoHayPublicidad() { return s(R.string.no_hay_publicidad); }
    public String getsNoSeleccion() { return s(R.string.no_seleccion); }
    public String getsNombre() { return s(R.string.nombre); }
    public String getsNovedades() { return s(R.string.novedades); }
    public String getsOpinion() { return s(R.string.opinion); }
    public String getsOpiniones() { return s(R.string.opiniones); }
    public String getsParrafo() { return s(R.string.parrafo); }
    public String getsParte() { return s(R.string.parte); }
    public String getsPerfil() { return s(R.string.perfil); }
    public String getsPostales() { return s(R.string.postales); }
    public String getsPreguntaBorrarLista() { return s(R.string.pregunta_borrar_lista); }
    public String getsPreguntaDescargar() { return s(R.string.pregunta_descargar); }
    public String getsPreguntaEditarLista() { return s(R.string.pregunta_editar_lista); }
    public String getsPreguntaSalir() { return s(R.string.pregunta_salir); }
    public String getsProductoDescargado() { return s(R.string.producto_descargado); }
    public String getsRecompensa() { return s(R.string.recompensa); }
    public String getsRecompensa_Diaria() { return s(R.string.recompensa_diaria); }
    public String getsRecompensaObtenida() { return s(R.string.recompensa_obtenida); }
    public String getsReproducirTodo() { return s(R.string.reproducir_todo); }
    public String getsResultados() { return s(R.string.resultados); }
    public String getsSalir() { return s(R.string.salir); }
    public String getsSeccion() { return s(R.string.seccion); }
    public String getsSesiones() { return s(R.string.sesiones); }
    public String getsSi() { return s(R.string.si); }
    public String getsSinInternet() { return s(R.string.sin_internet); }
    public String getsSincronizandoAplicacion() { return s(R.string.sincronizando_aplicacion); }
    public String getsTextoAcerca() { return s(R.string.texto_acerca); }
    public String getsTienda() { return s(R.string.tienda); }
    public String getsTitulo() { return s(R.string.titulo); }
    public String getsValorar() { return s(R.string.valorar); }
    public String getsVerVideoPregunta() { return s(R.string.ver_video_pregunta); }
    public String getsVistos() { return s(R.string.vistos); }
}
