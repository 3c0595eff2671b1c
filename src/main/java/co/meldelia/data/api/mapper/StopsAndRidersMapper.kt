package co.meldelia.data.api.mapper

import co.meldelia.core.mapper.MeldeliaDateMapper
import javax.inject.Inject

/**
 * Not a singleton, so each injection gets its own instance. It holds only dateMapper.
 */
class StopsAndRidersMapper @Inject constructor(
    private val dateMapper: MeldeliaDateMapper,
)
