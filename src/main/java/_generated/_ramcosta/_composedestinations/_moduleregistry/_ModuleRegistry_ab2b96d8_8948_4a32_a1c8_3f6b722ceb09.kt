package _generated._ramcosta._composedestinations._moduleregistry

/**
 * Empty generated module registry, identified through [_Info_ab2b96d8_8948_4a32_a1c8_3f6b722ceb09].
 */
@_Info_ab2b96d8_8948_4a32_a1c8_3f6b722ceb09
class _ModuleRegistry_ab2b96d8_8948_4a32_a1c8_3f6b722ceb09
