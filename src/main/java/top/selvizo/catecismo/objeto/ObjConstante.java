/*
 * Gathers the app's shared constants: its identity, the local database location and version, and
 * preference flag values. It also holds function, achievement, owner and store codes, counter
 * caps, starting values and caps for the user profile, ad unit identifiers and the web-service
 * endpoints. ObjConfiguracion and ObjContador take their defaults and upper bounds from here.
 */
package top.selvizo.catecismo.objeto;

import android.view.View;

public class ObjConstante {

    //APP
    public static final String APP_NAME = "Catecismo de la Iglesia Católica";
    public static final String APP_VERSION = "1.0.3";
    public static final String APP_AUTOR = "Autor Ejemplo";
    public static final String APP_CORREO = "contacto@autor-ejemplo.example";

    //FIJAS
    public static final String RUTA_BD = "/data/data/top.selvizo.catecismo/databases/";
    /**
     * This is the database file name; RUTA_BD above gives its directory on the device, which
     * includes the package name.
     */
    public static final String NOMBRE_BD = "basedatos";
    public static final String VACIO = "";
    public static final String USUARIO = "Usuario X";
    /**
     * VISIBLE and GONE alias the View visibility constants so callers can use them without
     * importing View.
     */
    public static final int VISIBLE = View.VISIBLE;
    public static final int GONE = View.GONE;
    public static final int TIPO_CONTENIDO = 1;
    public static final int TIPO_LISTA = 2;
    public static final int PUNTOS_NIVEL = 500;

    //SQLITE
    public static final String FECHA_INICIO = "2019-01-01";
    public static final int VERSION_BD = 1;
    public static final int ID_CONTENIDO = 20;

    //PREFERENCIAS
    public static final int SI = 0;
    /**
     * SI is 0 and NO is 1, so a stored int of 0 means yes wherever a preference is compared with
     * them.
     */
    public static final int NO = 1;
    /**
     * This is the base font size used by ObjConfiguracion, whose scaled variants derive 19, 16,
     * 14, 12 and 9 from it.
     */
    public static final int TAM_LETRA = 14;
    /**
     * Filter codes start at 1, so the filter preference's default of 0 matches none of them.
     */
    public static final int FILTRO_FAVORITOS = 1;
    public static final int FILTRO_ESTRELLAS = 2;
    public static final int FILTRO_MEGUSTA = 3;
    public static final int FILTRO_VISTOS = 4;

    //FUNCIONES
    public static final int FUNCION_LIBRETA = 1;
    public static final int FUNCION_NOTA = 2;
    public static final int FUNCION_LUPA = 3;
    public static final int FUNCION_EDITOR = 4;
    public static final int FUNCION_BUSCAR_WEB = 5;
    public static final int FUNCION_MARCAR = 6;
    public static final int FUNCION_COMPARTIR = 7;
    public static final int FUNCION_BITACORA = 8;
    public static final int FUNCION_VISOR_TABLA = 9;
    public static final int FUNCION_FLECHA = 10;
    public static final int FUNCION_BUSCAR_PLUS = 11;
    public static final int FUNCION_AGREGAR = 12;
    public static final int FUNCION_GRUPO = 13;
    public static final int FUNCION_DETALLE = 14;
    public static final int FUNCION_AUDIO = 15;
    public static final int FUNCION_FILTRO = 16;
    public static final int FUNCION_POSTAL = 17;

    //CONTADORES
    public static final int CONTADOR_LIMITE_10000 = 10000;
    /**
     * ObjContador setters apply these as upper caps: 1000000 for sessions, views and searches,
     * 10000 for shares and opinions, 1000 for created lists and creations, and 200 for purchases.
     */
    public static final int CONTADOR_LIMITE_1000 = 1000;
    public static final int CONTADOR_LIMITE_1000000 = 1000000;
    public static final int CONTADOR_LIMITE_200 = 200;
    public static final int CONTADOR_LIMITE_10 = 10;

    //LOGROS
    public static final int LOGRO_BUSCAR = 1;
    /**
     * Achievement codes run from LOGRO_BUSCAR (1) to LOGRO_CREAR (11) with no gaps.
     */
    public static final int LOGRO_VER = 2;
    public static final int LOGRO_MARCAR = 3;
    public static final int LOGRO_TIENDA = 4;
    public static final int LOGRO_CREAR_LISTA = 5;
    public static final int LOGRO_COMPARTIR = 6;
    public static final int LOGRO_SESION = 7;
    public static final int LOGRO_COMENTAR = 8;
    public static final int LOGRO_OPINAR = 9;
    public static final int LOGRO_GRUPO = 10;
    public static final int LOGRO_CREAR = 11;

