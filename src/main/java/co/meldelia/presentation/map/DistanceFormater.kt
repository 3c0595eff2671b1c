package co.meldelia.presentation.map
