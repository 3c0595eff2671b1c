package co.meldelia.presentation
