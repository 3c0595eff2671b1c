// Stand-in for compose-destinations 2.x bottom-sheet module (not served by the registry): the style
// that puts a destination into the material-navigation bottom sheet.
package com.ramcosta.composedestinations.bottomsheet.spec

import com.ramcosta.composedestinations.spec.DestinationStyle

object DestinationStyleBottomSheet : DestinationStyle()
