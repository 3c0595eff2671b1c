package co.meldelia.core.usecase

interface CheckCameraPermissionUseCase
