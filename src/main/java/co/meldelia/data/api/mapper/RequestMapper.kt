package co.meldelia.data.api.mapper
