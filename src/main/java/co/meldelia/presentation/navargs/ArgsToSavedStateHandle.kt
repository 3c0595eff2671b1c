package co.meldelia.presentation.navargs
