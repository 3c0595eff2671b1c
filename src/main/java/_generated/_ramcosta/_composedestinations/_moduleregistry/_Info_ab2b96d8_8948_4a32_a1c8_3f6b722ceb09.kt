package _generated._ramcosta._composedestinations._moduleregistry

/**
 * Meta-annotation placed on the generated [_ModuleRegistry_ab2b96d8_8948_4a32_a1c8_3f6b722ceb09].
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class _Info_ab2b96d8_8948_4a32_a1c8_3f6b722ceb09
