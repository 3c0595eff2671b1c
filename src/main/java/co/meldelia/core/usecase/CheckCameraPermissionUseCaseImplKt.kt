package co.meldelia.core.usecase
