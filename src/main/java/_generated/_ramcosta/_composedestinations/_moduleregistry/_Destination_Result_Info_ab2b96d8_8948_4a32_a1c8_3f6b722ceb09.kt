package _generated._ramcosta._composedestinations._moduleregistry

/**
 * Runtime-retained marker for destination result information of this module.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class _Destination_Result_Info_ab2b96d8_8948_4a32_a1c8_3f6b722ceb09
