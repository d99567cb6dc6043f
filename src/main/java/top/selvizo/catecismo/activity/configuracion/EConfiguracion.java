package top.selvizo.catecismo.activity.configuracion;

/**
 * ObjetoNegocio con las constantes de configuración
 */

public enum EConfiguracion {
    /**
     * Configuration keys. Counters, user data and feature switches are kept side by side here.
     */
    baseDatos,              //Base de datos
    publicidad,             //Activar mostrar publicidad
    letra,                  //Letra por defecto
    opiniones,              //Mostrar pregunta de opiniones
    crear_listas,           //Habilitar creación de listas
    /**
     * The user sequence is stored in two parts, with part 2 declared before part 1.
     */
    usu_secuencia2,         //Segunda parte secuencia del usuario
    usu_secuencia1,         //Primera parte secuencia del usuario
    usu_clave,              //Clave del usuario
    usu_nombre,             //Nombre del usuario
    fecha_actualizado,      //Fecha de actualizado
    internet,               //Permitir utilizar internet si esta disponible
    vistos,                 //Contador de vistos
    buscados,               //Contador de buscados
    marcados,               //Contador de marcados
    compras,                //Contador de compras en la tienda
    compartidos,            //Contador de compartidos
    comentados,             //Contador de comentados
    sesion,                 //Contador de sesiones
    fecha_sesion,           //Fecha de ultima sesión
    grupos,                 //Ver grupos
    filtro,                 //Ver filtros
    usu_dispositivo,        //Dispositivo del usuario
    usu_id,                 //Id de usuario
    usu_correo,             //Correo del usuario
    usu_nivel,              //Nivel del usuario
    usu_puntos,             //Puntos del usuario
    usu_monedas,            //Monedas del usuario
    creaciones,             //Contador de creaciones
    busquedas,              //Contador de busquedas
    usu_logros,             //Logros del usuario
    usu_tienda,             //Productos de tienda del usuario
    usu_id_grupo            //Id de grupo
}
