package co.meldelia.data.api.util
