package co.meldelia.data.model
