package co.meldelia.presentation.map.util
