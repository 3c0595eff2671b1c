package co.meldelia.core.usecase

interface CheckCameraPermissionUseCase {
    fun execute(): Boolean
}
