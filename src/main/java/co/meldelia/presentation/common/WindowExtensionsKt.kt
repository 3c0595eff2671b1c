package co.meldelia.presentation.common
