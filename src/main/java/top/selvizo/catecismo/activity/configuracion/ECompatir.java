package top.selvizo.catecismo.activity.configuracion;

/**
 * ObjetoNegocio para predefinidos para compartir
 */

public enum ECompatir {
    /**
     * Kinds of content that can be shared.
     */
    TEXTO,
    AUDIO,
    IMAGEN,
    VIDEO,
}
