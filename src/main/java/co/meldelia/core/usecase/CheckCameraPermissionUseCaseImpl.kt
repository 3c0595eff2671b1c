package co.meldelia.core.usecase

import javax.inject.Singleton

@Singleton
internal class CheckCameraPermissionUseCaseImpl : CheckCameraPermissionUseCase