    //VALORES INICIALES
    public static final int INICIO_NIVEL = 1;
    /**
     * INICIO_NIVEL, INICIO_PUNTOS and INICIO_MONEDAS are the defaults ObjConfiguracion returns
     * before a value is saved. The matching LIMITE_ values are the caps its setters apply.
     */
    public static final int LIMITE_NIVEL = 100;
    public static final int INICIO_PUNTOS = 500;
    /**
     * 999999999 is below Integer.MAX_VALUE (2147483647), so the cap is a valid int.
     */
    public static final int LIMITE_PUNTOS = 999999999;
    public static final int INICIO_MONEDAS = 0;
    public static final int LIMITE_MONEDAS = 99999999;
    public static final int INICIO_ESPACIO = 0;
    public static final int LIMITE_ESPACIOS = 99999999;
    /**
     * This is the starting value for both user sequence counters in ObjConfiguracion.
     */
    public static final int INICIO_SECUENCIA = 10001;

    //PROPIETARIO DEL OBJETO
    public static final int PROPIETARIO_SERVIDOR = 0;
    /**
     * Owner codes run from PROPIETARIO_SERVIDOR (0) to PROPIETARIO_TIENDA (3).
     */
    public static final int PROPIETARIO_USUARIO = 1;
    public static final int PROPIETARIO_GRUPO = 2;
    public static final int PROPIETARIO_TIENDA = 3;

    //TIENDA
    public static final int TIENDA_FONDO = 1;
    /**
     * Store item type codes run from 1 through 9.
     */
    public static final int TIENDA_IMAGEN = 2;
    public static final int TIENDA_LISTA = 3;
    public static final int TIENDA_POSTAL = 4;
    public static final int TIENDA_MONEDA = 5;
    public static final int TIENDA_LIMITE = 6;
    public static final int TIENDA_FUNCIONALIDAD = 7;
    public static final int TIENDA_OBJETO = 8;
    public static final int TIENDA_CONTENIDO = 9;

    public static final String ID_APP = "14";
    public static final String ID_AUTOR = "0000000000000000000";

    //ADMOB
    public static final String PUB_BANNER_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String PUB_INTERS_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String PUB_BONIFICADO_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String POLITICA = "http://www.autor-ejemplo.example/privacidad.html";

    //URL: MODO NUBE
    // Base of the web service: the system property catecismo.servidor, else the author's server.
    private static final String URL_BASE = System.getProperty("catecismo.servidor", "http://www.autor-ejemplo.example/php/");
    /**
     * These URLs are not compile-time constants, because URL_BASE comes from System.getProperty.
     * They are computed once, when the class initializes, so a later change to the property is not
     * seen. App-specific services sit under "eclesial/".
     */
    private static final String URL_SERVIDOR = URL_BASE + "eclesial/";
    /**
     * Static fields are initialized in textual order. If this qualified reference were moved above
     * URL_SERVIDOR, it would still compile but would read null, giving a "null" prefix. Each
     * endpoint ends in '?' so callers append query parameters directly.
     */
    public static final String URL_DESCARGAR_CONTENIDO = ObjConstante.URL_SERVIDOR + "ws_descargar_contenido.php?";

    //URL: MODO NUBE + CUENTA
    public static final String URL_OPINION_GUARDAR = ObjConstante.URL_SERVIDOR + "ws_opinion_guardar.php?";
    public static final String URL_POSTAL_GUARDAR = ObjConstante.URL_SERVIDOR + "ws_postal_guardar.php?";
    public static final String URL_LISTA_GUARDAR = ObjConstante.URL_SERVIDOR + "ws_lista_guardar.php?";
    public static final String URL_LISTA_ELIMINAR = ObjConstante.URL_SERVIDOR + "ws_lista_eliminar.php?";

    //URL: MODO NUBE + APP
    public static final String URL_ACTUALIZAR_APP = ObjConstante.URL_SERVIDOR + "ws_actualizar_app.php?";

    //URL: DATOS USUARIO
    public static final String URL_DATOS_USUARIO = ObjConstante.URL_SERVIDOR + "ws_datos_usuario.php?";

    //URL: REGISTRO
    public static final String URL_REGISTRO = URL_BASE + "general/ws_registro.php?";
    /**
     * Account endpoints sit under "general/" off URL_BASE, not under URL_SERVIDOR.
     */
    public static final String URL_LOGIN = URL_BASE + "general/ws_login.php?";
    public static final String URL_NUEVO_USUARIO = URL_BASE + "general/ws_usu_nuevo.php?";
    public static final String URL_PERFIL_GUARDAR = URL_BASE + "general/ws_perfil_guardar.php?";
}
