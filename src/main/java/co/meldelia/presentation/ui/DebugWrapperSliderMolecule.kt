package co.meldelia.presentation.ui
