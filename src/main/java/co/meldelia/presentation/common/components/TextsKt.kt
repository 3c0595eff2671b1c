package co.meldelia.presentation.common.components
