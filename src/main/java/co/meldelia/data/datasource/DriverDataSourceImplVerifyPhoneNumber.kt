package co.meldelia.data.datasource
